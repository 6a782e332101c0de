package downloads

/**
 * Download state of a user who is not signed in; the stored videos are not listed.
 */
data object LoggedOutMyDownloadsState : DownloadsState
