package content.mapping

import com.sydarix.qub.common.media.dto.SourceReferenceDto
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import navigation.dispatch.toItemType

/**
 * sourceContentId is passed through as given and may be null; id is the reference's own id.
 */
fun SourceReferenceDto.toMultiContentData(sourceContentId: String?): MultiContentData {
    return MultiContentData(
        title = name,
        slug = slug,
        source = slug,
        sourceContentId = sourceContentId,
        itemType = typology.toItemType(),
        id = id
    )
}
