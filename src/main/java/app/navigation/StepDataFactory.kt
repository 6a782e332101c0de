/*
 * Contract for turning radio blocks, library content or source references into StepData, which
 * StepNavigator then dispatches.
 */
package app.navigation

import com.sydarix.qub.common.media.dto.RadioBlockDto
import com.sydarix.qub.common.media.dto.SourceReferenceDto
import com.sydarix.qub.common.media.dto.library.ContentDto

interface StepDataFactory {
    fun stepDataForRadio(radioBlockDto: RadioBlockDto): StepData
    /**
     * Default simply delegates to stepDataForContent, passing the tracking source type through
     * unchanged.
     */
    fun buildStepData(
        contentDto: ContentDto,
        trackingSourceType: String? = null
    ): StepData = stepDataForContent(contentDto, trackingSourceType)
    fun stepDataForContent(content: ContentDto, trackingSourceType: String? = null): StepData
    /**
     * The source reference may be null, so implementations must handle that case.
     */
    fun stepDataForSource(
        sourceReferenceDto: SourceReferenceDto?,
        allowSourceRedirection: Boolean
    ): StepData
}
