/*
 * Android-backed helpers for download files. They parse URL strings into Uris, resolve the app's
 * external files folder for a name, check whether a path exists and build file Uris from a folder
 * and a file name.
 */
package download

import android.content.Context
import android.net.Uri
import java.io.File

open class AndroidDownloadFileSystem : DownloadFileSystem {
    override fun parseUri(url: String?): Uri = Uri.parse(url)

    override fun getExternalFolderPath(folderName: String, context: Context): String? =
        context.getExternalFilesDir(folderName).toString()

    override fun doesFileExist(fileName: String, folderName: String?): Boolean {
        // With a null folder the name is taken as a complete path, which is how DownloadController
        // checks paths it has already built.
        val fullPath = if (folderName == null) fileName else "$folderName/$fileName"
        return File(fullPath).exists()
    }

    override fun getFileUri(fileName: String, folderName: String?): Uri {
        return Uri.fromFile(File("$folderName/$fileName"))
    }

    companion object {
    }
}
