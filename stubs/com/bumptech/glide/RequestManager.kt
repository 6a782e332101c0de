// Stand-in for Glide's RequestManager: starts requests for a context.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

open class RequestManager(private val glide: Glide, private val context: Context) {
    /** A drawable load of the model: a URL string, a Uri or a drawable resource id. */
    fun load(model: Any?): RequestBuilder<Drawable> = `as`(Drawable::class.java).load(model)

    fun asBitmap(): RequestBuilder<Bitmap> = `as`(Bitmap::class.java)

    open fun <T> `as`(resourceClass: Class<T>): RequestBuilder<T> = RequestBuilder(glide, context, resourceClass)
}
