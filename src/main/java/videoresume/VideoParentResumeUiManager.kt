/*
 * Builds the resume-button state for a video parent and publishes it through a StateFlow that
 * starts as null. updateResume picks a path from the auth token. With an unexpired token, it
 * fetches the current entity and derives the label, progress and remaining time from it.
 * Otherwise, it uses the main video or the first episode with a default label. On both paths, a
 * permission check on the chosen video chooses between a resume label and the subscribe label, and
 * the slug field carries state from updateResume into the fetch path.
 */
package videoresume

import android.content.Context
import app.permission.PermissionChecker
import auth.AuthService
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.progression.dto.CurrentEntityDto
import com.videotron.clubillico.R
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import currententity.CurrentEntityQuery

/**
 * Class to manage resume button display
 */
class VideoParentResumeUiManager(
    private val context: Context,
    private val authenticationService: AuthService,
    private val getProgressCurrentEntityUseCase: CurrentEntityQuery,
    private val permissionService: PermissionChecker,
) : ResumeUiManager {

    /**
     * Null means there is no resume state, both before the first update and after a failed or
     * incomplete fetch.
     */
    private val mutableUiState = MutableStateFlow<VideoParentResumeUiState?>(null)
    override val uiState: StateFlow<VideoParentResumeUiState?>
        get() = mutableUiState.asStateFlow()
    /**
     * Holds the main video's slug until a fetched entity supplies a non-empty one.
     */
    private var slug: String? = null

    /**
     * Updates the ui state of the resume button for the provided [videoParent]
     *
     * * If the user is authenticated, the state is built from the progression fetched from the API.
     * * Otherwise, the state is built from the main video, or the first episode when there is none.
     *
     * @param videoParent video parent data the state is built from
     */
    override suspend fun updateResume(videoParent: VideoParentDto) {
        // The slug is seeded from the main video, so the fetch path falls back to it when the
        // entity has no video slug.
        slug = videoParent.mainVideo?.slug
        // An unexpired token selects the progression fetch, and an expired one takes the local
        // fallback below.
        if (authenticationService.isTokenExpired().not()) {
            fetchContentProgression(videoParent)
        } else {
            // fallback on the main video, or the first episode, when the user is unauthenticated.
            val mainVideo = videoParent.mainVideo ?: videoParent.getFirstEpisode()
            slug = mainVideo?.slug
            // The groups may be null when there is neither a main video nor a first episode.
            val hasPermission = permissionService.isGranted(mainVideo?.permissionGroups)

            // The fallback carries no progress, so progress stays 0 and progressLabel stays empty.
            // The slug becomes empty when no video was found.
            mutableUiState.value = VideoParentResumeUiState(
                title = videoParent.title,
                buttonLabel = if (hasPermission) {
                    context.getString(R.string.resume_content_button_default)
                } else {
                    context.getString(R.string.resume_button_subscribe)
                },
                hasPermission = hasPermission,
                slug = slug ?: "",
                referenceId = mainVideo?.referenceId,
                sourceContentId = videoParent.id)
        }
    }

    private suspend fun fetchContentProgression(
        videoParent: VideoParentDto
    ) {
        val result = getProgressCurrentEntityUseCase.fetchCurrentEntity(videoParent.id)

        // A null result or any non-success status clears the state, so nothing from an earlier
        // video parent remains.
        if (result?.status == Status.SUCCESS) {
            val currentEntity = result.data
            // Only a non-empty fetched slug replaces the seeded one.
            if (currentEntity?.video?.slug.isNullOrEmpty().not()) {
                slug = currentEntity?.video?.slug
            }
            val hasPermission = permissionService.isGranted(currentEntity?.video?.permissionGroups)
            // State is published only when both a slug and a non-blank entity label exist. If
            // either is missing, the state is cleared.
            if (slug.isNullOrBlank().not() && currentEntity?.label.isNullOrBlank().not()) {
                // toInt truncates the progress, so 42.9 becomes 42. A missing duration passes 0,
                // which gives 0 remaining minutes.
                mutableUiState.value = VideoParentResumeUiState(
                    title = videoParent.title,
                    buttonLabel = buildButtonLabel(currentEntity, hasPermission),
                    slug = slug ?: "",
                    sourceContentId = videoParent.id,
                    progress = currentEntity?.progress?.toInt() ?: 0,
                    progressLabel = buildProgressLabel(currentEntity?.progress, currentEntity?.video?.durationMillis ?: 0L),
                    hasPermission = hasPermission,
                    referenceId = currentEntity?.video?.referenceId
                )
            } else {
                mutableUiState.value = null
            }
        } else {
            mutableUiState.value = null
        }
    }

    /**
     * With permission and an entity, the label is the entity label followed by the season part and
     * then the episode part, each only when present. Otherwise it is the subscribe label.
     */
    private fun buildButtonLabel(
        currentEntity: CurrentEntityDto?,
        hasPermission: Boolean
    ) = if (hasPermission && currentEntity != null) {
        val builder = StringBuilder()
        builder.append(currentEntity.label)
        // Append season information if available
        currentEntity.video?.seasonNumber?.let {
            // Each part formats a string resource with its number as the argument.
            val seasonLabel = String.format(context.getString(R.string.resume_button_season_label), it)
            builder.append(seasonLabel)
        }

        // Append episode information if available
        currentEntity.video?.episodeNumber?.let {
            val episodeLabel = String.format(context.getString(R.string.resume_button_episode_label), it)
            builder.append(episodeLabel)
        }
        builder.toString()
    } else {
        context.getString(R.string.resume_button_subscribe)
    }

    /**
     * A null progress yields an empty label instead of a formatted one.
     */
    private fun buildProgressLabel(progress: Double?, durationMilli: Long) =
        progress?.let {
            String.format(
                context.getString(R.string.resume_button_progress_label),
                computeRemainingMinutes(it, durationMilli)
            )
        } ?: ""

    /**
     * The duration in minutes is multiplied by the unwatched fraction and rounded up. For example,
     * 3,000,000 ms is 50 minutes, and at 42.5% progress, 50 × 0.575 = 28.75, which ceil turns into
     * 29.
     */
    private fun computeRemainingMinutes(progress: Double, durationMilli: Long) = ceil(durationMilli / 60000.0 * ((100.0 - progress) / 100.0)).toInt()
}
