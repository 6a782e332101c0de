// Stand-in for Glide's RequestListener: told whether a load failed or its resource is ready.
package com.bumptech.glide.request

interface RequestListener<R> {
    /**
     * Both callbacks lack the Target argument that Glide's RequestListener passes, and
     * onResourceReady lacks the DataSource argument.
     */
    fun onLoadFailed(e: Throwable?, model: Any?, isFirstResource: Boolean): Boolean

    fun onResourceReady(resource: R, model: Any?, isFirstResource: Boolean): Boolean
}
