/*
 * Copies fields shared by base entities onto a ContentDto and picks the DTO mapper for a reference
 * entity by its runtime type. fillCommonFields mutates the given DTO in place after
 * fillContentDto. Missing strings, lists, progress and teaser mode become "", empty collections,
 * 0.0 or false. Source reference, interests, permission id, permission information, owner and
 * sponsors stay null when absent.
 */
package app.mapper

import app.content.model.ExtraData
import com.sydarix.pfu.mobile.service.v2.model.BaseEntity
import com.sydarix.pfu.mobile.service.v2.model.Entity
import com.sydarix.pfu.mobile.service.v2.model.PresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.ReferenceEntity
import com.sydarix.qub.common.media.dto.library.ContentDto
import org.threeten.bp.format.DateTimeFormatter

fun BaseEntity.fillCommonFields(contentDto: ContentDto, extraData: ExtraData?) {
    // This runs first, so the assignments below override anything it set on the same fields.
    fillContentDto(contentDto)
    contentDto.apply {
        setSource(this@fillCommonFields.source ?: "")
        setSourceReference(this@fillCommonFields.sourceReference?.toSourceReferenceDto())
        setInterests(this@fillCommonFields.interests?.toInterestsDto())
        // Dates become ISO_DATE_TIME text, or an empty string rather than null when absent.
        activationDate = this@fillCommonFields.activationDate?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) } ?: ""
        expirationDate = this@fillCommonFields.expirationDate?.let { DateTimeFormatter.ISO_DATE_TIME.format(it) } ?: ""
        setAdContext(advertisement?.context ?: emptyMap())
        progress = this@fillCommonFields.progress ?: 0.0
        permissionId = permission?.id
        permissionGroups = permission?.groups ?: emptyList()
        // Each value is converted separately, and the whole map stays null when
        // permissionsInformation is null.
        permissionInformationMap = permissionsInformation?.mapValues {
            it.value.toPermissionDetailsMap()
        }
        absoluteUrl = this@fillCommonFields.absoluteUrl
        owner = this@fillCommonFields.owner?.toContentOwnerEnum()
        // Teaser mode is off unless a permission is present and enables it.
        teaserMode = permission?.teaserMode ?: false

        sponsors = this@fillCommonFields.sponsors?.toExternalLinkPresentations(extraData)
    }
}

// Dispatches to the mapper matching the concrete entity type
fun ReferenceEntity.toContentDtoByType(extraData: ExtraData? = null): ContentDto? {
    // Entity is tested before PresentationEntity, so an object that is both goes to the Entity
    // mapper. Any other reference maps as a plain reference.
    return when (this) {
        is Entity -> toContentDto(extraData)
        is PresentationEntity -> toContentDto(extraData)
        else -> toReferenceDto(extraData)
    }
}
