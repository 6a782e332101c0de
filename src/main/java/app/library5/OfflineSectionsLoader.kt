/*
 * A SectionFilterSet over lists of sections, built around a given OfflineSectionsUseCase.
 */
package app.library5

import app.library3.OfflineSectionsUseCase
import app.section.filters.SectionFilterSet

class OfflineSectionsLoader(private val fetchLibraryOfflineSectionsUseCase: OfflineSectionsUseCase) : SectionFilterSet<List<BaseSection<*, *>>>()
