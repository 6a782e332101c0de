/*
 * Merges download states from two streams into one map keyed by reference id: video states from
 * the DownloadStore and audio states from the DownloadStateSource, both collected from init for
 * the life of the ViewModel. A separate flow mirrors the latest video progress pair.
 * getLatestAudioDownloadState and syncDownloadState write into the same map, so the last update
 * for an id wins.
 */
package app.seeall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.license.DownloadStore
import com.sydarix.qub.common.download.dto.DownloadState
import download2.DownloadStateSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MixedContentAdapterViewModel(
    private val offlineVideoManager: DownloadStore,
    private val downloadStateService: DownloadStateSource,
) : ViewModel() {

    private val _downloadStates: MutableStateFlow<Map<String, DownloadState>> = MutableStateFlow(mapOf())
    val downloadStates = _downloadStates.asStateFlow()

    private val _offlineVideoState = MutableStateFlow<Pair<String, Int>?>(null)
    val offlineVideoState: StateFlow<Pair<String, Int>?> = _offlineVideoState.asStateFlow()

    init {
        observeOfflineVideoState()
        observeOfflineVideoProgress()
        observeAudioDownloadState()
    }

    private fun observeOfflineVideoState() {
        viewModelScope.launch {
            offlineVideoManager.getDownloadStates().collect {
                // Null emissions are skipped, and the map stays as it was.
                it?.let { (referenceId, downloadState) ->
                    put(referenceId, downloadState)
                }
            }
        }
    }

    private fun observeAudioDownloadState() {
        viewModelScope.launch {
            downloadStateService.observeStates().collect {
                put(it.first, it.second)
            }
        }
    }

    private fun observeOfflineVideoProgress() {
        viewModelScope.launch {
            offlineVideoManager.getDownloadProgress().collect {
                _offlineVideoState.value = it
            }
        }
    }

    fun startOfflineDownload(referenceId: String, expirationDate: String) {
        offlineVideoManager.download(referenceId, expirationDate)
    }

    fun getLatestAudioDownloadState(id: String) {
        viewModelScope.launch {
            // If getState returns null, the existing entry for id is kept.
            downloadStateService.getState(id)?.let { put(id, it) }
        }
    }

    fun syncDownloadState(referenceId: String) {
        put(referenceId, offlineVideoManager.getDownloadStatusAndProgress(referenceId).first)
    }

    fun getDownloadProgress(referenceId: String): Int {
        return offlineVideoManager.getDownloadStatusAndProgress(referenceId).second.toInt()
    }

    /**
     * Copies the map so the StateFlow gets a new value and emits it, e.g. {a=X} then put(b, Y)
     * emits {a=X, b=Y}. Putting an identical state for an existing key gives an equal map, so
     * nothing is emitted.
     */
    private fun put(referenceId: String, downloadState: DownloadState) {
        val map = _downloadStates.value.toMutableMap()
        map[referenceId] = downloadState
        _downloadStates.value = map
    }

}
