package app.library2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import annotations.Keep2
import app.config2.AppConfigProvider
import app.content.mapper2.ContentListUiStateMapper
import app.content.mapper2.SeeAllCardFactory
import app.library.ContentLibrary
import app.library3.ContentsSource
import app.time2.Clock
import app.uistate.AbstractUiState
import auth.AuthService
import com.sydarix.qub.cds.android.service.SchemaEnum
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.ui.ContentListUI
import com.sydarix.qub.toolbox.ConsumableEvent
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import kotlinx.coroutines.launch
import screen.ScreenRepository
import usecase.CdsEntityDetailsUseCase

@Keep2
open class BaseLibraryViewModel constructor(
    private val getCdsEntityDetailsUseCase: CdsEntityDetailsUseCase,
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
    val cdsBaseUrl = configService.menuConfig.url
    private val entityId = configService.appConfig.resumePlayingSlug

    val isLoading = MutableLiveData<Boolean>()
    val resumePlayingContent = MutableLiveData<AbstractUiState.CarouselUiState?>()
    val error = MutableLiveData<ConsumableEvent<Exception?>>()

    val retryRequested = MutableLiveData<Boolean>()

    /** True once the resume section has content. */
    val isLoaded: Boolean get() = resumePlayingContent.value != null

    /** Set when the resume overlay navigated away, so the section reloads on return. */
    var refreshOnResume = false

    /** How long before the resume section's referenced items are resolved, in ms. */
    val timestamp = configService.appConfig.contentRefDurationMs

    val resumeError: LiveData<ConsumableEvent<Exception?>> get() = error
    val contentError: LiveData<ConsumableEvent<Exception?>> get() = screenEvents
    val resumePlayingState: LiveData<AbstractUiState.CarouselUiState?> get() = resumePlayingContent

    /** The resume section hides while its carousel has nothing to show. */
    val hideResumeSection: LiveData<Boolean> = resumePlayingContent.map { it == null || it.items.isEmpty() }

    /** The overlay container shows while the carousel asks for an overlay. */
    val overlayVisible: LiveData<Boolean> =
        resumePlayingContent.map { it != null && it.containerOverlayMode != ContainerOverlayMode.NONE }

    /** The slug of the resume-playing page the overlay leads to. */
    val resumeItem: String get() = entityId

    // Publishes whether a retry was requested each time retryRequested changes
    val resumeMediator = MediatorLiveData<Boolean>().apply {
        addSource(retryRequested) { triggerResume() }
    }

    private fun mapContentList(contentListDto: ContentListDto): AbstractUiState.CarouselUiState? {
        val ui = ContentListUI(contentListDto, null)
        // If the mapper builds any other UiState type, the safe cast yields null, which clears
        // resumePlayingContent.
        return multiContentStateMapper.buildUiState(ui) as? AbstractUiState.CarouselUiState
    }

    private fun triggerResume() {
        // A null retryRequested value is published as false. postValue lets this run from any
        // thread and delivers the value later on the main thread.
        resumeMediator.postValue(retryRequested.value == true)
    }

    fun loadResumePlaying() {
        isLoading.value = true

        viewModelScope.launch {
            val dto = getCdsEntityDetailsUseCase.execute<ContentListDto>(entityId, schema = SchemaEnum.ENTITY.value)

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
