package content.mapping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.content.mapper2.ContentListUiStateMapper
import app.content.model.ExtraData
import app.exclusive.ExclusiveContentService
import app.home2.HomeDataSource
import app.home2.HomeRefresher
import app.moreMenu.command.CommandConfiguration
import app.moreMenu.command.ShareCommand
import app.multicontent2.BaseMultiContentPagingSource
import app.multicontent2.ContentItemActions
import app.multicontent2.ContentListTransformer
import app.paging.PagedViewModel
import app.time2.Clock
import app.uistate.AbstractUiState.CarouselUiState
import app.uistate.AbstractUiState.ComboUiState
import app.uistate.UiState2 as StandardMultiContentUiState
import app.uistate.UiStateWithView
import app.config2.AppConfigProvider
import com.sydarix.qub.common.home.BrowseState
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.ui.ContentListUI
import content.lazy.ContentLazyLoader
import annotations.Keep2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import labels.PositionLabeler
import media.datasource.ReferenceEntitiesDataSource

/**
 * Shared paging view model for a content list, whose paged items can be overridden by id. Three
 * inputs feed the overrides: complete-info fetches arrive through getCompleteInfoService, resolved
 * reference entities arrive through referenceEntitiesDataSource, and browse/refresh signals are
 * filtered by familyType or fallbackSlug. The nullable services default to null, and each feature
 * that needs one does nothing without it.
 */
