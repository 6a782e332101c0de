/*
 * Builds a PageDto from a page presentation entity's subtypology name, which is empty when absent,
 * then fills presentation fields.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.PagePresentationEntity
import com.sydarix.qub.common.media.dto.PageDto

fun PagePresentationEntity.toPagePresentationDto(): PageDto =
    PageDto(subTypology?.name ?: "").also { fillPresentationContent(it) }
