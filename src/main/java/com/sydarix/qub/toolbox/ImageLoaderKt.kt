/*
 * Loads images into ImageViews through Glide, plus two helpers that return a Bitmap. The three
 * ImageView entry points differ only in the arguments they pass to loadImageWithOptions. That
 * function sends URLs ending in .svg to loadSvg and everything else through a Glide request
 * decoded as RGB_565, with an optional placeholder, downsampling and transformation. loadSvg keeps
 * its request builder on the shared t1_2.e instance, so each SVG call replaces the builder left by
 * the previous one.
 */
package com.sydarix.qub.toolbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.leanback.widget.t1_2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import glide.GlideRequests
import glide.SvgRequestListener
import transformation.ImageTransformation

/**
 * Applies ImageTransformation(15, 2) on top of the standard request; a null receiver makes the
 * whole call do nothing.
 */
fun ImageView?.loadImage(
    placeholder: Int?,
    url: String?
) {
    loadImageWithOptions(
        imageView = this,
        placeholder = placeholder,
        url = url,
        downsampleStrategy = DownsampleStrategy.a,
        resourceId = null,
        transformation = ImageTransformation(15, 2)
    )
}

/**
 * Same request as loadImage but without a transformation, so the image is drawn as decoded.
 */
fun ImageView?.loadImageWithDefaults(
    placeholder: Int?,
    url: String?,
) {
    loadImageWithOptions(
            imageView = this,
            placeholder = placeholder,
            url = url,
            downsampleStrategy = DownsampleStrategy.a,
            resourceId = null,
            transformation = null
    )
}

/**
 * url is passed as null, so the SVG branch is never taken and Glide loads resourceId.
 */
fun loadResourceImage(
    imageView: ImageView?,
    placeholder: Int?,
    resourceId: Int?,
) {
    loadImageWithOptions(
        imageView = imageView,
        placeholder = placeholder,
        url = null,
        downsampleStrategy = DownsampleStrategy.a,
        resourceId = resourceId,
        transformation = null
    )
}

/**
 * resourceId takes priority over url: when it is set, the .svg check is skipped and Glide loads
 * the resource. Example: url "a/logo.svg" with resourceId null goes to loadSvg, while "a/logo.SVG"
 * goes through Glide because endsWith is case-sensitive.
 */
fun loadImageWithOptions(
    imageView: ImageView?,
    placeholder: Int? = null,
    url: String?,
    downsampleStrategy: DownsampleStrategy? = null,
    resourceId: Int? = null,
    transformation: Transformation<Bitmap>? = null,
) {
    if (imageView == null) {
        return
    }

    // Check for SVG in the URL
    if (resourceId == null && url != null && url.endsWith(".svg")) {
        loadSvg(imageView.context, url, imageView)
        return;
    }

    // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4, with no alpha channel.
    val glide = Glide.with(imageView.context)
    val requestBuilder: RequestBuilder<*>? = if (resourceId != null) {
        glide
            .load(resourceId)
            .format(DecodeFormat.PREFER_RGB_565) ?: glide
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
    } else {
        glide
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
    }
    requestBuilder!!

    // Each option is applied only when given; a null placeholder, downsample strategy or
    // transformation leaves Glide's default in place.
    placeholder?.let {
        requestBuilder.placeholder(it)
    }
    downsampleStrategy?.let {
        requestBuilder.downsample(it)
    }
    transformation?.let {
        requestBuilder.apply(
            RequestOptions()
            .transform(it)
        )
    }

    requestBuilder.z()
    requestBuilder.into(imageView)
}

/**
 * Blocks the calling thread on the Glide future until the bitmap is ready, so it belongs off the
 * main thread; a failed load makes get() throw rather than return.
 */
fun loadBitmap(context: Context, placeholder: Int?, url: String?): Bitmap {
    return if(placeholder != null) {
        val requestBuilder = Glide.with(context).asBitmap().load(url).placeholder(placeholder)
        val submit = requestBuilder.submit()
        submit.get()!!
    } else {
        val requestBuilder = Glide.with(context).asBitmap().load(url)
        val submit = requestBuilder.submit()
        submit.get()!!
    }
}

/**
 * Decodes straight from the file path without Glide; null or empty input returns null, and so does
 * a file BitmapFactory cannot decode.
 */
fun loadBitmapFromFile(imageUrl: String?): Bitmap? {
     if(imageUrl?.isNotEmpty() == true) {
         return android.graphics.BitmapFactory.decodeFile(imageUrl)
    }

    return null
}

/**
 * *** SVG Image view
 */

private fun loadSvg(context: Context, url: String, view: ImageView) {
    // The shared t1_2.e instance is created only while it is still null, so later calls reuse it.
    if (t1_2.e == null) {
        t1_2.e = t1_2(1)
    }
    val instance = t1_2.e!!
    val glideRequests = Glide.with(context) as GlideRequests
    // The builder is rebuilt on every call, so settings an earlier call stored on it do not carry
    // over.
    instance.d = glideRequests.`as`(PictureDrawable::class.java).R().S(SvgRequestListener())

    val current = t1_2.e
    val uri = Uri.parse(url)
    // Placeholder and error drawables are only applied when both are set
    if (current.b != -1 && current.c != -1) {
        (current.d as RequestBuilder<*>).apply(RequestOptions().placeholder(current.b).error(current.c))
    }
    (current.d as RequestBuilder<*>).load(uri).into(view)
}