@Keep2
abstract class MultiContentViewModel(
    private val lazyLoadContentUseCase: ContentLazyLoader,
    pagingSource: BaseMultiContentPagingSource,
    private val getCompleteInfoService: ContentItemActions,
    private val configService: AppConfigProvider,
    exclusiveContentDialogService: ExclusiveContentService? = null,
    private val browseStateService: HomeDataSource? = null,
    private val refreshStateService: HomeRefresher? = null,
    private val referenceEntitiesDataSource: ReferenceEntitiesDataSource? = null,
    private val multiContentStateMapper: ContentListUiStateMapper? = null,
    private val shareCommand: ShareCommand,
    val clock: Clock,
    val advertisementPositionResolver: PositionLabeler,
) : PagedViewModel<StandardMultiContentUiState>(exclusiveContentDialogService), ContentListTransformer {

    /**
     * Replaced only through setPagingSource. createPagingFlow reads it, so a new Pager picks up
     * the current instance.
     */
    var pagingSource: BaseMultiContentPagingSource = pagingSource
        private set

    /**
     * Subclasses override these hooks. With the defaults, no carousel mode is set, the family is
     * UNKNOWN and refresh scheduling is switched off.
     */
    open val isCarouselMode: Boolean
        get() = false
    open val familyType: FamilyTypeEnum
        get() = FamilyTypeEnum.UNKNOWN
    open val fallbackSlug: String
        get() = ""
    open val isRefreshEnabled: Boolean
        get() = false

    open fun onFamilyTypeChanged(familyType: FamilyTypeEnum) = Unit

    /**
     * Sets content and may contain associated entities.
     */
    open fun setContent(content: ContentDto?) {
        mergeContents(content)
        setContentSlug(content?.contentSlug)
    }

    /**
     * Copied into a mutable list so that buildStateFromResolvedReference can replace entries in
     * place. Passing null turns off reference-driven rebuilding, because that method searches only
     * this list.
     */
    open fun setCachedUiStates(uiStates: List<StandardMultiContentUiState>?) {
        this.uiStateList = uiStates?.toMutableList()
    }

    fun setPagingSource(
        pagingSource: BaseMultiContentPagingSource,
        shouldInvalidate: Boolean,
        forceInvalidate: Boolean,
    ) {
        // Assigned before the refresh check so that a new Pager, if one is created, uses this
        // source.
        this.pagingSource = pagingSource

        if (shouldRefresh(shouldInvalidate, forceInvalidate)) {
            _pagingFlow = createPagingFlow()
            // Must run after _pagingFlow is set, because it combines whatever pagingFlowOrDefault
            // returns at this moment.
            createPagingUpdatedFlow()
        }
    }

    /**
     * lateinit, so reading updatedMultiContentUiStates before createPagingUpdatedFlow has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _updatedMultiContentUiStates: Flow<PagingData<StandardMultiContentUiState>>

    var updatedMultiContentUiStates: Flow<PagingData<StandardMultiContentUiState>>
        get() = _updatedMultiContentUiStates
        set(value) {
            _updatedMultiContentUiStates = value
        }

    /**
     * Cached states from setCachedUiStates. They are indexed by list position, and that index is
     * passed to the mapper when a state is rebuilt.
     */
    private var uiStateList: MutableList<StandardMultiContentUiState>? = null
    private var content: ContentDto? = null

    private var contentSlug: String? = null
    val pageStateLiveData = MutableLiveData<ContentDto?>()
    /**
     * Read once at construction, so later config changes are not seen here.
     */
    val configSlug = configService.appConfig.resumePlayingSlug
    private val contentSlugLiveData = MutableLiveData<String?>()
    private val isEnabled = true

    val refreshRequiredLiveData = MutableLiveData<Boolean>()

    /**
     * Overrides keyed by id that createPagingUpdatedFlow lays over the paged items. It holds at
     * most one entry per id, because both writers replace any entry that has the same id.
     */
    private val uiStates = arrayListOf<StandardMultiContentUiState>()
    /**
     * The two flows act only as triggers for combine, and their list values are ignored. As
     * StateFlows, they do not re-emit a value equal to the current one.
     */
    private val uiStatesFlow = MutableStateFlow<List<StandardMultiContentUiState>>(emptyList())
    private val updatedStatesFlow = MutableStateFlow<List<StandardMultiContentUiState>>(emptyList())
    val startTime = configService.appConfig.contentRefDurationMs


    /**
     * Must stay below uiStates and the two state flows, since initializers and init blocks run in
     * source order and these collectors write to them.
     */
    init {
        observeReferenceEntitiesResolution()
        observeCompleteInfoFetch()
    }

    /**
     * While true, refresh signals do not set refreshRequiredLiveData to true, and rebuilt states
     * are mapped with hasStickyContent set.
     */
    var isForceRefresh = false
    var isPendingRefresh = false

    override suspend fun transform(listToTransform: List<ContentListDto>?): List<ContentListDto>? =
        loadLazyContent(listToTransform)

    private suspend fun loadLazyContent(list: List<ContentListDto>?): List<ContentListDto>? =
        lazyLoadContentUseCase.loadLazily(list, viewModelScope)

    private fun mergeContents(newContent: ContentDto?) {
        if (content == null) {
            content = newContent
        } else {
            mergeAssociatedEntities(newContent)
        }
    }

    // Adds the associated entities of the new content whose slug is not already present
    private fun mergeAssociatedEntities(newContent: ContentDto?) {
        // Works on a mutable copy, which is then assigned back to content. A null newContent
        // leaves the list unchanged.
        val associatedEntities = content?.associatedEntities?.toMutableList() ?: mutableListOf()
        newContent?.associatedEntities?.let { newEntities ->
            val missingEntities = newEntities.filter { entity ->
                associatedEntities.none { it.slug == entity.slug }
            }
            associatedEntities.addAll(missingEntities)
        }
        content?.associatedEntities = associatedEntities
    }

    private fun setContentSlug(slug: String?) {
        // A null slug keeps the last known contentSlug, but the LiveData is still set to an empty
        // string unless its value is already null.
        if (slug != null) {
            contentSlug = slug
        }
        if (contentSlugLiveData.value != slug) {
            contentSlugLiveData.value = slug ?: ""
        }
    }

    fun listenToStateServices() {
        listenToBrowseStateService()
        listenToRefreshStateService()
    }

    private fun listenToBrowseStateService() {
        // Cancelling the previous job keeps repeated listenToStateServices calls from stacking
        // collectors.
        browseStateJob?.cancel()
        browseStateJob = viewModelScope.launch {
            val flow = browseStateService?.browseStates() ?: return@launch
            flow.collect { browseState ->
                if (browseState.browseKey == familyType.value || browseState.browseKey == fallbackSlug) {
                    onBrowseStateChanged(browseState)
                }
            }
        }
    }

    private fun listenToRefreshStateService() {
        refreshStateJob?.cancel()
        refreshStateJob = viewModelScope.launch {
            val flow = refreshStateService?.getRefreshState() ?: return@launch
            flow.collect { refreshState ->
                if (refreshState.refreshKey == familyType.value || refreshState.refreshKey == fallbackSlug) {
                    // true only when refresh is enabled and no forced refresh is under way.
                    // Otherwise any matching signal clears the flag to false.
                    refreshRequiredLiveData.value = isRefreshEnabled && !isForceRefresh
                }
            }
        }
    }

    open fun onBrowseStateChanged(browseState: BrowseState) {
        if (isRefreshEnabled) {
            // Scheduling is based on the browse state's own key and last saved time.
            refreshStateService?.scheduleRefresh(
                browseKey = browseState.browseKey,
                lastSavedTime = browseState.lastSavedTime,
                coroutineScope = viewModelScope
            )
        } else {
            refreshStateService?.stopRefresh()
            refreshRequiredLiveData.value = false
        }
    }

    open fun resumeRefresh() {
        // Requires an explicit false. While the LiveData still has no value, this check fails and
        // nothing is scheduled.
        if (isRefreshEnabled && refreshRequiredLiveData.value == false) {
            val currentFamilyType = familyType
            var browseKey = fallbackSlug
            var lastSavedTime = 0L
            // Key selection example: a known family type uses its value and getFamilyTime. An
            // UNKNOWN family with fallback slug "news" uses "news" and getTime("news"). A blank
            // fallback falls through with lastSavedTime still 0.
            if (currentFamilyType != FamilyTypeEnum.UNKNOWN) {
                browseStateService?.let { lastSavedTime = it.getFamilyTime(currentFamilyType) }
                browseKey = currentFamilyType.value
            } else if (browseKey.isNotBlank()) {
                browseStateService?.let { lastSavedTime = it.getTime(browseKey) }
            } else {
                browseKey = ""
            }
            refreshStateService?.scheduleRefresh(
                browseKey = browseKey,
                lastSavedTime = lastSavedTime,
                coroutineScope = viewModelScope
            )
        }
    }

    open fun pauseRefresh() {
        if (isRefreshEnabled) {
            refreshStateService?.stopRefresh()
        }
    }

    fun onCompleteInfoFetchNeeded(multiContentUiState: StandardMultiContentUiState) {
        // The listener is set again before each action. Results do not return here; they arrive
        // through getItemStates, which observeCompleteInfoFetch collects.
        getCompleteInfoService.setListener(viewModelScope)
        viewModelScope.launch {
            getCompleteInfoService.onItemAction(multiContentUiState)
        }
    }


    private suspend fun updateUiState(uiState: StandardMultiContentUiState) {
        // Remove-then-add keeps one state per id. Position in uiStates does not matter, because
        // readers look up by id.
        val existing = uiStates.find { it.id == uiState.id }
        existing?.also(uiStates::remove)
        uiStates.add(uiState)
        // Emitting on updatedStatesFlow makes the combine in createPagingUpdatedFlow re-map the
        // current page, so the new state replaces the paged item that has the same id.
        updatedStatesFlow.emit(listOf(uiState))
    }

    private fun observeCompleteInfoFetch() {
        viewModelScope.launch {
            getCompleteInfoService.getItemStates().collect { result ->
                updateUiState(result)
            }
        }
    }

    fun onReferenceResolutionNeeded(itemId: String) {
        viewModelScope.launch {
            // Fire-and-forget. The resolved content comes back through getContentFlow, which
            // observeReferenceEntitiesResolution collects.
            referenceEntitiesDataSource?.resolveReferenceDtoIds(
                referenceDtoIds = listOf(itemId),
            )
        }
    }

    fun shareContent(contentDto: ContentDto) {
        shareCommand.execute(CommandConfiguration(contentDto, viewModelScope))
    }


    private fun observeReferenceEntitiesResolution() {
        viewModelScope.launch {
            val contentDtoFlow = referenceEntitiesDataSource?.getContentFlow()
                ?: return@launch

            contentDtoFlow.collect { contentDto ->
                buildStateFromResolvedReference(contentDto)
            }
        }
    }

    private suspend fun buildStateFromResolvedReference(contentDto: ContentDto) {
        // Rebuilds only a cached state whose id matches and that still contains UiStateWithView
        // placeholders. Any other state stays as it is.
        uiStateList?.find { it.id == contentDto.id }?.also { multiContentUiState ->
            if (hasUnresolvedReferences(multiContentUiState)) {
                uiStateList?.indexOf(multiContentUiState)
                    ?.also { index ->
                        if (index > -1) {
                            val updateMultiContentUiState =
                                if (contentDto is ContentListDto) {
                                    val contentListDto =
                                        if (multiContentUiState is CarouselUiState) {
                                            // Retain Presentation Format Enum
                                            val presentationFormatEnum = multiContentUiState.presentationFormatEnum
                                            contentDto.copy(presentationFormatEnum = presentationFormatEnum)
                                                .withBase(contentDto) as ContentListDto
                                        } else {
                                            contentDto
                                        }

                                    multiContentStateMapper?.buildUiState(
                                        contentListUi = ContentListUI(contentListDto, null, isCarouselMode),
                                        indexInList = index,
                                        extraData = multiContentUiState.findContentItem(),
                                        resolutionTimestamp = clock.currentTimeMillis(),
                                        hasStickyContent = isForceRefresh,
                                    )
                                } else {
                                    multiContentStateMapper?.replaceContent(
                                        previousState = multiContentUiState,
                                        contentDto = contentDto,
                                        indexInList = index,
                                        allowFullScreenCard = isCarouselMode,
                                        extraData = multiContentUiState.findContentItem(),
                                        resolutionTimestamp = clock.currentTimeMillis(),
                                        hasStickyContent = isForceRefresh,
                                    )
                                }

                            // A null mapper, or a null result, leaves both the cached list and the
                            // paged overrides unchanged.
                            updateMultiContentUiState?.also {
                                // Writing back into uiStateList means a later resolution for the
                                // same id sees the rebuilt state. That state is then checked again
                                // with hasUnresolvedReferences.
                                uiStateList?.set(index, it)
                                emitUiState(it)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Looks in the first child for Combo and Carousel states and in the state itself for a view
     * state. It gives null for any other kind of state, or when the first child is not a
     * UiStateWithView.
     */
    private fun StandardMultiContentUiState.findContentItem(): ExtraData? {
        return when (this) {
            is ComboUiState -> (items.firstOrNull() as? UiStateWithView)?.viewUiState
            is CarouselUiState -> (items.firstOrNull() as? UiStateWithView)?.viewUiState
            is UiStateWithView -> viewUiState
            else -> null
        }
    }

    private fun hasUnresolvedReferences(multiContentUiState: StandardMultiContentUiState): Boolean {
        // Example: a Carousel whose items are [view state, plain state] counts as unresolved
        // because any() finds the first one. A state that is none of the three kinds is never
        // rebuilt.
        if (multiContentUiState is UiStateWithView) return true
        val items = when (multiContentUiState) {
            is ComboUiState -> multiContentUiState.items
            is CarouselUiState -> multiContentUiState.items
            else -> return false
        }
        return items.any { it is UiStateWithView }
    }

    private suspend fun emitUiState(multiContentUiState: StandardMultiContentUiState) {
        // Replaces in place when the id exists and appends otherwise. Then uiStatesFlow triggers
        // the re-map of the paged items.
        val index = uiStates.indexOfFirst { it.id == multiContentUiState.id }
        if (index > -1) {
            uiStates[index] = multiContentUiState
        } else {
            uiStates.add(multiContentUiState)
        }
        uiStatesFlow.emit(listOf(multiContentUiState))
    }

    /**
     * The factory returns the same source object every time. cachedIn shares one cached stream in
     * viewModelScope, so later collectors do not restart loading.
     */
    private fun createPagingFlow(): Flow<PagingData<StandardMultiContentUiState>> = Pager(
        config = pagingSource.getPagingConfig(),
        pagingSourceFactory = { pagingSource }
    ).flow.cachedIn(viewModelScope)


    /**
     * Must be called again whenever _pagingFlow changes, since combine captures the paging flow
     * that exists at the time of the call.
     */
    fun createPagingUpdatedFlow() {
        updatedMultiContentUiStates = combine(
            pagingFlowOrDefault(),
            uiStatesFlow,
            updatedStatesFlow,
        ) { pagingData, _, _ ->
            pagingData.map {
                // Each paged item is swapped for the override in uiStates with the same id. Items
                // without an override pass through unchanged.
                uiStates.firstOrNull { state ->
                    state.id == it.id
                }.let { state ->
                    state ?: it
                }
            }
        }
    }

    /**
     * Kept so that listenToBrowseStateService and listenToRefreshStateService can cancel their
     * previous collector before starting a new one.
     */
    private var browseStateJob: Job? = null
    private var refreshStateJob: Job? = null
}
