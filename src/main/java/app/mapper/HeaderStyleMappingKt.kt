/*
 * Maps a HeaderStyle to a HeaderStyleDto; null background images become an empty list.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.HeaderStyle
import com.sydarix.qub.common.media.dto.HeaderStyleDto
import com.sydarix.qub.common.media.dto.library.TextColorEnum

fun HeaderStyle.toHeaderStyleDto(): HeaderStyleDto {
    // The text colour is matched by enum name, and a null colour or a name that TextColorEnum
    // lacks falls back to WHITE.
    val colorName = textColor?.name ?: TextColorEnum.WHITE.name
    val textColor = try {
        TextColorEnum.valueOf(colorName)
    } catch (iae: IllegalArgumentException) {
        null
    } ?: TextColorEnum.WHITE
    return HeaderStyleDto(
        textColor = textColor,
        backgroundImages = backgroundImages?.toRatioImageDtoList() ?: emptyList(),
        headerImage = headerImage?.toRatioImageDto()
    )
}
