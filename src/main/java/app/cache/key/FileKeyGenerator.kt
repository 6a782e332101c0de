/*
 * Builds Coil cache keys for files from their path, optionally suffixed with ':' and the
 * last-modified timestamp.
 */
package app.cache.key

import coil.request.Options
import java.io.File

class FileKeyGenerator (private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyGenerator<File> {

    /**
     * With the flag on, /a/b.png modified at 1700 gives "/a/b.png:1700", so a rewritten file gets
     * a new key.
     */
    override fun cacheKey(data: File, options: Options): String =
        if (addLastModifiedToFileCacheKey) data.path + ":" + data.lastModified()
        else data.path
}
