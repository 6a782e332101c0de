/*
 * Loads one TelneVex entity by slug through the entity-details use case and publishes it as
 * LiveData. It sets the inherited progress flag around the request and reports failures as a
 * one-shot screen event. Once a value is present, later load calls do nothing, so the first
 * successful result is kept for the ViewModel's lifetime.
 */
package app.telnevex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.TelneVexDto
import com.sydarix.qub.toolbox.BaseViewModel
import com.sydarix.qub.toolbox.ConsumableEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.GetEntityDetailsUseCase

class TelneVexViewModel(
    private val getEntityDetailsUseCase: GetEntityDetailsUseCase,
    private val configService: AppConfigProvider,
    exclusiveContentDialogService: ExclusiveContentService
) : BaseViewModel(exclusiveContentDialogService) {

    private var fetchJob: Job? = null
    private val _telneVexLiveData: MutableLiveData<TelneVexDto> = MutableLiveData()
    val telneVexLiveData: LiveData<TelneVexDto>
        get() = _telneVexLiveData

    val configValue
        get() = configService.logoConfig.baseUrl

    override fun onCleared() {
        super.onCleared()
        fetchJob?.cancel()
    }

    private suspend fun fetchEntityDetails(slug: String) =
        getEntityDetailsUseCase.execute<TelneVexDto>(
            EntityDetailsParams(slug)
        )

    fun loadTelneVex(slug: String) {
        if (_telneVexLiveData.value == null) {
            progressVisibility.value = true
            fetchJob = viewModelScope.launch {
                val result = fetchEntityDetails(slug)
                // Progress is cleared before the outcome check, so it hides on both success and
                // failure.
                progressVisibility.value = false
                if (result?.status == Status.SUCCESS) {
                    // A success carrying null data posts nothing, so the LiveData stays null and a
                    // later call fetches again.
                    result.data?.let { _telneVexLiveData.postValue(it) }
                } else {
                    // Covers both a non-success status and a null result; in the second case the
                    // event carries a null exception.
                    screenEvents.value = ConsumableEvent(result?.exception)
                }
            }
        }
    }
}
