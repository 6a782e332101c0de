/*
 * Groups the options for an entity details request. Every field has a default, so callers set only
 * what they need.
 */
package com.sydarix.qub.common

import androidx.annotation.Keep
import com.sydarix.qub.common.media.dto.ModeEnum
import com.sydarix.qub.common.user.UserRegionEnum

/**
 * The last two fields are var, so they can be changed after construction.
 */
@Keep
data class EntityDetailsParams(
    val slug: String? = null,
    val addProgress: Boolean = false,
    val limit: Int? = null,
    val offset: Int? = null,
    val idPfu : String? = null,
    val parentId: String? = null,
    val hasToBeRegionalized: Boolean = false,
    val modeEnum: ModeEnum? = null,
    val bypassEmbargo: String? = null,
    var isAuthenticatedUser: Boolean = false,
    var userRegionEnum: UserRegionEnum? = null
)
