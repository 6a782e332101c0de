package media

import domain.LocalLibraryPort
import media.download2.DownloadApi

/**
 * Adapts DownloadApi to LocalLibraryPort and declares no members of its own.
 */
class LocalLibraryHolder(private val localLibraryProvider: DownloadApi) : LocalLibraryPort
