/*
 * String helpers for removing HTML tags and double quotes, UTF-8 URL decoding, and running a block
 * only on non-blank text.
 */
package app.util2

import java.net.URLDecoder

fun String.stripHtmlTags(): String {
    return replace("<.*?>".toRegex(), "")
}

fun String.stripQuotes(): String {
    return replace("\"", "")
}

fun String.urlDecode(): String {
    return URLDecoder.decode(this, "UTF-8")
}

inline fun <R> String.letIfNotBlank(block: (String) -> R): R? {
    return if (isNotBlank()) block(this) else null
}
