/*
 * Abstract view model for video screens that holds incoming content back and publishes it to
 * pageStateLiveData only after cached UI states arrive, keeping the previously shown item in
 * currentContent. setContent stores the pending item, setCachedUiStates applies it, and
 * refreshPlaybackState can set a flag that makes the next apply post content even when its slug is
 * unchanged. It also runs the concurrent playback check: it matches session roles against the
 * content's permission groups, queries the channel permission API in viewModelScope and posts the
 * outcome to playbackBlockedLiveData. The smaller members expose feature flags for the subclass's
 * typology, configuration, authentication state, the exclusive content dialog flag and ad
 * targeting.
 */
package app.player5

import app.tracking.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthService
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.moreMenu.command.ShareCommand
import app.config2.AnalyticsConfigDto
import app.config2.AppConfigProvider
import com.sydarix.qub.common.configuration.AppConfigDto
import app.exclusive.ExclusiveContentService
import app.feature.MoreMenuFeature
import app.feature.PauseAdsFeature
import app.featureflags.FeatureChecker
import kotlinx.coroutines.launch
import labels.PositionLabeler
import content.lazy.ContentLazyLoader
import app.multicontent2.BaseMultiContentPagingSource
import app.multicontent2.ContentItemActions
import app.channel.permission.ChannelPermissionApi
import app.time2.Clock
import app.uistate.UiState2
import content.mapping.MultiContentViewModel

/**
 * BaseVideoViewModel is an abstract class that extends MultiContentViewModel.
 * It manages video content and provides LiveData objects to be observed by the UI.
 *
 * @param analyticsEventService The service responsible for tracking analytics events.
 * @param configService The service providing configuration data.
 * @param featureFlagService The service providing feature flag data.
 * @param videoPagingSource The paging source for video content.
 * @param getCompleteInfoService The use case for retrieving complete content information.
 * @param authenticationService The service responsible for authentication.
 * @param lazyLoadContentUseCase The use case for lazily loading content.
 * @param exclusiveContentDialogService The service for exclusive content dialogs.
 * @param concurrentPlaybackUseCase The use case for concurrent playback permissions.
 */
