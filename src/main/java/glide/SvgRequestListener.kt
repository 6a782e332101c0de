/*
 * A Glide listener that only logs SVG load failures, together with the model, and never consumes
 * an event.
 */
package glide

import android.graphics.drawable.PictureDrawable
import android.util.Log
import com.bumptech.glide.request.RequestListener

/**
 * Logs SVG loads that fail; a loaded picture is left to the target to show.
 */
class SvgRequestListener : RequestListener<PictureDrawable> {

    override fun onLoadFailed(e: Throwable?, model: Any?, isFirstResource: Boolean): Boolean {
        Log.w("SvgRequestListener", "SVG load failed: $model", e)
        // Returning false lets Glide run its usual failure handling, such as showing an error
        // drawable.
        return false
    }

    /**
     * Returning false lets the target receive the drawable as usual.
     */
    override fun onResourceReady(resource: PictureDrawable, model: Any?, isFirstResource: Boolean): Boolean = false
}
