/*
 * Holds media player settings with defaults of empty strings or zero.
 */
package app.config2

data class MediaPlayerConfigDto(
    val brightcoveAccountId: String = "",
    val brightcoveKey: String = "",
    val jwpKey: String = "",
    val adsBaseUrl: String = "",
    val castReceiverAppId: String = "",
    val pauseAdsBaseUrl: String = "",
    val shouldContinueDelayMs: Long = 0L,
    val nextVideoTiming: Int = 0,
) {
    /**
     * Only the Brightcove account, Brightcove key and cast receiver id must be non-blank. The ad
     * URLs and the numeric timings may stay empty or zero.
     */
    val isComplete: Boolean
        get() = brightcoveAccountId.isNotBlank() && brightcoveKey.isNotBlank() && castReceiverAppId.isNotBlank()
}
