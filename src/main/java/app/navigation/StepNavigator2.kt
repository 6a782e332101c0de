/*
 * Carries out a navigation step according to its type: it navigates the NavController, opens the
 * app's notification settings, starts playback, or opens an external URL. Playback goes through
 * openContentDetails, which records an analytics source, starts the shared player on a one-item
 * list and sets the audio-show queue. When the media has ads, playWithPrompt hands that playback
 * to VideoAdLauncher.show2 as a callback. Any other step type does nothing, and a null activity or
 * view model skips the parts that need it.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.sydarix.qub.common.analytics.AnalyticsConstants
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseMainActivity
import com.sydarix.qub.toolbox.multicontent.navigation.StepType
import com.sydarix.qub.toolbox.openUrl
import androidx.navigation.NavController
import player.PlayerSharedViewModel
import player.ads.VideoAdLauncher
import player.ads.VideoAdParameters

/**
 * Public entry point that plays a media item through openContentDetails; a null track does
 * nothing.
 */
fun openContent(mediaTrack: MediaItem?,sharedViewModel: PlayerSharedViewModel?,profile: ContentDto?)
{
    openContentDetails(mediaTrack,sharedViewModel,profile)
}

/**
 * Fallback for external steps when the context is not a BaseMainActivity; a null context or URL
 * does nothing.
 */
private fun openLink(stepUrl: String?,context: Context?) {
  if(context!=null && stepUrl!=null)
      openUrl(context,stepUrl)
}

fun handleStep(
    stepData: StepData,
    context: FragmentActivity?,
    sharedViewModel: PlayerSharedViewModel?,
    navController: NavController,
    profileItem: ContentDto? = null
) {
    when(stepData.stepType) {
        StepType.NAVIGATE -> {
            navController.navigate(stepData.content)
        }
        StepType.NOTIFICATIONS_SETTINGS -> {
            // With a null context the intent is built but never started, because startActivity is
            // reached through a safe call.
            val intent: Intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
            context?.startActivity(intent)
        }
        StepType.PLAY -> {
            // Only MediaTrackStepArguments can be played; any other argument type makes this step
            // a no-op.
            val media = stepData.action as? StepArguments.MediaTrackStepArguments

            if(media != null) {
                if(media.hasAds) {
                    playWithPrompt(media,context, sharedViewModel,profileItem)
                }else {
                    openContentDetails(media.mediaTrack, sharedViewModel,profileItem)
                }
            }

        }

        StepType.EXTERNAL -> {
            val media = stepData.action as? StepArguments.ExternalStepArguments
            if (media != null) {
                // Records whether BaseMainActivity handled the URI, so the generic openLink
                // fallback runs only for other contexts or a null one.
                var opened = false

                context?.let {
                    if (it is BaseMainActivity) {
                        it.openUri(Uri.parse(media.url))
                        opened = true
                    }
                }

                if (!opened)
                    openLink(media.url,context)
            }
        }
        else -> {}
    }
}




/**
 * The analytics source is handed to the view model before play is called, and the audio-show queue
 * is set after it. The profile item may be null.
 */
private fun openContentDetails(mediaTrack: MediaItem?, sharedViewModel: PlayerSharedViewModel?,profileItem: ContentDto?) {
    mediaTrack?.let {
        sharedViewModel?.trackAnalyticsDto(
            AnalyticsDto(
                AnalyticsConstants.TrackingSourceType.SOURCE_TYPE_CONTENT.value,
                it.contextId
            )
        )

        sharedViewModel?.let { viewModel ->
            viewModel.play(
                listOf(mediaTrack),
                mediaTrack.uuid
            )
        }

        sharedViewModel?.setQueueForAudioShow(mediaTrack,profileItem)
    }
}


/**
 * The ad parameters come from the step's slug, typology and ad unit. Playback is passed as the
 * trailing lambda of show2, so it runs only when show2 invokes it.
 */
private fun playWithPrompt(
    media: StepArguments.MediaTrackStepArguments,
    context: FragmentActivity?,
    sharedViewModel: PlayerSharedViewModel?,
    prfileItem: ContentDto?
) {
         VideoAdLauncher.show2(context,VideoAdParameters(media.slug,media.typologyEnum,media.adUnit)) {
            openContent(media.mediaTrack,sharedViewModel,prfileItem)
        }
}
