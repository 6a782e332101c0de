/*
 * Copies the XS, S and L mosaic row counts into a MosaicRowsDto, field for field.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.MosaicRows
import com.sydarix.qub.common.media.dto.MosaicRowsDto

fun MosaicRows.toMosaicRowsDto() = MosaicRowsDto(
    screenSizeXS = mosaicRowsXS,
    screenSizeS = mosaicRowsS,
    screenSizeL = mosaicRowsL,
)
