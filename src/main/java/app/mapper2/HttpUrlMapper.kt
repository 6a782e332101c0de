package app.mapper2

import okhttp3.HttpUrl
import coil.request.Options

/** Convert an [HttpUrl] to a [String]. */
class HttpUrlMapper : Mapper<HttpUrl, String> {
    /**
     * Always returns a string, so this mapper handles every HttpUrl.
     */
    override fun map(data: HttpUrl, options: Options) = data.toString()
}
