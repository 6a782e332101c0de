/*
 * A Glide bitmap transformation that downsamples, then runs a box blur in two passes, along rows
 * and then down columns, averaging each pixel's four channel bytes separately. The result keeps
 * the reduced size; outWidth and outHeight are not used.
 */
package transformation

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/**
 * Blurs an image: it is scaled down by [sampling], then each pixel takes the mean of the pixels
 * within [radius] of it, across and then down.
 */
class ImageTransformation(private val radius: Int, private val sampling: Int) : Transformation<Bitmap> {

    override fun transform(context: Context, resource: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division can give 0 for a small image, such as width 3 with sampling 4, so it is
        // raised to 1.
        val width = (resource.width / sampling).coerceAtLeast(1)
        val height = (resource.height / sampling).coerceAtLeast(1)
        val pixels = IntArray(width * height)
        Bitmap.createScaledBitmap(resource, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height)
        val across = IntArray(pixels.size)
        blur(pixels, across, width, height, 1, width)
        // Swapping length and lines and the two steps turns the row pass into a column pass,
        // written back into pixels.
        blur(across, pixels, height, width, width, 1)
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Averages [lines] lines of [length] pixels; [step] goes along a line, [lineStep] to the next. */
    private fun blur(source: IntArray, target: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                // The window is cut at the edges: radius 2 at i = 0 averages 3 pixels, not 5.
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                val sums = IntArray(4)
                for (k in from..to) {
                    val pixel = source[start + k * step]
                    for (channel in 0..3) sums[channel] += (pixel ushr (channel * 8)) and 0xff
                }
                val count = to - from + 1
                target[start + i * step] = (0..3).fold(0) { color, channel -> color or ((sums[channel] / count) shl (channel * 8)) }
            }
        }
    }
}
