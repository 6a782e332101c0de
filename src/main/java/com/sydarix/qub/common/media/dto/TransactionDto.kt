package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * A real estate transaction shown on a custom page: the address, the date and the amount.
 */
@Keep
data class TransactionDto(
    val addressStreet: String? = null,
    val addressZipCode: String? = null,
    val addressCity: String? = null,
    val date: String? = null,
    val amount: Long? = null,
) : ContentDto()
