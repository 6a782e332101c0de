package media.nexttracks

import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioSeasonDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsUseCase

class NextTracksUseCase(
    private val getEntityDetailsUseCase: GetEntityDetailsUseCase
) : NextTracksPort {
    private suspend fun getAudioShowFromSlug(slug: String): AudioShowDto? {
        val params = EntityDetailsParams(
            slug
        )

        val result = getEntityDetailsUseCase.execute<ContentDto>(
            params
        )

        // The cast is nullable: null result or data gives null, but non-null data of another type
        // throws ClassCastException.
        return result?.data as AudioShowDto?
    }

    /**
     * Finds the tracks activated after the given [AudioDto] in the same show
     */
    override suspend fun execute(audioDto: AudioDto, audioShowDto: AudioShowDto?): List<MediaItem>? {
        // Episodes and associated entities are merged as is, so duplicates are kept; the result is
        // never null and is empty when no show is found.
        val contentList: MutableList<ContentDto> = mutableListOf()

        val show = audioShowDto ?: audioDto.secondarySlug?.let { getAudioShowFromSlug(it) }
        show?.let {
            // Any track programmed in the seasons/episodes lists of the Show
            it.seasons?.contents?.forEach { season ->
                val seasonItems = (season as? AudioSeasonDto)?.let { seasonDto ->
                    seasonDto.episodesLists?.flatMap { episodes ->
                        episodes.contents
                    }
                }
                // Non-season entries and seasons without episode lists contribute nothing.
                if (seasonItems != null) {
                    contentList.addAll(seasonItems)
                }
            }

            // Also, any track in the associated entities of the Show.
            it.associatedEntities?.let { content ->
                contentList.addAll(content.flatMap { list -> list.contents })
            }
        }

        // Finally, filter the only audio in this contents
        val items = contentList.mapNotNull { content ->
            when(content) {
                // Classic audio
                is AudioDto -> content
                // Uncut audio of a radio block
                is RadioBlockDto -> content.uncutAudio
                else -> {
                    // Not a AudioDto
                    null
                }
            }
        }.filter {
            // Remove any audio activated before
            it.getActivationDateTime()?.isAfter(audioDto.getActivationDateTime()) == true
        }.sortedWith(ActivationDateComparator())

        // Return next tracks ordered by activation date
        return items
    }

    /**
     * Comparator sorting AudioDto's activation date from the closest from the original [AudioDto] [activationDateTime] to the farthest
     */
    class ActivationDateComparator : Comparator<AudioDto> {
        /**
         * The filter keeps only tracks activated strictly after audioDto, which drops audioDto
         * itself, so dates here are non-null and sorting is ascending, nearest first.
         */
        override fun compare(o1: AudioDto, o2: AudioDto): Int {
            return compareValues(o1.getActivationDateTime(), o2.getActivationDateTime())
        }
    }
}
