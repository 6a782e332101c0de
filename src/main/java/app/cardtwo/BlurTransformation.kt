package app.cardtwo

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(
    private val radius: Int = 8,
    private val scale: Float = 0.5f
): Transformation {
    /**
     * The key holds both radius and scale, so instances differing in either keep separate
     * cached results.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$scale"

    /**
     * Falls back to the unblurred input when blur returns null, as for a radius below 1.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap =
        input.blur(scale, radius) ?: input

    override fun equals(other: Any?) =
        this === other || other is BlurTransformation && radius == other.radius && scale == other.scale

    override fun hashCode() = 31 * radius.hashCode() + scale.hashCode()
}
