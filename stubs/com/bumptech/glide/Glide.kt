// Stand-in for Glide's Glide: the entry point of image loads, handed on to Coil's image loader.
package com.bumptech.glide

import android.content.Context
import coil.Coil
import coil.ImageLoader
import glide.GlideRequests

class Glide private constructor(context: Context) {
    internal val imageLoader: ImageLoader = Coil.imageLoader(context)

    /** Empties the disk cache of loaded images. */
    @OptIn(coil.annotation.ExperimentalCoilApi::class)
    fun clearDiskCache() {
        // No thread check here, unlike Glide, whose clearDiskCache throws when called on the main
        // thread.
        imageLoader.diskCache?.clear()
    }

    companion object {
        @Volatile
        private var instance: Glide? = null

        @JvmStatic
        fun get(context: Context): Glide =
            instance ?: synchronized(this) {
                instance ?: Glide(context.applicationContext).also { instance = it }
            }

        /** Starts loads tied to the context; the app's generated request manager is GlideRequests. */
        @JvmStatic
        fun with(context: Context): RequestManager = GlideRequests(get(context), context)
    }
}
