/*
 * Implements StoryImageLoader over loadImageWithDefaults and applyStoryBackground.
 * loadImageWithFallback picks a url and then goes through loadImage. bindStoryBackground paints
 * the background with the injected styleProvider and then sets the overlay's visibility. If the
 * ConnectivityManager service is unavailable, isEnabled's null-safe call yields null, which
 * differs from ENABLED, so images stay enabled.
 */
package app.story.impl

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.story.StoryImageLoader
import app.story.applyStoryBackground
import com.sydarix.qub.common.configuration.ConfigAppName
import com.sydarix.qub.common.media.dto.StoryDto
import com.sydarix.qub.toolbox.loadImageWithDefaults
import style.StyleProvider

/**
 * Loads story images through the app's image helpers and paints story backgrounds from the
 * story's page style.
 */
class StoryImageLoaderImpl(
    private val context: Context,
    configAppName: ConfigAppName,
    private val styleProvider: StyleProvider,
) : StoryImageLoader {

    /** Story images are skipped while the system's data saver restricts this app. */
    override val isEnabled: Boolean
        get() = context.getSystemService(ConnectivityManager::class.java)?.restrictBackgroundStatus !=
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED

    /**
     * The url goes to loadImageWithDefaults unchanged, with null as the first argument.
     */
    override fun loadImage(imageView: ImageView, url: String) = imageView.loadImageWithDefaults(null, url)

    /** A blank url falls back to fallbackUrl. */
    override fun loadImageWithFallback(imageView: ImageView, url: String, fallbackUrl: String) =
        loadImage(imageView, url.ifBlank { fallbackUrl })

    /** The overlay (the play mark) shows only for stories with a main video. */
    override fun bindStoryBackground(backgroundView: View, overlayView: View?, storyDto: StoryDto) {
        // The background is applied even when overlayView is null; only the overlay step is
        // skipped.
        applyStoryBackground(backgroundView, storyDto, styleProvider)
        // A null hasMainVideo counts as false. The androidx isVisible setter then makes the
        // overlay GONE, so it shows only for an explicit true.
        overlayView?.isVisible = storyDto.hasMainVideo == true
    }
}
