/*
 * Compares a page's type with a fixed string by exact, case-sensitive equality.
 */
package pages

import com.sydarix.qub.common.media.dto.PageDto

/**
 * A page is a theme page when its type is the THEME page sub-typology.
 */
object PageThemeChecker {
    private const val THEME = "THEME"

    fun isPageTheme(page: PageDto): Boolean = page.type == THEME
}
