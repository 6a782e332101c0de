/*
 * Callbacks for the end of a download, deleted or completed, called by the completion receiver.
 */
package download

interface DownloadObserver {
    fun onDeleted()
    fun onCompleted()
}
