/*
 * Holds one account profile as the selection UI shows it, including its selected flag.
 */
package app.profile5

import com.sydarix.qub.common.user.AccountProfileTypeEnum

data class AccountProfileState(
    val id: String,
    val name: String,
    val imagePath: String,
    val type: AccountProfileTypeEnum,
    val isSelected: Boolean,
)
