/*
 * Maps a page entity to a PageDto from its subtypology name, which is empty when absent, plus its
 * header and header title, then populates common entity content.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.PageEntity
import com.sydarix.qub.common.media.dto.PageDto

fun PageEntity.toPageDto(): PageDto {
    return PageDto(
        subTypology?.name ?: "",
        header = header?.toHeaderDto(),
        headerTitle = headerTitle
    ).also {
        EntityMapper.populateContent(this, it)
    }
}
