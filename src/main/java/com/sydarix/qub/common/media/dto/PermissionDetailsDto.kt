/*
 * Holds the text and link strings for a permission's lock, unlock, help and user-status display,
 * and converts them to and from a map and an Android Parcel. fromMap builds a fresh instance from
 * map entries, and toMap writes each field under the same key. writeToParcel and createFromParcel
 * carry the twelve strings in one fixed order.
 */
package com.sydarix.qub.common.media.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.content.model.MapConvertible
import annotations.ParcelableModel

@Keep
@ParcelableModel
data class PermissionDetailsDto(
    val lockTitle: String? = "",
    val lockImage: String? = "",
    val lockMessage: String? = "",
    val unlockMessage: String? = "",
    val unlockLink: String? = "",
    val helpText: String? = "",
    val helpLink: String? = "",
    val helpMessage: String? = "",
    val userStatusText: String? = "",
    val userStatusMessageLink: String? = "",
    val userStatusMessage: String? = "",
    val multiDeviceWarningMessage: String? = "",
) : MapConvertible, Parcelable {
    /**
     * Ignores this instance's own values and returns a new one. Each value goes through toString
     * and a missing key becomes "", so a key holding 42 yields "42".
     */
    override fun fromMap(map: Map<Any, Any>): PermissionDetailsDto {
        return PermissionDetailsDto(
            map["lockTitle"]?.toString() ?: "",
            map["lockImage"]?.toString() ?: "",
            map["lockMessage"]?.toString() ?: "",
            map["unlockMessage"]?.toString() ?: "",
            map["unlockLink"]?.toString() ?: "",
            map["helpText"]?.toString() ?: "",
            map["helpLink"]?.toString() ?: "",
            map["helpMessage"]?.toString() ?: "",
            map["userStatusText"]?.toString() ?: "",
            map["userStatusMessageLink"]?.toString() ?: "",
            map["userStatusMessage"]?.toString() ?: "",
            map["multiDeviceWarningMessage"]?.toString() ?: "",
        )
    }

    /**
     * Nulls are stored as they are, but fromMap turns an absent or null entry into "", so a null
     * field comes back from a map round trip as an empty string.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        map["lockTitle"] = lockTitle
        map["lockImage"] = lockImage
        map["lockMessage"] = lockMessage
        map["unlockMessage"] = unlockMessage
        map["unlockLink"] = unlockLink
        map["helpText"] = helpText
        map["helpLink"] = helpLink
        map["helpMessage"] = helpMessage
        map["userStatusText"] = userStatusText
        map["userStatusMessageLink"] = userStatusMessageLink
        map["userStatusMessage"] = userStatusMessage
        map["multiDeviceWarningMessage"] = multiDeviceWarningMessage
    }

    override fun describeContents(): Int = 0
    /**
     * The order of these writes must match the reads in createFromParcel field for field; swapping
     * two lines would swap those values on restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(lockTitle)
        writeString(lockImage)
        writeString(lockMessage)
        writeString(unlockMessage)
        writeString(unlockLink)
        writeString(helpText)
        writeString(helpLink)
        writeString(helpMessage)
        writeString(userStatusText)
        writeString(userStatusMessageLink)
        writeString(userStatusMessage)
        writeString(multiDeviceWarningMessage)
    }

    companion object CREATOR : Parcelable.Creator<PermissionDetailsDto> {
        override fun createFromParcel(parcel: Parcel) =
            PermissionDetailsDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        /**
         * Returns an array of the requested size that holds only nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int) = Array<PermissionDetailsDto?>(size) { null }
    }
}
