/*
 * Resolves a card style from app configuration. A style name is looked up first by content slug,
 * then by source, and is then built into a style object from the named styles map. A slug match
 * wins over a source match, and a blank or unknown key gives null at each step.
 */
package style

import app.config2.AppConfigProvider
import app.util2.letIfNotBlank
import com.sydarix.qub.common.media.dto.StyleDto

class StyleService(val configService: AppConfigProvider) : StyleProvider {
    companion object

    private fun findStyleByName(styleName: String?): StyleDto? = styleName?.letIfNotBlank { name ->
            configService.stylesConfig.stylesMap[name]?.let { styleMap ->
                    StyleDto.fromMap(styleMap)
                }
        }

    /**
     * Gives null for a null, blank or unmapped slug, or when the slug has no usable name. For
     * example, a slug mapped only to allCardStyle returns that style whether or not isFirstCard is
     * set.
     */
    private fun findStyleForSlug(slug: String?, isFirstCard: Boolean): StyleDto? = slug?.letIfNotBlank { slug ->
            if (configService.apiConfig.contentStylesMap.containsKey(slug)) {
                    val styleKey = styleKey(isFirstCard)
                    // Falls back to the generic card style when no style is set for the requested key
                    val styleName = configService.apiConfig.contentStylesMap[slug]?.get(styleKey)
                        ?: if (styleKey != "allCardStyle") {
                                configService.apiConfig.contentStylesMap[slug]?.get("allCardStyle")
                            } else null
                    findStyleByName(styleName)
                } else {
                    null
                }
        }

    private fun findStyleForSource(source: String?): StyleDto? = source?.letIfNotBlank { source ->
            if (configService.sourceStylesConfig.sourceStylesMap.containsKey(source)) {
                    // Sources only use the generic allCardStyle entry, so isFirstCard has no
                    // effect here.
                    val styleName = configService.sourceStylesConfig.sourceStylesMap[source]?.get("allCardStyle")
                    findStyleByName(styleName)
                } else {
                    null
                }
        }

    private fun styleKey(isFirstCard: Boolean): String = if (isFirstCard) "firstCardStyle" else "allCardStyle"

    override fun getStyle(slug: String?, source: String?, isFirstCard: Boolean): StyleDto? = findStyleForSlug(slug, isFirstCard) ?: findStyleForSource(source)
}
