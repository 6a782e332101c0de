/*
 * Defines a fixed table, held by each subclass instance, that maps each section filter to the
 * content typologies it accepts. INFO, VIDEO, RADIO and BOOK split the eight typologies between
 * them with no overlap. ALL lists all eight.
 */
package app.section.filters

import app.catalog.ResultMarker
import com.sydarix.qub.common.media.dto.SectionFilterDto
import com.sydarix.qub.common.media.dto.SectionFilterEnum
import com.sydarix.qub.common.media.dto.TypologyEnum

abstract class SectionFilterSet<T> : ResultMarker<T> {

    /**
     * Keep ALL equal to the union of the other four lists. A typology added to RADIO but not to
     * ALL would match the radio filter yet be missing under ALL. For example, BOOK_VARIANT appears
     * once under BOOK and once under ALL.
     */
    private val sectionFilters =
        listOf(
            SectionFilterDto(
                sectionFilter = SectionFilterEnum.ALL, supportedTypologies =
                    listOf(
                        TypologyEnum.FEED, TypologyEnum.STORY, TypologyEnum.CHANNEL,
                        TypologyEnum.VIDEO_PARENT,
                        TypologyEnum.VIDEO,
                        TypologyEnum.AUDIO,
                        TypologyEnum.AUDIO_SHOW,
                        TypologyEnum.BOOK_VARIANT,
                    )
            ),
            SectionFilterDto(
                sectionFilter = SectionFilterEnum.INFO,
                supportedTypologies = listOf(TypologyEnum.FEED, TypologyEnum.STORY)
            ),
            SectionFilterDto(
                sectionFilter = SectionFilterEnum.VIDEO,
                supportedTypologies = listOf(
                    TypologyEnum.CHANNEL, TypologyEnum.VIDEO_PARENT, TypologyEnum.VIDEO
                )
            ),
            SectionFilterDto(
                sectionFilter = SectionFilterEnum.RADIO,
                supportedTypologies = listOf(
                    TypologyEnum.AUDIO, TypologyEnum.AUDIO_SHOW
                )
            ),
            SectionFilterDto(
                sectionFilter = SectionFilterEnum.BOOK,
                supportedTypologies = listOf(TypologyEnum.BOOK_VARIANT)
            )
        )
}
