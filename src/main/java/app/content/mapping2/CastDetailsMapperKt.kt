/*
 * Copies the director and cast members of a cast details entity into a CastDetailsDto.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.CastDetailsEntity
import com.sydarix.qub.common.media.dto.CastDetailsDto

fun CastDetailsEntity.toCastDetailsDto(): CastDetailsDto {
    return CastDetailsDto(director, castMembers)
}
