package app.processing

import android.graphics.Bitmap
import coil.size.Size

/**
 * An operation on a [Bitmap].
 */
internal interface BitmapProcessor {
    /**
     * Key identifying this processor.
     */
    val tag: String

    /**
     * Processes an input [Bitmap] and returns a result [Bitmap].
     */
    suspend fun process(input: Bitmap, size: Size): Bitmap?
}
