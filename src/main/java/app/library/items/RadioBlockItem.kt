/*
 * Converts a RadioBlockDto into MultiContentData. The header comes from the block label, while the
 * title, subtitle and extra come from its uncut audio.
 */
package app.library.items

import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.formatGmtDate
import com.sydarix.qub.toolbox.multicontent.carousel.adapter.MultiContentData
import com.sydarix.qub.toolbox.navigation.ItemType
import app.time.formatMillisCompact

class RadioBlockItem(val contentDto: ContentDto) : CarouselItem {

    override fun toMultiContentData(): MultiContentData {
        val radio = (this.contentDto as RadioBlockDto)
        // The third line joins this formatted GMT date and the compact duration with " - ".
        val startDate = formatGmtDate(radio.date)
        // Missing audio or a missing duration falls back to 0 milliseconds, so the third line
        // still has a duration part.
        val duration = formatMillisCompact(radio.uncutAudio?.duration ?: 0L)

        return MultiContentData(
            contentDto = this.contentDto,
            id = radio.id,
            slug = radio.slug,
            headerTitle = radio.label,
            title = radio.uncutAudio?.label ?: "",
            subTitle = radio.uncutAudio?.showName,
            thirdLine = "$startDate - $duration",
            extra = radio.uncutAudio,
            itemType = ItemType.RadioBlock
        )
    }

}
