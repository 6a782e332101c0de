/*
 * onDraw turns the drawable into a bitmap, but only for a BitmapDrawable or a VectorDrawable. It
 * copies that bitmap into a mutable ARGB_8888 copy, passes it to cropToCircle, and draws the
 * result shifted by strokeOffset. The mask inside cropToCircle is shifted up and left by
 * strokeOffset, and the draw offset in onDraw moves it back, so the two must stay in step.
 * Out-of-memory and inflate errors during drawing are logged and the frame is skipped.
 */
package com.sydarix.qub.toolbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.InflateException
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import app.logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Image view that draws its drawable center-cropped into a circle. It is a KoinComponent so the
 * logger can be injected.
 */
class RoundedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), KoinComponent {

    companion object {
        /**
         * This value lives in the companion, so one value is shared by every instance, and each
         * construction sets it to 1 through initialize().
         */
        private var strokeOffset = 0
    }

    init {
        initialize()
    }

    private val loggerService: Logger2 by inject()

    private fun initialize() {
        strokeOffset = 1
    }

    /**
     * Center-crops [bitmap] to a square of the view's width and masks it with a circle.
     */
    fun cropToCircle(bitmap: Bitmap): Bitmap {
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        val viewWidth = width
        // Height is taken from the width too, so the output is always a viewWidth-by-viewWidth
        // square whatever the view's real height is.
        val viewHeight = width
        val imageRatio = imageWidth.toFloat() / imageHeight
        val viewRatio = viewWidth.toFloat() / viewHeight

        var srcTop = 0
        var srcBottom = 0
        var srcRight = 0
        var srcLeft = 0
        val srcRect = Rect()
        if (imageRatio == viewRatio) {
            srcTop = 0
            srcBottom = imageHeight
            srcLeft = 0
            srcRight = imageWidth
        } else if (imageRatio > viewRatio) {
            // Wider image: a 400x200 bitmap in a 100-wide view gives newWidth = 100*200/100 = 200,
            // srcLeft = 100 and srcRight = 300, which keeps the middle square.
            val newWidth = viewWidth * imageHeight / viewHeight
            srcTop = 0
            srcBottom = imageHeight
            srcLeft = (imageWidth - newWidth) / 2
            srcRight = imageWidth - srcLeft
        } else {
            // Taller image: a 200x400 bitmap in a 100-wide view gives newHeight = 200, srcTop =
            // 100 and srcBottom = 300.
            val newHeight = viewHeight * imageWidth / viewWidth
            srcTop = (imageHeight - newHeight) / 2
            srcBottom = imageHeight - srcTop
            srcLeft = 0
            srcRight = imageWidth
        }
        srcRect.top = srcTop
        srcRect.bottom = srcBottom
        srcRect.left = srcLeft
        srcRect.right = srcRight

        val output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val dstRect = Rect(0, 0, viewWidth, viewHeight)

        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        // The output starts fully transparent, so the corners outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.WHITE

        // With strokeOffset 1 and a width of 100, the circle is centred at (49,49) with radius 48.
        // onDraw then draws at (1,1), which recentres it at (50,50).
        canvas.drawCircle(
            (viewWidth / 2).toFloat() - strokeOffset,
            (viewHeight / 2).toFloat() - strokeOffset,
            (viewWidth / 2).toFloat() - strokeOffset * 2,
            paint
        )

        // SRC_IN keeps bitmap pixels only where the white circle was painted and drops everything
        // else.
        val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        paint.xfermode = xfermode

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
        return output
    }

    override fun onDraw(canvas: Canvas) {
        try {
            val drawable = drawable ?: return
            // A zero size is skipped because Bitmap.createBitmap in cropToCircle rejects a zero
            // width or height.
            if ((width == 0) || (height == 0)) {
                return
            }
            var b: Bitmap? = null
            // Any other drawable type leaves b null, and since super.onDraw is not called, nothing
            // is drawn for it.
            when (drawable) {
                is BitmapDrawable -> {
                    b = drawable.bitmap
                }
                is VectorDrawable -> {
                    b = drawable.toBitmap()
                }
            }
            if (b != null) {
                // Each draw allocates this copy plus the cropped output, which is where
                // OutOfMemoryError can arise.
                val bitmap = b.copy(Bitmap.Config.ARGB_8888, true)
                val roundedBitmap = cropToCircle(bitmap)
                canvas.drawBitmap(roundedBitmap, strokeOffset.toFloat(), strokeOffset.toFloat(), null)
            }
        } catch (error: OutOfMemoryError) {
            loggerService.error(error, "onDraw: ")
        } catch (error: InflateException) {
            loggerService.error(error, "onDraw: ")
        }
    }
}
