/*
 * Contract for loading story images into ImageViews, optionally with a fallback URL, and for
 * styling a story's background and optional overlay views.
 */
package app.story

import android.view.View
import android.widget.ImageView
import com.sydarix.qub.common.media.dto.StoryDto

interface StoryImageLoader {
    val isEnabled: Boolean
    fun loadImage(imageView: ImageView, url: String)
    fun loadImageWithFallback(imageView: ImageView, url: String, fallbackUrl: String)
    fun bindStoryBackground(backgroundView: View, overlayView: View?, storyDto: StoryDto)
}
