/*
 * Response wrapper whose "data" JSON array becomes items, and an empty list when absent.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserExternalTypedDataResponse(
    @Json(name = "data") val items: List<UserExternalTypedData> = emptyList(),
)
