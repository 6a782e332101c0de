/*
 * Parcelable holder for a platform label, default "Android", and an optional anonymous id, default
 * empty.
 */
package com.sydarix.googlecast

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CastTrackingObject(
    val platform: String = "Android",
    val anonymousId: String? = ""
) : Parcelable
