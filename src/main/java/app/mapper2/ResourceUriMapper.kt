/*
 * Rewrites android.resource URIs of the form pkg/type/name into pkg/id, and returns null for any
 * other URI.
 */
package app.mapper2

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

/** Converts `android.resource` [Uri]s that name a resource by type and name to [Uri]s that use its id. */
class ResourceUriMapper: Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri()) return null

        val authority = data.authority.orEmpty()
        val pm = options.context.packageManager
        // This call throws NameNotFoundException when no package matches the authority, and the
        // exception is not caught here.
        val res = pm.getResourcesForApplication(authority)

        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = res.getIdentifier(name, type, authority)
        check(id != 0) { "Invalid android.resource URI: $data" }

        return "android.resource://$authority/$id".toUri()
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        // Requiring exactly two path segments makes the pathSegments[0] and [1] lookups in map
        // in-bounds.
        return scheme == "android.resource" && !authority.isNullOrBlank() && pathSegments.size == 2
    }

}
