/*
 * Blurs a bitmap off the main thread by downscaling a copy, then sliding a tent-weighted window
 * along rows and then along columns. The worker returns a new mutable bitmap at the scaled size,
 * or null for a radius below 1. Both passes share the window, the running sums and vmin.
 */
package app.cardtwo

import android.graphics.Bitmap
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun Bitmap.blur(scale: Float, radius: Int) =
    withContext(Dispatchers.IO) { blurInternal(scale, radius) }

// Stack blur on a downscaled copy: a horizontal pass into r/g/b, then a vertical pass back into pix.
private fun Bitmap.blurInternal(scale: Float, radius: Int): Bitmap? {
    // Scale 0.5 turns a 400x300 input into 200x150.
    val bitmap = Bitmap.createScaledBitmap(this, (width * scale).roundToInt(), (height * scale).roundToInt(), false)
    // A null config falls back to ARGB_8888.
    val config = bitmap.config ?: Bitmap.Config.ARGB_8888
    // The copy is mutable, since setPixels writes the result into it.
    val result = bitmap.copy(config, true)

    // BlurTransformation then uses the unblurred input.
    if (radius < 1) {
        return null
    }

    val w = result.width
    val h = result.height
    val wm = w - 1
    val hm = h - 1
    val area = w * h
    val r1 = radius + 1
    val pix = IntArray(area)
    val rgb = Array(radius + r1) { IntArray(3) }
    val r = IntArray(area)
    val g = IntArray(area)
    val b = IntArray(area)
    // Holds the index of the pixel entering the window, per column in the first pass and per row
    // in the second; it is sized for the larger side.
    val vmin = IntArray(max(w, h))

    result.getPixels(pix, 0, w, 0, 0, w, h)

    val div = radius + radius + 1

    // With radius 8: div 17, ro 9, divsum 81, the sum of tent weights 1..9..1; dv maps any
    // weighted sum up to 255*81 = 20655 to its average.
    val ro = ((div + 1) shr 1)
    val divsum = ro * ro
    val dvCapacity = divsum * 256

    val dv = IntArray(dvCapacity) { it/ divsum }

    var yw = 0
    var yi = 0
    var sp = 0
    var rb = 0
    var gb = 0
    var bb = 0
    var rbs = 0
    var gbs = 0
    var bbs = 0
    var routsum = 0
    var goutsum = 0
    var boutsum = 0

    for (y in 0..hm) {
        sp = 0
        rb = 0
        gb = 0
        bb = 0
        rbs = 0
        gbs = 0
        bbs = 0
        routsum = 0
        goutsum = 0
        boutsum = 0

        // Primes the window for x = 0: columns clamp to 0..wm, repeating the edge pixel, each with
        // weight radius+1-|j|.
        for (j in -radius..radius) {
            val p = pix[yi + min(wm, max(j, 0))]
            sp = radius + j

            val rgbSP = rgb[sp]
            rgbSP[0] = (p and 0xff0000) shr 16
            rgbSP[1] = (p and 0x00ff00) shr 8
            rgbSP[2] = p and 0x0000ff

            val rbsr = r1 - j.absoluteValue

            rb += rgbSP[0] * rbsr
            gb += rgbSP[1] * rbsr
            bb += rgbSP[2] * rbsr

            // Pixels right of centre feed the incoming sums and the rest feed the outgoing sums;
            // each slide subtracts the outgoing sum and adds the incoming sum.
            if (j > 0) {
                rbs += rgbSP[0]
                gbs += rgbSP[1]
                bbs += rgbSP[2]
            } else {
                routsum += rgbSP[0]
                goutsum += rgbSP[1]
                boutsum += rgbSP[2]
            }
        }
        var stackpointer = radius

        for (x in 0..wm) {
            r[yi] = dv[rb]
            g[yi] = dv[gb]
            b[yi] = dv[bb]
            rb -= routsum
            gb -= goutsum
            bb -= boutsum

            // The oldest slot holds the pixel leaving on the left and is refilled with the one
            // entering on the right.
            val rgbSP0 = rgb[(stackpointer - radius + div) % div]

            routsum -= rgbSP0[0]
            goutsum -= rgbSP0[1]
            boutsum -= rgbSP0[2]

            // This depends only on x, so it is computed on the first row and reused.
            if (y == 0) {
                vmin[x] = min(x + radius + 1, wm)
            }

            val p = pix[yw + vmin[x]]

            rgbSP0[0] = (p and 0xff0000) shr 16
            rgbSP0[1] = (p and 0x00ff00) shr 8
            rgbSP0[2] = p and 0x0000ff

            rbs += rgbSP0[0]
            gbs += rgbSP0[1]
            bbs += rgbSP0[2]

            rb += rbs
            gb += gbs
            bb += bbs

            // After advancing, the new centre moves from the incoming side to the outgoing side.
            stackpointer = (stackpointer + 1) % div
            val rgbSP = rgb[stackpointer % div]

            routsum +=  rgbSP[0]
            goutsum +=  rgbSP[1]
            boutsum +=  rgbSP[2]

            rbs -= rgbSP[0]
            gbs -= rgbSP[1]
            bbs -= rgbSP[2]

            yi++
        }
        yw += w
    }
    for (x in 0..wm) {
        rb = 0
        gb = 0
        bb = 0
        rbs = 0
        gbs = 0
        bbs = 0
        routsum = 0
        goutsum = 0
        boutsum = 0
        // max(0, yp) clamps rows above the top to row 0.
        var yp = -radius * w

        for (j in -radius..radius) {
            yi = max(0, yp) + x

            val rgbSP = rgb[radius + j]

            rgbSP[0] = r[yi]
            rgbSP[1] = g[yi]
            rgbSP[2] = b[yi]

            val rbsr = r1 - j.absoluteValue

            rb += r[yi] * rbsr
            gb += g[yi] * rbsr
            bb += b[yi] * rbsr

            if (j > 0) {
                rbs += rgbSP[0]
                gbs += rgbSP[1]
                bbs += rgbSP[2]
            } else {
                routsum += rgbSP[0]
                goutsum += rgbSP[1]
                boutsum += rgbSP[2]
            }
            // For h = 3 and radius 8, yp stops at row 2, so offsets 2..8 all read that row.
            if (j < hm) {
                yp += w
            }
        }
        yi = x
        sp = radius
        for (y in 0..hm) {
            // Keeps the source alpha; each averaged channel is at most 255.
            pix[yi] =
                (0xff000000.toInt() and pix[yi]) or (dv[rb] shl 16) or (dv[gb] shl 8) or dv[bb]

            rb -= routsum
            gb -= goutsum
            bb -= boutsum

            var rgbSP = rgb[((sp - radius) + div) % div]

            routsum -= rgbSP[0]
            goutsum -= rgbSP[1]
            boutsum -= rgbSP[2]

            if (x == 0) {
                // vmin now holds a row offset, row times w, filled on column 0 and clamped to hm.
                vmin[y] = min(y + r1, hm) * w
            }
            val p = x + vmin[y]

            rgbSP[0] = r[p]
            rgbSP[1] = g[p]
            rgbSP[2] = b[p]

            rbs += rgbSP[0]
            gbs += rgbSP[1]
            bbs += rgbSP[2]

            rb += rbs
            gb += gbs
            bb += bbs

            sp = (sp + 1) % div

            rgbSP = rgb[sp]

            routsum += rgbSP[0]
            goutsum += rgbSP[1]
            boutsum += rgbSP[2]

            rbs -= rgbSP[0]
            gbs -= rgbSP[1]
            bbs -= rgbSP[2]

            yi += w
        }
    }
    result.setPixels(pix, 0, w, 0, 0, w, h)
    bitmap.recycle()

    return result
}
