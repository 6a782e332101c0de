package media

import app.media.usecase.LocalLibrary
import media.download2.DownloadApi

/**
 * Adapts DownloadApi to LocalLibrary and declares no members of its own.
 */
class LocalLibraryHolder(private val localLibraryProvider: DownloadApi) : LocalLibrary
