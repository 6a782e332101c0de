/*
 * Maps interests to DTOs field by field, turning the id into text and null strings into empty
 * ones. An Interests object maps its primary and secondary lists separately.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.Interest
import com.sydarix.pfu.mobile.service.v2.model.Interests
import com.sydarix.qub.common.media.dto.InterestDto
import com.sydarix.qub.common.media.dto.InterestsDto

fun Interest.toInterestDto(): InterestDto {
    return InterestDto(
        id = this.id?.toString() ?: "",
        name = this.name ?: "",
        code = this.code ?: "",
        slug = this.slug ?: "")
}

fun Interests.toInterestsDto(): InterestsDto {
    // Both lists keep their order, and an empty list yields an empty DTO list.
    return InterestsDto(
        primaries = primaries.toInterestDtoList(),
        secondaries = secondaries.toInterestDtoList())
}

fun List<Interest>.toInterestDtoList(): List<InterestDto> = map { it.toInterestDto() }
