package app.uistate

import app.content.model.ExtraData
import app.navigation.ExternalStepData
import app.navigation.StepData
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.gallaNia.DimensionRatio
import com.sydarix.qub.toolbox.multicontent.state.UiStateTypeEnum

/**
 * One item of a carousel or list. Each subclass feeds one card composable (Card01 for
 * CardOneItemUiState, and so on), and type picks the adapter's view type. Resource fields hold an
 * Android resource id, with -1 (or 0 where the card says so) for none.
 */
sealed class ItemUiState : UiState2 {
    override val completeInfoNeeded: Boolean
        get() = false

    /** Vertical gap between grid rows, a dimen resource id; -1 for none. */
    open val verticalSpacing: Int
        get() = -1

    data class CardOneItemUiState(
        override val id: String,
        val primaryInfo: String = "",
        val secondaryInfo: String = "",
        val tertiaryInfo: String = "",
        val imageUrl: String = "",
        val defaultImage: Int = -1,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val hasPermission: Boolean = true,
        val isLink: Boolean = false,
        val progress: Int = 0,
        /** URL of the source logo drawn over the card, "" for none. */
        val placeholderImage: String = "",
        val isReserved: Boolean = false,
        val isLive: Boolean = false,
        val hasMoreMenu: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        override val completeInfoNeeded: Boolean = false,
        val resolutionTimestamp: Long = 0L,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_ONE
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardTwoItemUiState(
        val itemId: String,
        val overTitle: String = "",
        val topText: String = "",
        val title: String = "",
        val subTitle: String = "",
        val captionText: String = "",
        val imageUrl: String = "",
        val imageRatio: DimensionRatio = DimensionRatio.RATIO_16_9,
        val imageHeight: Int = -1,
        val placeholderImage: Int = 0,
        val indexPosition: Int = -1,
        val unusedTitleCdd: String = "",
        /** 0 keeps the card's default caption colour. */
        val captionTextColor: Int = 0,
        val hasPlayButton: Boolean = false,
        val progress: Int = 0,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val referenceId: String = "",
        val isOffline: Boolean = false,
        val hasPermission: Boolean = true,
        val hasMoreMenu: Boolean = false,
        val hasDownloadMenu: Boolean = false,
        val expirationDate: String = "",
        val unusedContentPermission: Int = -1,
        val typologyEnum: TypologyEnum? = null,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        val card: ContentUiState = ContentUiState.Empty,
        val resolutionTimestamp: Long = 0L,
        val isReserved: Boolean = false,
        val sourcePlaceholderResource: Int = -1,
        val spanCount: Int = -1,
    ) : ItemUiState(), Timestamped {
        override val id: String
            get() = itemId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TWO
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardThreeItemUiState(
        override val id: String,
        val primaryInfo: String = "",
        /** Set for columns, whose title is drawn in italics. */
        val primaryTextItalic: Boolean = false,
        val secondaryInfo: String = "",
        val tertiaryInfo: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val hasPermission: Boolean = true,
        val reserved: Boolean = false,
        val sourceImageUrl: String = "",
        val stepData: StepData = ExternalStepData(),
        val contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        val resolutionTimestamp: Long = 0L,
    ) : ItemUiState(), Timestamped {
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_THREE
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * A small button card: links and season numbers. With textRes set, text is the argument of
     * that string resource.
     */
    data class CardFourItemUiState(
        override val id: String,
        val textRes: Int = 0,
        val text: String? = null,
        val isLink: Boolean = false,
        val isLive: Boolean = false,
        val isDownload: Boolean = false,
        val isSelected: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.LINK,
    ) : ItemUiState() {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_FOUR
    }

    data class CardFiveItemUiState(
        override val id: String,
        val title: String = "",
        val description: String = "",
        val subTitle: String = "",
        val sourceImageUrl: String = "",
        val ratio: DimensionRatio = DimensionRatio.RATIO_16_9,
        val imageUrl: String = "",
        val originalImageUrl: String = "",
        val placeHolderImage: Int = 0,
        val displayableTag: String = "",
        val tagBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val hasAccess: Boolean = true,
        val buttonText: Int = -1,
        val isExternalLink: Boolean = false,
        val asMediaStream: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        val listType: ContentListTypeEnum = ContentListTypeEnum.HERO,
        val resolutionTimestamp: Long = 0L,
        val maxLines: Int = 2,
    ) : ItemUiState(), Timestamped {
        override val contentListTypeEnum: ContentListTypeEnum
            get() = listType
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_FIVE
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardSevenItemUiState(
        override val id: String,
        val primaryInfo: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        val isPermissionGranted: Boolean = true,
        /** Feeds are drawn with a stroke around the card, channels without. */
        val isBackgroundStroke: Boolean = false,
        val isImageElevation: Boolean = false,
        val viewUiState: ContentUiStateTag? = null,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        val resolutionTimestamp: Long = 0L,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_SEVEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardEightItemUiState(
        override val id: String,
        val primaryInfo: String = "",
        val secondaryInfo: String = "",
        val tertiaryInfo: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        /** Books are drawn with a portrait cover. */
        val isPortrait: Boolean = false,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val progress: Int = 0,
        val hasPermission: Boolean = true,
        val isExplicit: Boolean = false,
        val isLink: Boolean = false,
        val isLive: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        val resolutionTimestamp: Long = 0L,
        val primaryInfoMaxLines: Int = 2,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_EIGHT
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardNineItemUiState(
        override val id: String,
        val title: String = "",
        val subHeadText: String = "",
        val secondaryInfo: String = "",
        val buttonText: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        val hasPermission: Boolean = true,
        val isReserved: Boolean = false,
        val isLive: Boolean = false,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.HERO,
    ) : ItemUiState() {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_NINE
    }

    data class CardTenItemUiState(
        override val id: String,
        val title: String = "",
        val subHeadText: String = "",
        val tertiaryText: String = "",
        val buttonText: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        val hasPermission: Boolean = true,
        val isPermissionKeyVisible: Boolean = false,
        val isLive: Boolean = false,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        val resolutionTimestamp: Long = 0L,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /** The list card; it carries the same fields as CardEighteenItem. */
    data class CardElevenItemUiState(
        override val id: String,
        val primaryInfo: String = "",
        val secondaryInfo: String = "",
        val tertiaryInfo: String = "",
        val epigraphText: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        val shouldShowTertiaryDrawable: Boolean = false,
        val imageMargin: Int = -1,
        val backgroundColor: Int = -1,
        val backgroundImage: Int = -1,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val progress: Int = 0,
        val progressColor: Int = -1,
        val hasPermission: Boolean = true,
        val isReserved: Boolean = false,
        val hasPlayButton: Boolean = false,
        val hasVideo: Boolean = false,
        val playButtonBackgroundColor: Int = -1,
        val playButtonColor: Int = -1,
        val hasMoreMenu: Boolean = false,
        val sourceImageUrl: String = "",
        val isLive: Boolean = false,
        val isImageRound: Boolean = false,
        val isLink: Boolean = false,
        val sourceStepData: StepData = ExternalStepData(),
        val disponibilityLabel: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.LIST,
        val card: ContentUiState = ContentUiState.Empty,
        val resolutionTimestamp: Long = 0L,
        val tertiaryStyle: Int = -1,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_ELEVEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardSeventeenItemUiState(
        override val id: String,
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        val sourceImageUrl: String = "",
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val isPermissionGranted: Boolean = true,
        val isReserved: Boolean = false,
        val fillWidth: Boolean = false,
        val destination: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.MOSAIC,
        val withSourceMask: Boolean = false,
        val resolutionTimestamp: Long = 0L,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_SEVENTEEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardEighteenItem(
        override val id: String,
        val primaryInfo: String = "",
        val secondaryInfo: String = "",
        val tertiaryInfo: String = "",
        val epigraphText: String = "",
        val imageUrl: String = "",
        val placeholderImage: Int = 0,
        val shouldShowTertiaryDrawable: Boolean = false,
        val imageMargin: Int = -1,
        val backgroundColor: Int = -1,
        val backgroundImage: Int = -1,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val progress: Int = 0,
        val progressColor: Int = -1,
        val hasPermission: Boolean = true,
        val isReserved: Boolean = false,
        val hasPlayButton: Boolean = false,
        val hasVideo: Boolean = false,
        val playButtonBackgroundColor: Int = -1,
        val playButtonColor: Int = -1,
        val hasMoreMenu: Boolean = false,
        val sourceImageUrl: String = "",
        val isLive: Boolean = false,
        val isImageRound: Boolean = false,
        val isLink: Boolean = false,
        val sourceStepData: StepData = ExternalStepData(),
        val disponibilityLabel: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        val card: ContentUiState = ContentUiState.Empty,
        val resolutionTimestamp: Long = 0L,
        /** A style resource for the tertiary text; 0 or less keeps the default style. */
        val tertiaryStyle: Int = -1,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_EIGHTEEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    data class CardNineteenItemUiState(
        override val id: String,
        val primaryInfo: String = "",
        /** Set for columns: the image keeps the card's height and is cropped at the sides. */
        val hasCrop: Boolean = false,
        val secondaryInfo: String = "",
        val tertiaryInfo: String = "",
        /** A string resource, -1 for no button. */
        val buttonText: Int = -1,
        val buttonIcon: Int = -1,
        val buttonTextColor: Int = -1,
        val buttonBackgroundColor: Int = -1,
        val imageUrl: String = "",
        val backgroundImage: Int = -1,
        val placeholderImage: Int = 0,
        /** Books show their cover as a small square over the background. */
        val hasSmallImage: Boolean = false,
        val showPlayIcon: Boolean = false,
        val tag: String = "",
        val tagButtonBackgroundColor: Int = -1,
        val tagTextColor: Int = -1,
        val progress: Int = 0,
        val hasPermission: Boolean = true,
        val isReserved: Boolean = false,
        val sourceImageUrl: String = "",
        val isLive: Boolean = false,
        val showMediaStreamBadge: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.HERO,
        val resolutionTimestamp: Long = 0L,
    ) : ItemUiState(), Timestamped {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_NINETEEN
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /** A card of the library list; isInLibrary is refreshed from the library's ids. */
    data class CardTwentyItemUiState(
        val itemId: String,
        val imageUrl: String = "",
        val isInLibrary: Boolean = false,
        val stepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
    ) : ItemUiState() {
        override val id: String
            get() = itemId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TWENTY
    }

    /** One real estate transaction of a custom page. */
    data class CardTransactionItemUiState(
        override val id: String,
        val addressStreet: String = "",
        val addressCity: String = "",
        val addressZipCode: String = "",
        val date: String = "",
        val price: Long = 0,
    ) : ItemUiState() {
        override val contentListTypeEnum: ContentListTypeEnum
            get() = ContentListTypeEnum.STANDALONE
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TRANSACTION
    }

    data class TelneVexItemUiState(
        override val id: String,
        val chipLabel: String = "",
        val tagLabel: Boolean = false,
        val placeholderImageResId: Int = 0,
        val externalStepData: StepData = ExternalStepData(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
    ) : ItemUiState() {
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_MENU
    }

    /**
     * A reference to content not resolved yet: only the id and the page context are known, and
     * the item is resolved once shown (see UiStateWithView).
     */
    data class RefCardOneItemUiState(
        override val id: String,
        val asPlayer: Boolean,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_ONE
    }

    data class RefCardThreeItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_THREE
    }

    data class RefCardSevenItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_SEVEN
    }

    data class RefCardEightItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_EIGHT
    }

    data class RefCardTenItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_TEN
    }

    data class RefCardElevenItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_ELEVEN
    }

    data class RefCardSeventeenItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_SEVENTEEN
    }

    data class RefCardEighteenItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_EIGHTEEN
    }

    /** A reference whose card type is not known yet; it is shown as an empty placeholder. */
    data class RefCardItemUiState(
        override val id: String,
        val extraDto: ExtraData?,
        override val contentListTypeEnum: ContentListTypeEnum,
    ) : ItemUiState(), UiStateWithView {
        override val viewUiState: ExtraData?
            get() = extraDto
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD
    }

    /** Content with no card of its own; it takes no room. */
    object EmptyCardItemUiState : ItemUiState() {
        override val id: String
            get() = ""
        override val contentListTypeEnum: ContentListTypeEnum
            get() = ContentListTypeEnum.STANDARD
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.EMPTY
    }
}
