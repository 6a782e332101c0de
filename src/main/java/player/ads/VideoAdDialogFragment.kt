/*
 * Shows a dialog that plays one video ad through ImaAdsController and reports the outcome to a
 * VideoAdListener. newInstance puts the parameters into the arguments bundle and keeps the
 * listener in a field. onCreate reads the parameters back. onCreateDialog inflates the layout,
 * builds the controller and asks VideoAdUrlBuilder for the ad tag URL. Lifecycle callbacks pause,
 * resume and release the controller, and playback events are forwarded to the listener.
 */
package player.ads

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import app.logging.Logger2
import com.sydarix.qub.toolbox.ad.video.VideoPlayerWithAdPlayback
import com.videotron.clubillico.R
import org.koin.android.ext.android.inject
import ui.ext.dismissSafely

internal class VideoAdDialogFragment : DialogFragment(), VideoAdListener {

    private var progressBar: ProgressBar? = null
    private var adPlayer: ImaAdsController? = null
    private var eventListener: VideoAdListener? = null
    private var params: VideoAdParameters? = null
    private val urlBuilder: VideoAdUrlBuilder by inject()
    private val loggerService: Logger2 by inject()

    init {
        // The dialog cannot be cancelled, so back presses and outside taps do not close it; the
        // shown code closes it only through onDismissed.
        isCancelable = false
    }

    companion object {
        fun newInstance(eventListener: VideoAdListener, params: VideoAdParameters):
                VideoAdDialogFragment = VideoAdDialogFragment().apply {
            // This key must match the one read in onCreate, or params stays null and no URL can be
            // built.
            arguments = Bundle().apply { putParcelable("EXTRA_VIDEO_AD_PARAMETERS", params) }
            this.eventListener = eventListener
        }
    }

    private fun setupAdPlayer(view: View) {
        val vpvContainer = view.findViewById<VideoPlayerWithAdPlayback>(R.id.videoPlayerWithAdPlayback)
        val videoContainer = view.findViewById<View>(R.id.videoContainer)
        adPlayer =
            ImaAdsController(vpvContainer, videoContainer, object : ImaAdsController.AdLogger {
                override fun log(message: String) {
                    loggerService.debug("ImaVideoAds: $message")
                }
            }, this)
    }

    private fun startAd() {
        // A blank URL closes the dialog and notifies the listener instead of requesting ads. The
        // builder returns a blank URL when config or parameters are missing or formatting fails.
        when (val adUrl = urlBuilder.buildAdUrl(params)) {
            is String -> if (adUrl.isNotBlank()) {
                // The tag URL is set first so that the following request uses it.
                adPlayer?.setAdTagUrl(adUrl)
                adPlayer?.requestAds()
            } else {
                onDismissed()
            }
        }
    }

    private fun setDialogAlpha(alpha: Float) {
        // onReady calls this with 1 so the window becomes fully opaque once the ad can play.
        dialog?.window?.attributes?.alpha = alpha
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onReady() {
        progressBar?.visibility = View.GONE
        setDialogAlpha(1f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            params = it.getParcelable("EXTRA_VIDEO_AD_PARAMETERS")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = layoutInflater.inflate(R.layout.pub_video_dialog_fragment, null)
        progressBar = view.findViewById(R.id.videoAdProgressBar)
        setupAdPlayer(view)
        // This must run after setupAdPlayer, because it drives adPlayer; with adPlayer still null
        // the safe calls would do nothing.
        startAd()
        val builder = AlertDialog.Builder(activity, R.style.PopupDialog)
        builder.setView(view)
        return builder.create()
    }

    override fun onDestroy() {
        adPlayer?.destroyAdsManager()
        super.onDestroy()
    }

    override fun onPause() {
        adPlayer?.pauseAds()
        super.onPause()
    }

    override fun onResume() {
        adPlayer?.resumeAds()
        super.onResume()
    }

    override fun onPlaybackFinished() {
        eventListener?.onPlaybackFinished()
    }

    override fun onDismissed() {
        // Drops the view reference before closing, so the hidden spinner is not held after
        // dismissal.
        progressBar = null
        dismissSafely()
        eventListener?.onDismissed()
    }

}
