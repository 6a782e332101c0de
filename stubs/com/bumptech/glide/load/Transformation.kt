// Stand-in for Glide's Transformation: changes a loaded resource for the size it is shown at.
package com.bumptech.glide.load

import android.content.Context

/**
 * This stub takes and returns the resource itself and has no cache key methods, unlike Glide's
 * Transformation, which works on a Resource wrapper and extends Key.
 */
interface Transformation<T> {
    /** The resource transformed for a target of outWidth by outHeight pixels. */
    fun transform(context: Context, resource: T, outWidth: Int, outHeight: Int): T
}
