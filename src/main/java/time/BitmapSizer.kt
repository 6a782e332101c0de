package time

import android.graphics.Bitmap

/** Measures bitmaps for the memory caches' size budgets. */
object BitmapSizer {
    /** The bytes the bitmap's pixels take in memory. */
    fun sizeOf(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
