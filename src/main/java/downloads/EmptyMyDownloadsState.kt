/*
 * Singleton downloads state that carries no items at all.
 */
package downloads

data object EmptyMyDownloadsState : DownloadsState
