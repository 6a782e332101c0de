/*
 * The registration point where DownloadObserver instances sign up and leave.
 */
package download

interface DownloadObservable {
    fun addObserver(observer: DownloadObserver)
    fun removeObserver(observer: DownloadObserver)
}
