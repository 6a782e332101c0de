/*
 * Builds a small vertical title block in code and puts it in the top-start corner of the player's
 * video view, using FrameLayout layout params. attach must run before setTitle and setTitles,
 * because both write to views that exist only after attach. Taps on the block go to the
 * PlaybackController.
 */
package app.player2

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.brightcove.player.view.BaseVideoView

/**
 * The title block shown over the video view: the show's name, then its season and episode.
 * Tapping it plays or pauses the video.
 */
class PlayerOverlay(private val playbackController: PlaybackController) {
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * Each call builds new text views and a new block, and the two fields then point at the newest
     * ones.
     */
    fun attach(videoView: BaseVideoView) {
        val context = videoView.context
        titleView = TextView(context)
        subtitleView = TextView(context)
        val block = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(subtitleView)
            setOnClickListener { playbackController.togglePlayPause() }
        }
        videoView.addView(
            block,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
        )
    }

    /**
     * Before attach the view is null, so the title is dropped.
     */
    fun setTitle(title: String) {
        titleView?.text = title
    }

    /** [titles] holds the season and the episode number; a blank one is left out, e.g. "S2 E5". */
    fun setTitles(titles: Pair<String, String>) {
        subtitleView?.text = listOfNotNull(
            titles.first.takeIf { it.isNotBlank() }?.let { "S$it" },
            titles.second.takeIf { it.isNotBlank() }?.let { "E$it" },
        ).joinToString(" ")
    }
}
