/*
 * Wraps the UserExternalData list read from the JSON key "data", defaulting to an empty list when
 * that key is absent.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.ModelMarker

@ModelMarker
@JsonClass(generateAdapter = true)
public class UserExternalDataResponse(
  @Json(name = """data""") public val items: List<UserExternalData> = emptyList(),
)
