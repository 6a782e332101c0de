/*
 * Nullable parts of an address; @Keep stops shrinking.
 */
package com.sydarix.qub.api.realEstate.model

import androidx.annotation.Keep

@Keep
data class Address(
    val street: String?,
    val zipCode: String?,
    val city: String?
)
