/*
 * Helpers for Brightcove videos that read custom fields, turn a percentage into a seek position
 * and pick a playback URL.
 */
package app.video

import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.SourceCollection
import com.brightcove.player.model.Video
import com.google.gson.internal.LinkedTreeMap
import kotlin.math.roundToLong

/**
 * Custom fields are accepted as either HashMap or LinkedTreeMap; any other type gives null.
 */
fun Video.getCustomFields() : Map<*, *>? {
    return  properties["customFields"] as? HashMap<*, *> ?:
    properties["customFields"] as? LinkedTreeMap<*, *>
}

/**
 * Progress is a percentage: for example, 25.0 with a duration of 200000 gives 50000, rounded to
 * the nearest whole number.
 */
fun calculateSeekPosition(progress: Double, duration: Long): Long {
    return (progress / 100 * duration).roundToLong()
}

fun Video.getPlaybackUrl(): String {
    var sourceCollection: SourceCollection? = null

    // A positive duration selects MP4 sources and anything else selects HLS. The first source URL
    // is returned, or an empty string if there is none.
    if (durationLong > 0 ) {
        sourceCollection = sourceCollections?.get(DeliveryType.MP4)
    } else {
        sourceCollection = sourceCollections?.get(DeliveryType.HLS)
    }

    return sourceCollection?.sources?.firstOrNull()?.url ?: ""
}
