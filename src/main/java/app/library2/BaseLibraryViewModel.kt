package app.library2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import annotations.Keep2
import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.content.mapper2.SeeAllCardFactory
import app.library.ContentLibrary
import app.library3.ContentsSource
import app.time2.Clock
import app.uistate.UiState2
import auth.AuthService
import com.sydarix.qub.cds.android.service.SchemaEnum
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.ConsumableEvent
import kotlinx.coroutines.launch
import screen.ScreenRepository
import usecase.GetCdsEntityDetailsUseCase

@Keep2
open class BaseLibraryViewModel constructor(
    private val getCdsEntityDetailsUseCase: GetCdsEntityDetailsUseCase,
    private val multiContentStateMapper: ContentListUiStateMapper,
    fetchLibraryContentUseCase: ContentsSource,
    libraryDataCache: ContentLibrary,
    mixedContentItemUiStateFactory: SeeAllCardFactory,
    authenticationService: AuthService,
    qubNavigationService: ScreenRepository,
    val clock: Clock,
    configService: AppConfigProvider,

    ) : LibraryScreenViewModel(
    fetchLibraryContentUseCase,
    libraryDataCache,
    mixedContentItemUiStateFactory,
    authenticationService,
    qubNavigationService
) {
    var flag: Boolean= false
    val pageSize = configService.appConfig.pageSize
    val cdsBaseUrl = configService.appConfig.cdsBaseUrl
    private val entityId = configService.appConfig.entityId

    val isLoading = MutableLiveData<Boolean>()
    val resumePlayingContent = MutableLiveData<UiState2.CarouselMixedItemsUiState?>()
    val error = MutableLiveData<ConsumableEvent<Exception?>>()

    val retryRequested = MutableLiveData<Boolean>()

    // Publishes whether a retry was requested each time retryRequested changes
    val resumeMediator = MediatorLiveData<Boolean>().apply {
        addSource(retryRequested) { triggerResume() }
    }

    private fun mapContentList(contentListDto: ContentListDto): UiState2.CarouselMixedItemsUiState? {
        val ui = ContentListUI(contentListDto, null)
        // If the mapper builds any other UiState type, the safe cast yields null, which clears
        // resumePlayingContent.
        return multiContentStateMapper.buildUiState(ui) as? UiState2.CarouselMixedItemsUiState
    }

    private fun triggerResume() {
        // A null retryRequested value is published as false. postValue lets this run from any
        // thread and delivers the value later on the main thread.
        resumeMediator.postValue(retryRequested.value == true)
    }

    fun loadResumePlaying() {
        isLoading.value = true

        viewModelScope.launch {
            val dto = getCdsEntityDetailsUseCase.execute(entityId, schema = SchemaEnum.ENTITY.value)

            // A null response or any non-SUCCESS status takes the retry path. SUCCESS with null
            // data leaves resumePlayingContent as it was.
            if (dto?.status == Status.SUCCESS) {
                dto?.data?.let {
                    resumePlayingContent.value = mapContentList(it)
                }
            } else {
                //posting an event that we failed, requesting a retry
                retryRequested.value = true
                error.value = ConsumableEvent(dto?.exception)
            }

            // Runs after either branch so the loading flag is always cleared. viewModelScope runs
            // on the main thread, which makes setting .value directly valid.
            isLoading.value = false
        }

    }

}
