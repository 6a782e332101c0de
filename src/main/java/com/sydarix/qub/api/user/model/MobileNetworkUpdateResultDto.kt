package com.sydarix.qub.api.user.model

import androidx.annotation.Keep

@Keep
class MobileNetworkUpdateResultDto {
    val returnCode: Int
    val returnMessage: String

    constructor(returnCode: Int, returnMessage: String) {
        this.returnCode = returnCode
        this.returnMessage = returnMessage
    }

}
