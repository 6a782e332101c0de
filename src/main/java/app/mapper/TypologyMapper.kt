/*
 * Matches a service typology to the DTO enum by its string form and gives UNKNOWN when no constant
 * matches.
 */
package app.mapper

import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.sydarix.qub.common.media.dto.TypologyEnum

fun EntityTypology.toTypologyEnum(): TypologyEnum {
    return  try {
        TypologyEnum.valueOf( this.toString())
    } catch (e: Exception) {
        TypologyEnum.UNKNOWN
    }
}
