/*
 * Declares the segments response model, whose list defaults to empty when the JSON omits
 * "segments".
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class TypedSegmentsResponse(
  @Json(name = """segments""") public val segments: List<Segment> = emptyList(),
)