abstract class BaseVideoViewModel<T : ContentDto>(
    private val analyticsEventService: AnalyticsTracker,
    private val configService: AppConfigProvider,
    private val featureFlagService: FeatureChecker,
    private val videoPagingSource: BaseMultiContentPagingSource,
    getCompleteInfoService: ContentItemActions,
    private val authenticationService: AuthService,

    lazyLoadContentUseCase: ContentLazyLoader,
    exclusiveContentDialogService: ExclusiveContentService,
    shareCommand: ShareCommand,
    clock: Clock,
    advertisementPositionResolver: PositionLabeler,
    private val concurrentPlaybackUseCase: ChannelPermissionApi,
) : MultiContentViewModel(
    lazyLoadContentUseCase,
    videoPagingSource,
    getCompleteInfoService,
    configService,
    exclusiveContentDialogService,
    shareCommand = shareCommand,
    clock = clock,
    advertisementPositionResolver = advertisementPositionResolver
) {

    /**
     * Keeps track of the selected item index.
     */
    var selectedIndex: Int? = null

    /**
     * Flag indicating whether a refresh operation is pending.
     * When set, the pending content is applied even if its slug did not change.
     *
     * @return The flag indicating a pending refresh.
     */
    private var pendingRefresh: Boolean = false

    /**
     * The content that was displayed before the latest content update.
     *
     * @return The current content data.
     */
    var currentContent: T? = null
        private set

    /**
     * Pending content data to be applied to pageStateLiveData.
     */
    private var pendingContent: T? = null
    /**
     * Only stores the content. Nothing reaches pageStateLiveData until setCachedUiStates runs, so
     * callers must call this first and setCachedUiStates after it.
     */
    override fun setContent(dto: ContentDto?) {
        super.setContent(dto)
        // The content is kept as T so applyPendingContent can post it unchanged. A null dto clears
        // the pending item, and the next apply then posts nothing.
        pendingContent = dto as T?
    }

    override fun setCachedUiStates(list: List<UiState2>?) {
        super.setCachedUiStates(list)
        // Cached UI states are what trigger publication, so the superclass must have them stored
        // before the pending content is posted.
        applyPendingContent()
    }

    /**
     * Applies the pending content to the pageStateLiveData.
     * This function is called when there are UI states available.
     */
    private fun applyPendingContent() {
        pendingContent?.let {
            // Example: the displayed slug is "a" and the pending slug is "a". With no pending
            // refresh nothing is posted. Once refreshPlaybackState has set pendingRefresh, the
            // same item is posted again.
            if (it.slug != pageStateLiveData.value?.slug || pendingRefresh) {
                // We have new content to be displayed
                pendingRefresh = false
                // When nothing is displayed yet, the pending item itself becomes currentContent.
                // Because postValue is delivered later on the main thread, pageStateLiveData.value
                // read here still holds the old content.
                currentContent = pageStateLiveData.value as T? ?: pendingContent
                pageStateLiveData.postValue(it)
            }
        }
        // The progress indicator is hidden on every call, even when the content is not posted or
        // no content is pending. setValue must run on the main thread.
        progressVisibility.setValue(false)
    }

    /**
     * Refreshes the playback state of the video.
     *
     * @param reloadData Flag indicating whether to reload data.
     * @param forceReload Flag indicating whether to force a reload.
     */
    fun refreshPlaybackState(reloadData: Boolean, forceReload: Boolean) {
        // The decision comes from the superclass's shouldRefresh. A true result only sets the
        // flag; the content is re-posted at the next applyPendingContent.
        if (shouldRefresh(reloadData, forceReload)) {
            pendingRefresh = true
        }
        // The flags go on to the superclass together with the paging source, whether or not the
        // refresh flag was set.
        setPagingSource(videoPagingSource, reloadData, forceReload, )
    }

    /**
     * Retrieves the primary feature flag status for the current content type.
     */
    val isPrimaryFeatureEnabled get() = featureFlagService.isFeatureEnabled(MoreMenuFeature(getTypology()))

    /**
     * Retrieves the secondary feature flag status for the current content type.
     */
    val isSecondaryFeatureEnabled get() = featureFlagService.isFeatureEnabled(PauseAdsFeature(getTypology()))

    /**
     * Retrieves the current application configuration.
     *
     * @return The application configuration.
     */
    val appConfig: AppConfigDto get() = configService.appConfig

    /**
     * Retrieves the current analytics configuration.
     *
     * @return The analytics configuration.
     */
    val themeConfig: AnalyticsConfigDto get() = configService.themeConfig

    /**
     * Whether the exclusive content dialog is shown.
     */
    val exclusiveContent: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The type of content that this ViewModel handles.
     * This function must be implemented by subclasses to specify the content type.
     *
     * @return The typology of the content.
     */
    abstract fun getTypology(): TypologyEnum

    /**
     * Returns the authentication state reported by the authentication service.
     */
    val isAuthenticated get() = !authenticationService.isTokenExpired()

    /**
     * Result of the concurrent playback check: true when playback may start.
     */
    val playbackBlockedLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Hides the exclusive content dialog.
     */
    fun hideExclusiveContent() {
        // setValue notifies observers at once and must be called on the main thread.
        exclusiveContent.setValue(false)
    }

    /**
     * Shows the exclusive content dialog.
     */
    fun showExclusiveContent() {
        exclusiveContent.setValue(true)
    }

    /**
     * Shows the exclusive content dialog.
     */
    fun showExclusiveContentDialog() {
        // Has the same effect as showExclusiveContent, so either can be used to raise the flag.
        exclusiveContent.setValue(true)
    }

    /**
     * Hides the exclusive content dialog.
     */
    fun hideExclusiveContentDialog() {
        exclusiveContent.setValue(false)
    }

    /**
     * Checks the concurrent playback status of [content] (the current content unless given).
     */
    fun checkConcurrentPlayback(content: ContentDto? = pageStateLiveData.value) {
        // Both sides are upper-cased so the match ignores case. Missing content or missing groups
        // give an empty list, so no role can match.
        val permissionGroups = content?.permissionGroups?.map { it.uppercase() }
            ?: emptyList()
        // Example: roles ["Basic", "premium"] and groups ["PREMIUM"] give "PREMIUM". Intersect
        // keeps the order of the session roles, so if several roles match, the earliest one wins.
        val rolesSession = authenticationService.getSessionRoles().map { it.uppercase() }
        // first session role that is also one of the content's permission groups
        val mergedPermission = rolesSession.intersect(permissionGroups.toSet())
            .firstOrNull()
        mergedPermission?.let { permission ->
            checkIfConcurrentPlaybackIsAllowed(permission)
        } ?: run {
            // With no matching role, true is posted at once and the permission API is never
            // called.
            playbackBlockedLiveData.setValue(true)
        }
    }

    /**
     * Check if playback is allowed for the provided permission
     */
    private fun checkIfConcurrentPlaybackIsAllowed(permission: String) {
        // The check runs as a coroutine in viewModelScope, so it is cancelled when the view model
        // is cleared, and its result is posted on the main dispatcher.
        viewModelScope.launch {
            // Outcomes: SUCCESS with data false gives false, and SUCCESS with null data gives
            // true. An ERROR status gives true. Any other status, or a null result, gives false.
            val playbackAllowed =
                concurrentPlaybackUseCase.checkPermission(configService.appConfig.concurrentPlaybackChannel, permission)
                    .let { result ->
                        if (result?.status == Status.SUCCESS) {
                            val data = result.data
                            data ?: true
                        } else
                            result?.status == Status.ERROR
                    }

            playbackBlockedLiveData.setValue(playbackAllowed)
        }
    }

    /**
     * Keeps the displayed content as current content and clears the displayed and pending content.
     */
    fun clearCurrentContent() {
        // The displayed item is kept as currentContent before being cleared. pendingContent is set
        // to null so that a later setCachedUiStates cannot post the old item again.
        currentContent = pageStateLiveData.value as T?
        pendingContent = null
        // postValue is applied later on the main thread, so pageStateLiveData.value still holds
        // the old content right after this call.
        pageStateLiveData.postValue(null)
    }

    /**
     * Works on a copy, so the caller's map stays unchanged. The result always contains key "c3",
     * set to the theme config's comscoreClientName and replacing any "c3" value already in the
     * input.
     */
    fun addAdTargeting(vamContext: Map<String, String>): Map<String, String> {
        val updatedMap = vamContext.toMutableMap()
        updatedMap["c3"] = configService.themeConfig.comscoreClientName
        return updatedMap
    }

    companion object

}
