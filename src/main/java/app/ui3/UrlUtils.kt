/*
 * Helpers that build and adjust URL strings: image URLs get crop and width query parameters, hosts
 * get a www prefix, image paths are joined to or stripped from a base URL, and a link's scheme and
 * host are matched against internal prefixes. Several helpers return an empty string for blank
 * input instead of failing.
 */
package app.ui3

import android.net.Uri
import androidx.core.net.toUri
import app.util2.roundUpToHundred
import com.sydarix.qub.common.media.dto.SourceImageFormat

/**
 * The width goes through roundUpToHundred before being appended as the width query parameter; a
 * null or blank url gives an empty string.
 */
fun withWidthParam(url: String?, width: Int): String {
    return url.applyImageParams("width", roundUpToHundred(width).toString())
}

fun addWwwPrefix(url: String): String {
    if (url.isBlank()) return ""

    val uri = url.toUri()
    val host = uri.host ?: ""

    // Check if the host already starts with "www."
    if (host.startsWith("www.")) return url

    // Add "www." if not present
    val newHost = "www.$host"
    val newUri = Uri.Builder()
        .scheme(uri.scheme)
        .encodedQuery(uri.encodedQuery)
        .encodedFragment(uri.encodedFragment)
        .path(uri.path)
        .authority(newHost)
        .build()
        .toString()

    return newUri
}

private fun String?.applyImageParams(sizeQueryParamKey: String, sizeQueryParamKeyValue: String): String {
    if (!this.isNullOrBlank()) {
        val uri = this.toUri()
        val xParam = uri.getQueryParameter("x")
        val yParam = uri.getQueryParameter("y")
        val wParam = uri.getQueryParameter("w")
        val hParam = uri.getQueryParameter("h")
        val impolicyParam = uri.getQueryParameter("impolicy")

        // The size is appended alone only when all five crop parameters are present; otherwise the
        // whole crop set is appended with zeros, so a URL with no query gets
        // ?x=0&y=0&w=0&h=0&impolicy=crop-resize&width=N.
        return if (xParam != null && yParam != null && wParam != null && hParam != null && impolicyParam != null) {
            this + buildQueryParam(sizeQueryParamKey, sizeQueryParamKeyValue)
        } else {
            // Missing crop parameters are added with zero values before the size parameter
            this + uri.querySeparator() +
                "x=0" +
                buildQueryParamOrZero("y") +
                buildQueryParamOrZero("w") +
                buildQueryParamOrZero("h") +
                buildQueryParam("impolicy", "crop-resize") +
                buildQueryParam(sizeQueryParamKey, sizeQueryParamKeyValue)
        }
    }
    return ""
}

private fun Uri.querySeparator(): String {
    // Uses ? only when the URI has no query parameters yet.
    return if (this.queryParameterNames.isEmpty()) "?" else "&"
}

fun joinImagePath(baseUrl: String, imagePath: String): String {
    return if (!imagePath.isBlank()) "$baseUrl/$imagePath" else ""
}

private fun buildQueryParam(queryParam: String, value: String): String {
    return "&$queryParam=$value"
}

fun buildQueryParamOrZero(queryParam: String, value: String = "0"): String {
    return buildQueryParam(queryParam, value)
}

fun buildSvgUrl(baseUrl: String, identifier: String, format: SourceImageFormat): String {
    return if (!identifier.isBlank()) "$baseUrl/$identifier/${format.caption()}.svg" else ""
}

fun isInternalLink(url: String, internalLinks: Map<String, String?>?): Boolean {
    return try {
        val uri = url.toUri()
        val host = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.host)
            .build().toString()

        return internalLinks?.values?.any { it != null && host.startsWith(it) } ?: false
    } catch (e: Exception) {
        false
    }
}

fun removeBasePrefix(baseUrl: String, imagePath: String): String {
    // Returns imagePath unchanged when it does not start with baseUrl followed by a slash.
    return imagePath.removePrefix("$baseUrl/")
}
