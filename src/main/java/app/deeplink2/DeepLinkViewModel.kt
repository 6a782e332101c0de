package app.deeplink2

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.viewModelScope
import com.sydarix.qub.common.deeplink.DeepLinkType
import deeplink.DeepLinkResult
import kotlinx.coroutines.launch
import usecase.GetDeepLinkUseCase

class DeepLinkViewModel(
    private val getDeepLinkUseCase: GetDeepLinkUseCase
) : ViewModel() {

    private val navigateMutable = l0_2<DeepLinkResult>()
    private val playMutable = l0_2<DeepLinkResult>()
    private val webViewMutable = l0_2<String>()
    private val nativeMutable = l0_2<Any>()
    private val chromeMutable = l0_2<String>()

    /**
     * Runs in viewModelScope, so the lookup is cancelled when the ViewModel is cleared.
     */
    fun getDeepLinkDto(uri: Uri, schemes: List<String>, webDeepLinkFilterUrls: List<String>, branchDeepLinkFilterUrls: List<String>) {
        viewModelScope.launch {

            // A null result ends the coroutine without posting to any stream.
            val result = getDeepLinkUseCase(uri, schemes, webDeepLinkFilterUrls, branchDeepLinkFilterUrls) ?: return@launch
            when (result.type) {
                DeepLinkType.NAVIGATE -> navigateMutable.n(result)
                DeepLinkType.PLAY -> playMutable.n(result)
                // The same result goes to both streams, so navigation and playback observers each
                // react to it.
                DeepLinkType.NAVIGATE_AND_PLAY -> {
                    navigateMutable.n(result)
                    playMutable.n(result)
                }
                // Only the url is posted here, not the whole result.
                DeepLinkType.WEBVIEW -> webViewMutable.n(result.url)
                DeepLinkType.NATIVE_LINK -> nativeMutable.n(result.nativeLinkType)
                DeepLinkType.CHROME -> chromeMutable.n(result.url)
                else -> {
                }
            }
        }
    }

    val navigateLiveData: g0_2<DeepLinkResult>
        get() = navigateMutable

    val playLiveData: g0_2<DeepLinkResult>
        get() = playMutable

    val webViewLiveData: g0_2<String>
        get() = webViewMutable

    val nativeLiveData: g0_2<Any>
        get() = nativeMutable

    val chromeLiveData: g0_2<String>
        get() = chromeMutable
}
