package time

import android.net.Uri
import java.io.File

/** Uri checks for the image loader's mappers. */
object UriUtils {
    /** Whether the uri points to a network resource (http or https). */
    fun isRemoteUri(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"

    /** The file the uri's path names, or null when the path has no segment. */
    fun getFile(uri: Uri): File? = uri.path?.takeIf { uri.pathSegments.isNotEmpty() }?.let(::File)
}
