/*
 * Encodes a string as a QR code with ZXing, using no margin, and shows it as a black-and-white
 * bitmap in an ImageView. A null string clears the image instead.
 */
package ui.ext

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType

fun ImageView.setQrCode(code: String?, forcedWidth: Int?, forcedHeight: Int?) {
    if (code == null) {
        // Resource id 0 removes the current drawable.
        setImageResource(0)
        return
    }

    val multiFormatWriter = com.google.zxing.MultiFormatWriter()
    try {
        // A null forced width or height falls back to the view's current width or height.
        val bitMatrix = multiFormatWriter.encode(
            code,
            BarcodeFormat.QR_CODE,
            forcedWidth ?: this.width,
            forcedHeight ?: this.height,
            mapOf(EncodeHintType.MARGIN to 0)
        )

        val bitmapWidth: Int = bitMatrix.width
        val bitmapHeight: Int = bitMatrix.height

        // Pixels are stored row by row, so pixel (x, y) sits at y * width + x. For example, in a
        // matrix 3 wide, pixel (2, 1) lands at index 5.
        val pixelArray = IntArray(bitmapWidth * bitmapHeight)

        for (y in 0 until bitmapHeight) {
            val offset = y * bitmapWidth
            for (x in 0 until bitmapWidth) {
                pixelArray[offset + x] = if (bitMatrix[x, y]) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
            }
        }

        val bitmap =
            Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                .apply {
                    // The stride equals bitmapWidth because pixelArray has no padding between
                    // rows.
                    setPixels(
                        pixelArray,
                        0,
                        bitmapWidth,
                        0,
                        0,
                        bitmapWidth,
                        bitmapHeight
                    )
                }

        setImageBitmap(bitmap)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
