/*
 * File-system abstraction for downloads covering Uri parsing, external folder lookup, existence
 * checks and file Uris; the folder for doesFileExist defaults to null.
 */
package download

import android.content.Context
import android.net.Uri

interface DownloadFileSystem {
    fun parseUri(url: String?): Uri
    fun getExternalFolderPath(folderName: String, context: Context) : String?
    fun doesFileExist(fileName: String, folderName: String? = null): Boolean
    fun getFileUri(fileName: String, folderName: String?) : Uri
}
