/*
 * Defines a Parcelable avatar whose parceling code Parcelize generates from its three constructor
 * properties; imagePath and isSelected are mutable.
 */
package com.sydarix.qub.api.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Avatar(
    val id: String = "",
    var imagePath: String = "",
    var isSelected: Boolean = false
) : Parcelable
