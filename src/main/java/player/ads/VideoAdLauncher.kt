/*
 * Shows the video ad dialog for the given parameters and runs the callback when playback finishes
 * or the dialog is dismissed. If both events occur, the callback runs twice. With a null activity
 * nothing is shown and the callback never runs.
 */
package player.ads

import androidx.fragment.app.FragmentActivity

object VideoAdLauncher {

    fun show2(
        activity: FragmentActivity?,
        params: VideoAdParameters,
        function: () -> Unit
    ) {
        val listener = object : VideoAdListener {
            override fun onReady() {}

            override fun onPlaybackFinished() {
                function.invoke()
            }

            override fun onDismissed() {
                function.invoke()
            }
        }

        activity?.let {
            VideoAdDialogFragment.newInstance(listener, params)
                .show(activity.supportFragmentManager, "PubVideoDialogFragment")
        }
    }
}
