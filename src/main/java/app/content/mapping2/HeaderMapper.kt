/*
 * Converts a header into a HeaderDto; an absent style stays null, while absent menu items become
 * an empty list.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.Header
import com.sydarix.qub.common.media.dto.HeaderDto

internal fun Header.toHeaderDto(): HeaderDto =
    HeaderDto(
        style = this.style?.toHeaderStyleDto(),
        menuItems = this.menuItems?.toList()?.toMenuItemDtos() ?: emptyList()
    )
