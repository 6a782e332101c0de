/*
 * Singleton downloads state with no data, separate from the empty state.
 */
package downloads

data object InitialMyDownloadsState : DownloadsState
