package app.content.model

import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.RatioImageDto

/**
 * Returns image url from this list with [aspectRatioIdentifier],
 * else with ORIGINAL identifier, else first in list, else ""
 */
fun List<RatioImageDto>?.getRatioImageUrl(
    aspectRatioIdentifier: AspectRatioIdentifier
): String {
    // A null receiver and an empty list both fall through to "". When identifiers repeat, the
    // first matching entry wins.
    return this?.firstOrNull { it.identifier == aspectRatioIdentifier }?.url
        ?: this?.firstOrNull {
            it.identifier == AspectRatioIdentifier.ORIGINAL
        }?.url ?: this?.firstOrNull()?.url ?: ""
}

/**
 * Returns image url from this list with [aspectRatioIdentifier],
 * else with [default] and then orders same as [getRatioImageUrl]
 */
fun List<RatioImageDto>?.getRatioImageUrlOrDefault(
    aspectRatioIdentifier: AspectRatioIdentifier,
    default: AspectRatioIdentifier,
): String {
    // If [default] equals [aspectRatioIdentifier], that lookup runs twice before falling back to
    // ORIGINAL.
    return this?.firstOrNull { it.identifier == aspectRatioIdentifier }?.url
        ?: getRatioImageUrl(default)
}
