/*
 * Ad content item holding mobile and tablet size strings. It is fixed to the AD typology and has a
 * mutable parent alias, with value-style equality and a text form.
 */
package app.content.model

import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto

class AdDto(
    val mobileSizes: List<String>,
    val tabletSizes: List<String>
) : ContentDto() {
    override val typology = TypologyEnum.AD

    override var parentAlias: String? = null

    /**
     * Equality and hashCode use only the two size lists, so typology, parentAlias and inherited
     * fields play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdDto) return false

        if (mobileSizes != other.mobileSizes) return false
        if (tabletSizes != other.tabletSizes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mobileSizes.hashCode()
        result = 31 * result + tabletSizes.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdDto(mobileSizes=$mobileSizes, tabletSizes=$tabletSizes)"
    }
}
