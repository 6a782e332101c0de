// Stand-in for Glide's RequestBuilder: collects a load's options and runs it with Coil, into a view or as a future.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.executeBlocking
import coil.fetch.SourceResult
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import coil.size.Size
import coil.size.pxOrElse
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.caverock.androidsvg.SVG
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class RequestBuilder<T>(
    private val glide: Glide,
    private val context: Context,
    private val resourceClass: Class<T>,
) {
    private var model: Any? = null
    private val options = RequestOptions()
    private var crossfade = false
    private var listener: RequestListener<T>? = null

    fun load(model: Any?): RequestBuilder<T> = also { this.model = model }

    fun format(format: DecodeFormat): RequestBuilder<T> = also { options.format = format }

    fun placeholder(resourceId: Int): RequestBuilder<T> = also { options.placeholder(resourceId) }

    fun downsample(strategy: DownsampleStrategy): RequestBuilder<T> = also { options.downsample = strategy }

    fun apply(requestOptions: RequestOptions): RequestBuilder<T> = also { options.mergeFrom(requestOptions) }

    /** The call the code names z: the image is shown without animation. */
    fun z(): RequestBuilder<T> = also { crossfade = false }

    /** The call the code names R: the image cross-fades in. */
    fun R(): RequestBuilder<T> = also { crossfade = true }

    /** The call the code names S: the listener is told of the result. */
    fun S(listener: RequestListener<T>?): RequestBuilder<T> = also { this.listener = listener }

    /** Loads into the view, replacing any load the view had. */
    fun into(view: ImageView) {
        // No thread check here, unlike Glide, whose into(ImageView) throws when called off the
        // main thread; this stub also returns nothing, where Glide returns the view's target.
        glide.imageLoader.enqueue(coilRequest(ImageRequest.Builder(view.context)).target(view).build())
    }

    /** Loads off the calling thread; get() waits for the resource and throws when the load failed. */
    fun submit(): Future<T> {
        val request = coilRequest(ImageRequest.Builder(context)).allowHardware(false).build()
        val task = FutureTask {
            when (val result = glide.imageLoader.executeBlocking(request)) {
                is SuccessResult -> resourceClass.cast(
                    if (resourceClass == Bitmap::class.java) result.drawable.toBitmap() else result.drawable
                )
                is ErrorResult -> throw result.throwable
            }
        }
        submitExecutor.execute(task)
        return task
    }

    private fun coilRequest(builder: ImageRequest.Builder): ImageRequest.Builder {
        builder.data(model).crossfade(crossfade).allowRgb565(options.format == DecodeFormat.PREFER_RGB_565)
        options.placeholderId?.let { builder.placeholder(it) }
        options.errorId?.let { builder.error(it) }
        options.downsample?.let { builder.scale(it.scale) }
        if (options.transformations.isNotEmpty()) {
            builder.transformations(options.transformations.map { BitmapTransformationStep(context, it) })
        }
        if (resourceClass == PictureDrawable::class.java) {
            builder.decoderFactory(SvgPictureDecoder.Factory())
        }
        // The Boolean results of the listener are ignored here, so the image or error drawable
        // always reaches the view; in Glide, a listener that returns true keeps the result from
        // reaching the target. isFirstResource is always passed as true.
        listener?.let { requestListener ->
            builder.listener(
                onError = { _, result -> requestListener.onLoadFailed(result.throwable, model, true) },
                onSuccess = { _, result ->
                    @Suppress("UNCHECKED_CAST")
                    requestListener.onResourceReady(result.drawable as T, model, true)
                },
            )
        }
        return builder
    }

    /** Runs a Glide bitmap transformation as a step of Coil's pipeline. */
    private class BitmapTransformationStep(
        private val context: Context,
        private val transformation: Transformation<Bitmap>,
    ) : coil.transform.Transformation {
        override val cacheKey: String = "${transformation.javaClass.name}:${transformation.hashCode()}"

        override suspend fun transform(input: Bitmap, size: Size): Bitmap =
            transformation.transform(context, input, size.width.pxOrElse { input.width }, size.height.pxOrElse { input.height })
    }

    /** Decodes an SVG document into a PictureDrawable, the resource an as(PictureDrawable) load asks for. */
    private class SvgPictureDecoder(private val result: SourceResult) : Decoder {
        override suspend fun decode(): DecodeResult {
            val svg = result.source.source().inputStream().use { SVG.getFromInputStream(it) }
            return DecodeResult(PictureDrawable(svg.renderToPicture()), isSampled = false)
        }

        class Factory : Decoder.Factory {
            override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder =
                SvgPictureDecoder(result)
        }
    }

    private companion object {
        val submitExecutor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "glide-submit").apply { isDaemon = true } }
    }
}
