package app.eldaria

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthService
import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem
import kotlinx.coroutines.flow.filterNotNull
import media.speaker.SpeakerAvailabilityProvider
import speaker.SpeakerFilter
import speaker.SpeakerSelector

/**
 * Speakers of the bottom sheet. A pick the filter rejects (a bluetooth or cast entry with no device
 * behind it) reports that no device of its kind is there; casting needs a signed-in session.
 */
class EldaRiaViewModel(
    private val speakerAvailabilityProvider: SpeakerAvailabilityProvider,
    private val speakerSelector: SpeakerSelector,
    private val speakerFilter: SpeakerFilter,
    private val authService: AuthService
) : ViewModel() {

    val speakers: LiveData<List<SpeakerItem>> = speakerAvailabilityProvider.speakerItemsFlow.asLiveData()
    val currentSpeaker: LiveData<SpeakerItem> = speakerAvailabilityProvider.currentSpeakerFlow.filterNotNull().asLiveData()

    /** True once the speakers are known. */
    val loading: LiveData<Boolean> = speakerAvailabilityProvider.availabilityFlow.asLiveData()

    val bluetoothError = MutableLiveData<Unit>()
    val chromecastError = MutableLiveData<Unit>()
    val castPermissionRequest = MutableLiveData(false)

    init {
        speakerAvailabilityProvider.start(viewModelScope)
    }

    /** A guest holds a session too, but only a signed-in user holds a refresh token. */
    fun isCastPermissionRequired(): Boolean = authService.isTokenExpired().also {
        if (it) castPermissionRequest.value = true
    }

    fun selectSpeaker(speakerItem: SpeakerItem) {
        if (speakerFilter.isAvailable(speakerItem)) {
            speakerSelector.select(speakerItem)
        } else when (speakerItem.type) {
            SpeakerType.BLUETOOTH -> bluetoothError.value = Unit
            SpeakerType.CAST -> chromecastError.value = Unit
            SpeakerType.DEVICE -> speakerSelector.select(speakerItem)
        }
    }

    override fun onCleared() {
        speakerAvailabilityProvider.dispose()
    }
}
