/*
 * Translates a typology to TypologyEnum by matching its string form, and falls back to UNKNOWN on
 * any failure.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.EntityTypology
import com.sydarix.qub.common.media.dto.TypologyEnum

internal fun EntityTypology.toTypologyEnum(): TypologyEnum = try {
    TypologyEnum.valueOf(this.toString())
} catch (e: Exception) {
    TypologyEnum.UNKNOWN
}
