package app.mapper2

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

/** Convert a [String] to a [Uri]. */
class StringUriMapper : Mapper<String, Uri> {
    /**
     * Never returns null, so no string is rejected.
     */
    override fun map(data: String, options: Options): Uri {
        return data.toUri()
    }
}
