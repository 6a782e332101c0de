package downloads

/**
 * What the downloads screen shows: loading, logged out, no downloads, or the download cards.
 */
sealed interface DownloadsState
