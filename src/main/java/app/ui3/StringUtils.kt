/*
 * String helpers for URI encoding, converting HTML to Spanned, and a case-sensitive .svg suffix
 * check.
 */
package app.ui3

import android.net.Uri
import android.text.Html
import android.text.Spanned

fun String.encodeUrl(): String {
    return Uri.encode(this)
}

fun String.toSpannedHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
}

fun String.isSvgUrl()  = this.endsWith(".svg")
