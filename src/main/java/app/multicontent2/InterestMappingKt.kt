/*
 * Maps an interest to carousel data: name becomes the title, typology becomes the item type, and
 * the caller gives the source content id.
 */
package app.multicontent2

import com.sydarix.qub.common.media.dto.InterestDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import navigation.dispatch.toItemType

fun InterestDto.toMultiContentData(sourceContentId: String?) = MultiContentData(
    id = id,
    itemType = typology.toItemType(),
    sourceContentId = sourceContentId,
    title = name,
    slug = slug)
