/*
 * Maps Interest models to InterestDto, replacing a null id, name, code or slug with an empty
 * string, and splits Interests into primary and secondary DTO lists.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.Interest
import com.sydarix.pfu.content_delivery_service.v1.model.Interests
import com.sydarix.qub.common.media.dto.InterestDto
import com.sydarix.qub.common.media.dto.InterestsDto

internal fun Interest.toInterestDto(): InterestDto {
  return InterestDto(id?.toString().orEmpty(), name.orEmpty(), code.orEmpty(), slug = slug.orEmpty())
}

internal fun Interests.toInterestsDto(): InterestsDto {
  return InterestsDto(
    primaries = primaries.toInterestDtos(),
    secondaries = secondaries.toInterestDtos()
  )
}

/**
 * Keeps input order and makes one DTO per interest.
 */
internal fun List<Interest>.toInterestDtos(): List<InterestDto> {
  val interests = mutableListOf<InterestDto>()
  forEach { interests.add(it.toInterestDto()) }
  return interests
}
