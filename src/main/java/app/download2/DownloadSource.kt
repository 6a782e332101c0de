/*
 * Describes what a downloadable item supplies to build a download task.
 */
package app.download2

interface DownloadSource {
    val downloadId: String
    val downloadUrl: String?
    val mediaTypeForDownload: String
    val downloadContainerId: String
    val folderName: String
}
