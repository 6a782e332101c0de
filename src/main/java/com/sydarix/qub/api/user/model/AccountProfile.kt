/*
 * Describes an account profile that defaults to an unselected BASIC profile; imagePath and
 * isSelected can be changed in place, which also changes equals and hashCode.
 */
package com.sydarix.qub.api.user.model

import androidx.annotation.Keep
import com.sydarix.qub.common.user.AccountProfileTypeEnum

@Keep
data class AccountProfile(
    val id: String = "",
    val name: String = "",
    var imagePath: String = "",
    val type: AccountProfileTypeEnum = AccountProfileTypeEnum.BASIC,
    var isSelected: Boolean = false
)
