/*
 * Carries a numeric return code and message; @Keep keeps code shrinking from removing it.
 */
package com.sydarix.qub.api.user.model

import androidx.annotation.Keep

@Keep
class MobileNetworkUpdateResultDto(val returnCode: Int, val returnMessage: String) {

}
