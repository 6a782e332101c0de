/*
 * Plain holder for the nullable display fields that one video stream summary row shows.
 */
package app.videostream

class VideoStreamSummary(
    val title: String?,
    val caption: String?,
    val logoUrl: String?,
    val channelSource: String?
)
