/*
 * Resolves a Uri into a DeepLinkResult through the use case on viewModelScope and routes it by
 * type onto one of five LiveData streams. Observers read those streams through the read-only
 * getters at the end of the class. NAVIGATE_AND_PLAY posts the same result to both navigate and
 * play. WEBVIEW and CHROME post only the url, and NATIVE_LINK posts only nativeLinkType.
 */
package app.deeplink2

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydarix.qub.common.deeplink.DeepLinkType
import deeplink.DeepLinkResult
import kotlinx.coroutines.launch
import app.deeplink.GetDeepLinkUseCase

class DeepLinkViewModel(
    private val getDeepLinkUseCase: GetDeepLinkUseCase
) : ViewModel() {

    private val navigateMutable = MutableLiveData<DeepLinkResult>()
    private val playMutable = MutableLiveData<DeepLinkResult>()
    private val webViewMutable = MutableLiveData<String>()
    private val nativeMutable = MutableLiveData<Any>()
    private val chromeMutable = MutableLiveData<String>()

    fun getDeepLinkDto(uri: Uri, schemes: List<String>, webDeepLinkFilterUrls: List<String>, branchDeepLinkFilterUrls: List<String>) {
        // postValue allows posting from this coroutine, but several posts before the main thread
        // runs deliver only the last value.
        viewModelScope.launch {

            // A null result ends the coroutine without posting anything.
            val result = getDeepLinkUseCase.getDeepLink(uri, schemes, webDeepLinkFilterUrls, branchDeepLinkFilterUrls) ?: return@launch
            // Any type not listed below falls to the empty else branch and is dropped.
            when (result.type) {
                DeepLinkType.NAVIGATE -> navigateMutable.postValue(result)
                DeepLinkType.PLAY -> playMutable.postValue(result)
                DeepLinkType.NAVIGATE_AND_PLAY -> {
                    navigateMutable.postValue(result)
                    playMutable.postValue(result)
                }
                DeepLinkType.WEBVIEW -> webViewMutable.postValue(result.url)
                DeepLinkType.NATIVE_LINK -> nativeMutable.postValue(result.nativeLinkType)
                DeepLinkType.CHROME -> chromeMutable.postValue(result.url)
                else -> {
                }
            }
        }
    }

    val navigateLiveData: LiveData<DeepLinkResult>
        get() = navigateMutable

    val playLiveData: LiveData<DeepLinkResult>
        get() = playMutable

    val webViewLiveData: LiveData<String>
        get() = webViewMutable

    val nativeLiveData: LiveData<Any>
        get() = nativeMutable

    val chromeLiveData: LiveData<String>
        get() = chromeMutable
}
