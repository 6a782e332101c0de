/*
 * Turns an Int into an android.resource URI for the context's own package. It does so only when
 * the context's resources know that id; otherwise it returns null, as the Mapper contract allows.
 */
package app.mapper2

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

/**
 * Maps an Android resource id [Int] to an `android.resource` [Uri].
 */
class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        if (!data.isResourceId(options.context)) return null

        return "android.resource://${options.context.packageName}/$data".toUri()
    }

    /**
     * getResourceEntryName throws NotFoundException for an unknown id, and that exception becomes
     * false here.
     */
    private fun Int.isResourceId(context: Context) = try {
        context.resources.getResourceEntryName(this) != null
    } catch (_: Resources.NotFoundException) {
        false
    }

}
