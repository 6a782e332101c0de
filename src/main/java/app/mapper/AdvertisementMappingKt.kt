/*
 * Maps an Advertisement to an AdDto, with null mobile or tablet size lists becoming empty, and can
 * wrap that ad as the only entry of a list.
 */
package app.mapper

import app.content.model.AdDto
import com.sydarix.pfu.mobile.service.v2.model.Advertisement
import com.sydarix.qub.common.media.dto.library.ContentListDto
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum

fun Advertisement.toAdDto(): AdDto {
    val adDto = AdDto(
        mobileSizes = mobileSizes ?: emptyList(),
        tabletSizes = tabletSizes ?: emptyList()
    )
    adDto.setAdContext(context)
    return adDto
}

/**
 * Wraps the single ad in a STANDALONE list.
 */
fun Advertisement.toContentListDto(): ContentListDto {
    // Each call builds a new AdDto through toAdDto.
    return ContentListDto(
        contents = listOf(toAdDto()),
        contentListType = ContentListTypeEnum.STANDALONE
    )
}
