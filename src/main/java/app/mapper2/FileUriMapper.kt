package app.mapper2

import android.net.Uri
import time.UriUtils
import coil.request.Options
import java.io.File

/** Convert a file [Uri] to a [File]. */
class FileUriMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        // Returns null so that another mapper can handle remote uris, other schemes and relative
        // paths.
        if (!data.isFileUri()) return null

        // A `file:` uri keeps its filesystem path in the path part, but a scheme-less uri is
        // already a bare path.
        val path = if (data.scheme == "file") {
            data.path
        } else {
            data.toString()
        }

        return if (path != null) {
            File(path)
        } else {
            null
        }
    }

    private fun Uri.isFileUri(): Boolean {
        return !UriUtils.isRemoteUri(this) &&

            // Accept only uris without a scheme or with the `file:` scheme.
            (scheme == null || scheme == "file") &&

            (path ?: "").startsWith('/') &&

            UriUtils.getFile(this) != null
    }
}
