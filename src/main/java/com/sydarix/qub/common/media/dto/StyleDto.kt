/*
 * Holds one card style; fromMap is the only place raw strings are converted, and every field has a
 * default, so a partial map still yields a style.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

/**
 * A card style from the remote configuration, read from one entry of the styles map. Colours stay
 * the configured strings; a flag is on only for "true"; an unknown logo format gives null.
 */
@Keep
data class StyleDto(
    val footerStartGradientBackgroundColor: String? = null,
    val footerEndGradientBackgroundColor: String? = null,
    val promotionalContent: String? = null,
    val isCard13SourceInFooterVisible: Boolean = false,
    val isCard2SourceVisible: Boolean = false,
    val logoSourceImageFormatInFooter: SourceImageFormat? = null,
) {
    /**
     * The logo format matches a constant whose name equals the string ignoring case, or whose
     * caption() equals it exactly; the first match in declaration order wins, and a missing key
     * gives null.
     */
    companion object {
        /**
         * toBoolean ignores case and returns false for null, so "TRUE" turns a flag on, while a
         * missing key or "yes" leaves it off.
         */
        fun fromMap(map: Map<String, String>): StyleDto = StyleDto(
            footerStartGradientBackgroundColor = map["footerStartGradientBackgroundColor"],
            footerEndGradientBackgroundColor = map["footerEndGradientBackgroundColor"],
            promotionalContent = map["promotionalContent"],
            isCard13SourceInFooterVisible = map["isCard13SourceInFooterVisible"].toBoolean(),
            isCard2SourceVisible = map["isCard2SourceVisible"].toBoolean(),
            logoSourceImageFormatInFooter = map["logoSourceImageFormatInFooter"]?.let { format ->
                SourceImageFormat.entries.firstOrNull { it.name.equals(format, true) || it.caption() == format }
            },
        )
    }
}
