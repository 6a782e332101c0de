/*
 * Maps an Advertisement to an AdDto holding its mobile sizes, tablet sizes and context, and wraps
 * that AdDto in a standalone content list.
 */
package app.content.mapping2

import app.content.model.AdDto
import com.sydarix.pfu.content_delivery_service.v1.model.Advertisement
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum

internal fun Advertisement.toAdConfigDto(): AdDto {
  return AdDto(
    mobileSizes = mobileSizes ?: emptyList(),
    tabletSizes = tabletSizes ?: emptyList(),
  ).apply {
    setAdContext(context)
  }
}

internal fun Advertisement.toAdContentListDto(): ContentListDto {
  // The list always holds exactly one entry, typed STANDALONE, and both trailing string arguments
  // are empty.
  return ContentListDto(
    listOf(toAdConfigDto()),
    ContentListTypeEnum.STANDALONE,
    "",
    ""
  )
}
