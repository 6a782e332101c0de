package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.BaseEntity
import com.sydarix.pfu.content_delivery_service.v1.model.Entity
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ReferenceEntity
import com.sydarix.qub.common.media.dto.library.ContentDto
import org.threeten.bp.format.b_2

/**
 * These assignments run after fillContentDto, so they override any field the two calls share.
 */
fun BaseEntity.fillBaseContent(contentDto: ContentDto) {
    fillContentDto(contentDto)
    contentDto.source = source ?: ""
    contentDto.sourceReference = sourceReference?.toSourceReferenceDto()
    contentDto.interests = interests?.toInterestsDto()
    // A missing date becomes an empty string, not null, and expirationDate works the same way.
    contentDto.activationDate = activationDate?.let { b_2.j.a(it) } ?: ""
    contentDto.expirationDate = expirationDate?.let { b_2.j.a(it) } ?: ""
    // A missing advertisement or permission gives empty collections, but permissionId and
    // permissionInformationMap stay null.
    contentDto.adContext = advertisement?.context ?: emptyMap()
    contentDto.permissionId = permission?.id
    contentDto.permissionGroups = permission?.groups ?: emptyList()
    contentDto.permissionInformationMap = permissionsInformation?.mapValues { (_, value) ->
        value.toPermissionDetailsMap()
    }
    contentDto.absoluteUrl = absoluteUrl
    contentDto.owner = owner?.toContentOwnerEnum()
    contentDto.sponsors = sponsors?.toExternalLinkDtos()
}

fun ReferenceEntity.toContentDto(): ContentDto? {
    // Entity is tested before PresentationEntity, so a type that is both maps as an Entity; any
    // other type falls back to toReferenceDto.
    return when (this) {
        is Entity -> toContentDto()
        is PresentationEntity -> toPresentationDto()
        else -> toReferenceDto()
    }
}
