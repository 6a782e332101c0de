/*
 * Builds Coil cache keys for URIs: Android resource URIs get '-' plus the k_2.l result for the
 * context's resource configuration appended, while all other URIs use their string form unchanged.
 */
package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import time.k_2

class UriKeyGenerator : CacheKeyGenerator<Uri> {

    override fun cacheKey(data: Uri, options: Options): String =
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + '-' + k_2.l(options.context.resources.configuration)
        }
        else {
            data.toString()
        }
}
