/*
 * Holds the base-level field copy that presentation filling runs first, and the dispatcher that
 * turns any reference entity into a ContentDto by its kind.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.BaseEntity
import com.sydarix.pfu.content_delivery_service.v1.model.Entity
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ReferenceEntity
import com.sydarix.qub.common.media.dto.library.ContentDto
import org.threeten.bp.format.DateTimeFormatter

fun BaseEntity.fillBaseContent(contentDto: ContentDto) {
    fillContentDto(contentDto)
    contentDto.setSource(source ?: "")
    contentDto.setSourceReference(sourceReference?.toSourceReferenceDto())
    contentDto.setInterests(interests?.toInterestsDto())
    // Dates are written as ISO date-time text, and a missing date becomes an empty string rather
    // than null.
    contentDto.activationDate = activationDate?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) } ?: ""
    contentDto.expirationDate = expirationDate?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) } ?: ""
    contentDto.setAdContext(advertisement?.context ?: emptyMap())
    contentDto.permissionId = permission?.id
    // Missing permission groups become an empty list, while a missing permission leaves the id
    // null.
    contentDto.permissionGroups = permission?.groups ?: emptyList()
    // Each permission information entry becomes a per-device details map under the same key, and
    // the whole map stays null when the entity has none.
    contentDto.permissionInformationMap = permissionsInformation?.mapValues { (_, value) ->
        value.toPermissionDetailsMap()
    }
    contentDto.absoluteUrl = absoluteUrl
    contentDto.owner = owner?.toContentOwnerEnum()
    contentDto.sponsors = sponsors?.toExternalLinkDtos()
}

fun ReferenceEntity.toContentDto(): ContentDto? {
    // Full entities go through EntityMapper, presentation entities through the presentation type
    // dispatcher, and any other reference through toReferenceDto.
    return when (this) {
        is Entity -> EntityMapper.toContentDto(this)
        is PresentationEntity -> toPresentationDto()
        else -> toReferenceDto()
    }
}
