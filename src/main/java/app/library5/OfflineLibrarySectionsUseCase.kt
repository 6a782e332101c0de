/*
 * Implements OfflineSectionsUseCase over a DownloadApi, keeping a mutable list of sections next to
 * a Mutex.
 */
package app.library5

import kotlinx.coroutines.sync.Mutex
import media.download2.DownloadApi
import app.library3.OfflineSectionsUseCase

class OfflineLibrarySectionsUseCase(
    private val localLibraryProvider: DownloadApi
) : OfflineSectionsUseCase {
    private val sections = mutableListOf<BaseSection<*, *>>()
    private val mutex = Mutex()
}
