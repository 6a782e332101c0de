// Stand-in for Glide's RequestOptions: placeholder, error, format, downsampling and transformations of a load.
package com.bumptech.glide.request

import android.graphics.Bitmap
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

open class RequestOptions {
    internal var placeholderId: Int? = null
    internal var errorId: Int? = null
    /**
     * Glide's RequestOptions sets these through format() and downsample(); this stub declares no
     * such setters.
     */
    internal var format: DecodeFormat? = null
    internal var downsample: DownsampleStrategy? = null
    internal val transformations = mutableListOf<Transformation<Bitmap>>()

    fun placeholder(resourceId: Int): RequestOptions = also { placeholderId = resourceId }

    fun error(resourceId: Int): RequestOptions = also { errorId = resourceId }

    fun transform(transformation: Transformation<Bitmap>): RequestOptions = also {
        transformations.clear()
        transformations.add(transformation)
    }

    /** Takes every option the other set. */
    internal fun mergeFrom(other: RequestOptions) {
        other.placeholderId?.let { placeholderId = it }
        other.errorId?.let { errorId = it }
        other.format?.let { format = it }
        other.downsample?.let { downsample = it }
        if (other.transformations.isNotEmpty()) {
            transformations.clear()
            transformations.addAll(other.transformations)
        }
    }
}
