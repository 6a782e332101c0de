/*
 * Parcelable value holding a required source type and an optional content id. writeToParcel writes
 * the two strings in sequence, and ParcelCreator reads them back in that same order, so reordering
 * either side breaks the round trip. @JvmField makes CREATOR a real static field.
 */
package com.sydarix.qub.common.media.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import annotations.AudioPresentationMapper

@Keep
@AudioPresentationMapper
data class AnalyticsDto(
    val sourceType: String,
    val sourceContentId: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sourceType)
        out.writeString(sourceContentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<AnalyticsDto> {

        override fun createFromParcel(parcel: Parcel): AnalyticsDto {
            // The first read is asserted non-null because sourceType is non-null; a parcel holding
            // null there throws.
            return AnalyticsDto(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<AnalyticsDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsDto> = ParcelCreator()
    }
}
