package app.uistate

import app.content.model.ExtraData
import app.navigation.ExternalStepData
import app.navigation.StepData
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.multicontent.state.UiStateTypeEnum

/**
 * A standalone card of a multi-content page: it takes a whole row, unlike the ItemUiState items
 * of a carousel. type picks the adapter's view type. Resource fields hold an Android resource id,
 * with -1 for none.
 */
sealed class UiState : UiState2 {
    override val completeInfoNeeded: Boolean
        get() = false

    data class AdItemUiState(
        val contentId: String,
        /** Ad targeting key-values. */
        val adContext: Map<String, String> = emptyMap(),
        val adUnit: String = "",
        val adSizes: List<String> = emptyList(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
    ) : UiState() {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_AD
    }

    data class CardSixItemUiState(
        val contentId: String,
        val primaryInfo: String = "",
        val headerMedia: String = "",
        val secondaryInfo: String = "",
        val tertiaryInfo: String = "",
        val quaternaryInfo: String = "",
        val primaryTextColor: Int = -1,
        val secondaryTextColor: Int = -1,
        val tertiaryTextColor: Int = -1,
        val quaternaryTextColor: Int = -1,
        val hasBlurredBackground: Boolean = false,
        val isMediaImagePrimary: Boolean = false,
        val imageUrl: String = "",
        val backgroundImageUrl: String = "",
        val imagePlaceholder: Int = -1,
        val imageMargin: Int = -1,
        val backgroundColor: Int = -1,
        val hasLibraryButton: Boolean = false,
        val isTertiaryLabelVisible: Boolean = false,
        val isLink: Boolean = false,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val hasPermission: Boolean = true,
        val isMediaAndLogoPlaceholderVisible: Boolean = false,
        val hasStatusBadge: Boolean = false,
        val hasPlayButton: Boolean = false,
        val playButtonBackgroundColor: Int = -1,
        val playButtonColor: Int = -1,
        val buttonText: String = "",
        val sourceImageUrl: String = "",
        val interestText: String = "",
        val interestStepData: StepData = ExternalStepData(),
        val sourceStepData: StepData = ExternalStepData(),
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val content: ContentUiState = ContentUiState.Empty,
        override val completeInfoNeeded: Boolean = false,
        val isLoading: Boolean = false,
        val titleMaxLines: Int = 0,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_SIX
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardTwelveItemUiState(
        val contentId: String,
        val title: String = "",
        val by: String = "",
        val subtitle: String = "",
        val imageUrl: String = "",
        val errorImageId: Int = -1,
        val isImagePrimary: Boolean = true,
        val shouldResizeImage: Boolean = false,
        val foregroundPlayButton: Int = -1,
        val tintPlayButton: Int = -1,
        val isImageSecondary: Boolean = false,
        val logoIconLabel: String = "",
        val backgroundLogoIcon: Int = -1,
        val foregroundLogoIcon: Int = -1,
        val imageLogoUrl: String = "",
        val alphaWhenDisabled: Int = -1,
        val stepData: StepData = ExternalStepData(),
        val contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val contentForAnalytic: ContentUiState = ContentUiState.Empty,
        val resolutionTimestamp: Long = 0L,
        val titleMaxLines: Int = 0,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TWELVE
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardThirteenItemUiState(
        val contentId: String,
        val title: String = "",
        val titleLines: Int = -1,
        val imageUrl: String = "",
        val placeholderImage: Int = -1,
        val isVideo: Boolean = false,
        val videoUrl: String = "",
        val sourceImageUrl: String = "",
        val contentDescription: String = "",
        val isPermitted: Boolean = true,
        /** Set when the story is locked: the permission key is shown. */
        val hasPermissionKey: Boolean = false,
        val tagText: String = "",
        val tagBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val category: String = "",
        val promoText: String = "",
        val timeText: String = "",
        /** Footer gradient colours as colour strings, "" for none. */
        val footerBackgroundColorStart: String = "",
        val footerBackgroundColorEnd: String = "",
        val isFooterVisible: Boolean = false,
        /** A string resource, -1 for no button. */
        val buttonText: Int = -1,
        val interestButtonText: String = "",
        val interestStepData: StepData = ExternalStepData(),
        val sourceStepData: StepData = ExternalStepData(),
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val card: ContentUiState = ContentUiState.Empty,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_THIRTEEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardSixteenItemUiState(
        val contentId: String,
        val title: String = "",
        /** The authors, comma separated. */
        val subtitle: String = "",
        /** The price. */
        val details: String = "",
        val imageUrl: String = "",
        val placeholder: Int = -1,
        val alphaWhenDisabled: Int = -1,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_SIXTEEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardStickyItemUiState(
        val contentId: String,
        val title: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = -1,
        val playButtonColorRes: Int = -1,
        val playButtonIconRes: Int = -1,
        /** Tablets show the large card. */
        val isLarge: Boolean = false,
        val isParent: Boolean = false,
        val isPlayable: Boolean = false,
        val isLive: Boolean = false,
        val hasPermission: Boolean = true,
        val showPermissionKey: Boolean = false,
        /** Where a click on the card goes. */
        val item: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val contentForAnalytic: ContentUiState = ContentUiState.Empty,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_STICKY
        override val timestamp: Long
            get() = resolutionTimestamp

        /** Phones show the sticky card collapsed, tablets expanded. */
        fun isCollapsed(): Boolean = !isLarge
    }

    data class CardTenStandaloneItemUiState(
        val contentId: String,
        val primaryInfo: String = "",
        val exergue: String = "",
        val buttonLabel: String = "",
        val imageUrl: String = "",
        val placeholderRes: Int = -1,
        val hasPermission: Boolean = true,
        val showPermissionKey: Boolean = false,
        val isLive: Boolean = false,
        val destination: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardTwoStandaloneItemUiState(
        val contentId: String,
        val title: String = "",
        val subtitle: String = "",
        val secondarySubtitle: String = "",
        val carouselTitle: String = "",
        val caption: String = "",
        val metaTrailingTitle: String = "",
        val by: String = "",
        val isPlayable: Boolean = false,
        val defaultPlayIcon: Int = -1,
        val defaultPlayIconSize: Int = -1,
        /** Text of the call to action under the card, a string resource; -1 for none. */
        val ctaTextRes: Int = -1,
        val isImagePrimary: Boolean = true,
        val progress: Int = 0,
        val imageUrl: String = "",
        val displayTagText: String = "",
        val tagIconUrl: String = "",
        val tagBackgroundColorRes: Int = -1,
        val tagTextColorRes: Int = -1,
        val isLocked: Boolean = false,
        val isExplicit: Boolean = false,
        val hasMoreMenu: Boolean = false,
        /** Where a click on the card goes. */
        val contentDto: StepData = ExternalStepData(),
        /** Where the call to action goes. */
        val ctaContentDto: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val contentState: ContentUiState = ContentUiState.Empty,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TWO
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CustomPageNotificationsItemUiState(
        val contentId: String,
        val title: String = "",
        val description: String = "",
        val imageUrl: String = "",
        val buttonLabel: Int = -1,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val content: ContentUiState = ContentUiState.Empty,
        override val completeInfoNeeded: Boolean = false,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CUSTOM_PAGE_NOTIFICATIONS
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CustomPageRealEstateItemUiState(
        val contentId: String,
        val title: String = "",
        val imageUrl: String = "",
        val transactions: List<ItemUiState.CardTransactionItemUiState> = emptyList(),
        /** Set while the transactions are being fetched. */
        val isLoading: Boolean = false,
        val destination: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        val configuration: ContentUiState = ContentUiState.Empty,
        override val completeInfoNeeded: Boolean = false,
        val resolutionTimestamp: Long = 0L,
    ) : UiState(), Timestamped {
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CUSTOM_PAGE_REAL_ESTATE
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * A reference to a standalone card not resolved yet: only the id and the page context are
     * known, and the card is resolved once shown (see UiStateWithView).
     */
    data class RefCardSixItemUiState(
        val contentId: String,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_SIX
    }

    data class RefCardTenItemUiState(
        val contentId: String,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_TEN
    }

    data class RefCardTwelveItemUiState(
        val contentId: String,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_TWELVE
    }

    data class RefCardThirteenItemUiState(
        val contentId: String,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_THIRTEEN
    }

    data class RefCardSixteenItemUiState(
        val contentId: String,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_SIXTEEN
    }

    data class RefCardStickyItemUiState(
        val contentId: String,
        val isTablet: Boolean,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_STICKY
    }

    data class RefCustomPageItemUiState(
        val contentId: String,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CUSTOM_PAGE
    }

    /** Content with no standalone card; it takes no room. */
    object EmptyStandaloneItemUiState : UiState() {
        override val id: String
            get() = ""
        override val contentListTypeEnum: ContentListTypeEnum
            get() = ContentListTypeEnum.STANDALONE
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.EMPTY
    }
}
