/*
 * Backs a story web view: it loads a story's details once by slug, exposes them as LiveData, and
 * supplies the URL, user agent, host list, credentials and font settings that the view reads. Two
 * host entries pair the configured story URL with login credentials and the test URL with signup
 * credentials. selectHost sets the active entry, which getStoryUrl and currentCredentials read.
 * getStoryUrl also reads the loaded story, so the category suffix can appear in tracking only
 * after fetchStory has succeeded.
 */
package app.story

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.exclusive.ExclusiveContentService
import app.prefs.PreferenceStore
import app.tracking.EventTracker
import auth.AuthService
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.EventType
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.toolbox.ConsumableEvent
import connection2.LoginAwareViewModel
import app.config2.AppConfigProvider
import network2.ValueBuilder
import kotlinx.coroutines.launch
import usecase.GetEntityDetailsUseCase

class StoryWebviewViewModel(
    private val configService: AppConfigProvider,
    private val getEntityDetailsUseCase: GetEntityDetailsUseCase,
    private val comscoreAnalyticsProvider: EventTracker,
    private val webviewUtils: StoryUrlBuilder,
    private val propertiesService: PreferenceStore,
    exclusiveContentDialogService: ExclusiveContentService,
    userAgentBuilder: ValueBuilder,
    qubAuthenticationService: AuthService,
) : LoginAwareViewModel(
    exclusiveContentDialogService = exclusiveContentDialogService,
    qubAuthenticationService = qubAuthenticationService,
) {
    private val storyLiveData = MutableLiveData<StoryDto>()
    /**
     * The storyUrl entry comes first, so it is both the initial selection and the fallback for any
     * host that selectHost does not recognise.
     */
    private val webInfos = listOf(
        WebInfo(
            host = configService.appConfig.storyUrl,
            credentials = webviewUtils.getLoginCredentials()
        ),
        WebInfo(
            host = configService.appConfig.storyTestUrl,
            credentials = webviewUtils.getSignupCredentials()
        )
    )
    val userAgent: String = userAgentBuilder.build()
    val webHosts: List<String>
        get() = webInfos.map { it.host }
    private var selectedWebInfo: WebInfo = webInfos.first()
    val currentCredentials: Pair<String, String>?
        get() = selectedWebInfo.credentials
    val fontSize: Int
        get() = propertiesService.getInt(PROP_FONT_SIZE, 100) ?: 100
    val startUrl: String
        get() = configService.logoConfig.baseUrl

    fun getStoryState(): LiveData<StoryDto> {
        return storyLiveData
    }

    /**
     * Selected host plus slug, followed by the query string; before the story loads, a null story
     * is passed, so no category is added to the campaign.
     */
    fun getStoryUrl(slug: String, bypassEmbargo: String?, isFromNotification: Boolean): String =
        buildHostUrl(slug) + webviewUtils.buildStoryUrl(bypassEmbargo, storyLiveData.value, isFromNotification)

    // Story path on the currently selected host
    private fun buildHostUrl(slug: String): String = selectedWebInfo.host + slug

    fun isDefaultFontSizeEnabled(): Boolean {
        return propertiesService.getBoolean(PROP_DEFAULT_FONT_SIZE_ENABLED, false)
    }

    /**
     * True only when a test story URL is configured, which is the second entry in webHosts.
     */
    fun hasWebHost(): Boolean = configService.appConfig.storyTestUrl.isNotBlank()

    fun selectHost(host: String) {
        // A host that matches no entry does not keep the previous selection; it resets the
        // selection to the storyUrl entry.
        selectedWebInfo = webInfos.firstOrNull { it.host == host } ?: webInfos.first()
    }

    fun fetchStory(slug: String, bypassEmbargo: String?) {
        // Once a story is loaded, later calls do nothing, even with another slug; after a failure
        // the value stays null, so a later call fetches again.
        if (storyLiveData.value == null) {
            progressVisibility.value = true
            viewModelScope.launch {
                val result = requestEntityDetails(slug, bypassEmbargo)
                progressVisibility.value = false
                // A null result or any status other than SUCCESS reaches the else branch and posts
                // the exception, which may be null, as a one-shot screen event; a SUCCESS with
                // null data posts nothing and leaves the story unset.
                when (result?.status) {
                    Status.SUCCESS -> result?.data?.let {
                        storyLiveData.value = it
                        comscoreAnalyticsProvider.trackEvent(
                            eventType = EventType.SCREEN,
                            eventName = "",
                            properties = buildTrackingProperties(it)
                        )
                    }

                    else -> screenEvents.value = ConsumableEvent(result?.exception)
                }
            }
        }
    }

    private suspend fun requestEntityDetails(slug: String, bypassEmbargo: String?) =
        getEntityDetailsUseCase.execute<StoryDto>(
            EntityDetailsParams(
                slug = slug,
                bypassEmbargo = bypassEmbargo,
            )
        )

    /**
     * A missing owner becomes an empty string, so every value in the map is non-null.
     */
    private fun buildTrackingProperties(story: StoryDto): Map<String, String> =
        mapOf(
            TrackingProperties.SLUG.value to story.slug,
            TrackingProperties.SOURCE.value to story.source,
            TrackingProperties.OWNER.value to story.owner?.value.orEmpty(),
        )

    companion object {
        private const val PROP_FONT_SIZE = "FONT_SIZE"
        private const val PROP_DEFAULT_FONT_SIZE_ENABLED = "DEFAULT_FONT_SIZE_ENABLED"
    }
}
