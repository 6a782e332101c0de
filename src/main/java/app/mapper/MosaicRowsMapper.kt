/*
 * Copies the three screen-size values from MosaicRows into a MosaicRowsDto unchanged.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.MosaicRows
import com.sydarix.qub.common.media.dto.MosaicRowsDto

fun MosaicRows.toMosaicRowsDto(): MosaicRowsDto = MosaicRowsDto(
    screenSizeXS = screenSizeXS,
    screenSizeS = screenSizeS,
    screenSizeL = screenSizeL)
