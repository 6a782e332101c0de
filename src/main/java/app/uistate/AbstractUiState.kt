/*
 * Describes two kinds of container screen state, carousel and combo, as immutable data classes
 * under one sealed parent that implements UiState2. Each exposes its containerId as the UiState2
 * id and reports a fixed UiStateTypeEnum, so code that switches on the type tag or on the sealed
 * subtype sees the same split. Both also carry step data and a card through HasStepData and
 * CardProvider.
 */
package app.uistate

import app.navigation.HasStepData
import app.navigation.StepData
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.sydarix.qub.toolbox.multicontent.state.ContainerOverlayMode
import com.sydarix.qub.toolbox.multicontent.state.UiStateTypeEnum

/**
 * Sealed, so a when over its subtypes can be exhaustive without an else branch.
 */
sealed class AbstractUiState : UiState2 {
    /**
     * Equality and hashCode cover every constructor property, including the items list, but not
     * the derived id and type.
     */
    data class CarouselUiState(
        val containerId: String,
        val title: String,
        val description: String,
        val startBackgroundColor: Int,
        val endBackgroundColor: Int,
        val isSeeAllVisible: Boolean,
        val isLinkedContentIndicatorVisible: Boolean,
        val isLinkedContentFollowable: Boolean,
        val isTitleVisible: Boolean,
        val isMonoSource: Boolean,
        val sourceText: String,
        val sourceImageUrl: String,
        val isSourceTintLight: Boolean,
        val containerOverlayMode: ContainerOverlayMode,
        val presentationFormatEnum: PresentationFormatEnum,
        val items: List<ItemUiState>,
        val linkedContentStepData: StepData,
        val viewUiState: ContentUiStateTag?,
        override val stepData: StepData,
        override val contentListTypeEnum: ContentListTypeEnum,
        override val card: ContentUiState,
        override val completeInfoNeeded: Boolean,
        val isUseBackgroundActive: Boolean,
        val titleStyle: Int
    ) : AbstractUiState(), HasStepData, CardProvider {
        /**
         * Derived from containerId rather than stored, so copy() with a new containerId changes id
         * too.
         */
        override val id: String
            get() = containerId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CAROUSEL
    }

    /**
     * Unlike CarouselUiState, completeInfoNeeded and isUseBackgroundActive default to false here,
     * and it has no overlay mode, presentation format or view state but adds isTablet.
     */
    data class ComboUiState(
        val containerId: String,
        val title: String,
        val description: String,
        val startBackgroundColor: Int,
        val endBackgroundColor: Int,
        val isSeeAllVisible: Boolean,
        val isLinkedContentIndicatorVisible: Boolean,
        val isLinkedContentFollowable: Boolean,
        val isMonoSource: Boolean,
        val isTablet: Boolean,
        val sourceText: String,
        val sourceImageUrl: String,
        val items: List<ItemUiState>,
        val linkedContentStepData: StepData,
        override val stepData: StepData,
        override val contentListTypeEnum: ContentListTypeEnum,
        override val card: ContentUiState,
        override val completeInfoNeeded: Boolean = false,
        val isUseBackgroundActive: Boolean = false,
        val titleStyle: Int
    ) : AbstractUiState(), HasStepData, CardProvider {

        override val id: String
            get() = containerId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.COMBO

    }
}
