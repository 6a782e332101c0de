/*
 * Draws a resource image inside text, vertically centered on its line. getSize and draw both fetch
 * the drawable through getCachedDrawable, which keeps it only weakly and reloads it from the span
 * once it has been collected.
 */
package app.multicontent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * [ImageSpan] that caches its drawable only through a [WeakReference]
 * and centers it vertically in the line.
 */
class WeakDrawableImageSpan(
    context: Context,
    drawableRes: Int,
) : ImageSpan(context, drawableRes) {

    private var drawableRef: WeakReference<Drawable>? = null

    /**
     * Returns the cached drawable while it is still reachable, else reads drawable again and
     * caches the new one.
     */
    private fun getCachedDrawable(): Drawable? {
        val currentDrawable = drawableRef?.get()
        return if (currentDrawable != null) {
            currentDrawable
        } else {
            drawable.also { newDrawable ->
                drawableRef = WeakReference(newDrawable)
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val b = getCachedDrawable()
        canvas.save()

        // Center the drawable vertically between top and bottom
        val transY = (bottom + top) / 2 - (b?.bounds?.height() ?: 0) / 2

        // Example: top 0, bottom 40 and a 20-pixel-high drawable give 20 - 10 = 10.
        canvas.translate(x, transY.toFloat())
        b?.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val b = getCachedDrawable()!!
        val bounds = b.bounds

        val paintFm = paint.fontMetricsInt

        // Example: height 20 and font ascent -16 give ascent -10 - 8 = -18 and descent max(0, 10 -
        // 8) = 2.
        if (fm != null) {
            // Center the image around half of the font ascent
            fm.ascent = -bounds.height() / 2 + paintFm.ascent / 2
            fm.descent = max(0, bounds.height() / 2 + paintFm.ascent / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }

        return bounds.right
    }
}
