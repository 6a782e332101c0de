/*
 * Models each item a carousel or list can hold as a sealed set of immutable data classes plus one
 * object, so a when over ItemUiState can cover every case without an else branch. Each subclass
 * reports its card kind through a type getter and its list style through contentListTypeEnum,
 * either stored or fixed by a getter. Resolved cards that implement Timestamped report their
 * resolutionTimestamp. The Ref classes implement UiStateWithView and hold only an id, a list style
 * and nullable ExtraData. Companion functions map each caller's argument names onto a card's
 * fields, and any field they do not pass keeps its constructor default.
 */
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
    /**
     * Every item reports false unless it overrides this. Only CardOneItemUiState does, through a
     * constructor value that also defaults to false.
     */
    override val completeInfoNeeded: Boolean
        get() = false

    /** Vertical gap between grid rows, a dimen resource id; -1 for none. */
    open val verticalSpacing: Int
        get() = -1

    /**
     * Data class equals and hashCode use every constructor value, resolutionTimestamp included, so
     * the same content resolved at two different times compares unequal. Getters such as type and
     * timestamp are outside equals. VideoItemUiState in the companion builds this card and leaves
     * isLink, isReserved, hasMoreMenu and completeInfoNeeded at false.
     */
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
        /**
         * A getter rather than a constructor value, so copy() cannot change the card kind and
         * every CardOneItemUiState reports CARD_ONE.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_ONE
        /**
         * Timestamped reads resolutionTimestamp through this getter, and it stays 0 for a card
         * built without a timestamp.
         */
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * Keeps its id in itemId and reports it through the id getter, so copy() and direct
     * construction use itemId while readers of ItemUiState use id. Two companion functions share
     * this name, and neither passes spanCount, so their cards keep -1 there. The one ending in
     * sourcePlaceholderResource also leaves indexPosition at -1, captionTextColor at 0 and
     * resolutionTimestamp at 0. The other one leaves isReserved false and
     * sourcePlaceholderResource at -1.
     */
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
        /**
         * Derived from itemId on every read, so equality follows the id through itemId as a
         * constructor value.
         */
        override val id: String
            get() = itemId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TWO
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * Stores its list style as contentListType and exposes it through the contentListTypeEnum
     * getter. StoryItemUiState in the companion builds this card, passing columnnist as
     * primaryTextItalic and its contentListTypeEnum argument as contentListType.
     */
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
        /**
         * A getter over contentListType, so the stored value and the reported list style can never
         * differ.
         */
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
        /**
         * Fixed to CARD_FOUR. LinkItemUiState builds this card but has no argument for isDownload,
         * so its cards keep false there, while resTextId and isDirectLink become textRes and
         * isLink. The class is not Timestamped and carries no resolution time, and its list style
         * defaults to LINK.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_FOUR
    }

    /**
     * No companion function builds this card. Its list style is stored as listType, defaulting to
     * HERO, and reported through the contentListTypeEnum getter. maxLines defaults to 2.
     */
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
        /**
         * Reads listType, so copy(listType = ...) is how the reported list style changes.
         */
        override val contentListTypeEnum: ContentListTypeEnum
            get() = listType
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_FIVE
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * Two companion functions build this card, and FeedItemUiState can set every field. The
     * CardSevenItemUiState function takes isFeed as isBackgroundStroke but leaves isImageElevation
     * false, viewUiState null and resolutionTimestamp 0, so every card it builds reports timestamp
     * 0.
     */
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

    /**
     * AudioItemUiState builds this card and passes its maxLines, default 2, as
     * primaryInfoMaxLines, which also defaults to 2. The two defaults therefore agree whichever
     * way the card is built.
     */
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

    /**
     * Not Timestamped, and no companion function builds it. Its list style defaults to HERO, and
     * buttonText is a String here, whereas CardNineteenItemUiState holds a string resource id.
     */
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

    /**
     * Three companion functions build this card: two named PosterItemUiState with different
     * argument names, and one named CardTenItemUiState. All three set every field except that the
     * CardTenItemUiState function takes no timestamp, so its cards report 0. The two
     * PosterItemUiState functions share only the argument names id, title and resolutionTimestamp,
     * so a call that names only those fits both and cannot be resolved.
     */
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
        // Only this value and the LIST default for contentListTypeEnum set this class apart from
        // CardEighteenItem. That class has the same fields, the same names and every other default
        // the same.
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_ELEVEN
        // Reports resolutionTimestamp, which the companion function of this name passes through
        // unchanged. That function's call names constructor parameters such as primaryInfo, which
        // the function itself lacks, so the call reaches this constructor instead of calling
        // itself.
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * Two companion functions build this card. MosaicItemUiState sets every field except
     * withSourceMask. The CardSeventeenItemUiState function sets withSourceMask but leaves
     * isReserved and fillWidth false and resolutionTimestamp 0. Its StepData is named destination,
     * where most cards use stepData.
     */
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

    /**
     * Mirrors CardElevenItemUiState field for field but is a separate class, so it never equals a
     * CardElevenItemUiState holding the same values, and a when must handle each one. The
     * companion function of the same name maps its arguments exactly as the CardElevenItemUiState
     * function does, with STANDARD as its list default.
     */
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

    /**
     * Built by the companion function of the same name, which sets every field, so no value is
     * left at a default it did not choose. buttonText is an Int resource id here, unlike the
     * String in CardNineItemUiState. The list style defaults to HERO in both the constructor and
     * that function.
     */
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
        /**
         * Reads itemId, as CardTwoItemUiState does. Because isInLibrary is a constructor value,
         * refreshing it takes copy(isInLibrary = ...), which yields an item unequal to the old
         * one.
         */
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
        /**
         * Fixed to STANDALONE, since the constructor takes no list style. price is a Long
         * defaulting to 0, and the address comes as three separate strings, all empty by default.
         */
        override val contentListTypeEnum: ContentListTypeEnum
            get() = ContentListTypeEnum.STANDALONE
        /**
         * Not Timestamped, and no companion function builds it.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TRANSACTION
    }

    /**
     * Reports CARD_MENU as its type. Unlike the other cards it names its StepData externalStepData
     * and its placeholder placeholderImageResId. It is neither Timestamped nor built by a
     * companion function.
     */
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
        /**
         * viewUiState, required by UiStateWithView, just returns extraDto, so it is null whenever
         * the reference carries no extra data. asPlayer is the only value this reference holds
         * beyond those of the other Ref classes. None of its constructor values has a default, so
         * every argument must be given.
         */
        override val viewUiState: ExtraData?
            get() = extraDto
        /**
         * Each Ref class reports its own reference type, which tells a reference apart from the
         * resolved card type it stands for.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_ONE
    }

    /**
     * Same shape as the other Ref classes apart from RefCardOneItemUiState: an id, nullable extra
     * data and a required list style, none of them with a default.
     */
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

    /**
     * Equality also depends on the class. A RefCardEightItemUiState and a RefCardTenItemUiState
     * with the same id, extra data and list style are not equal, because data class equals checks
     * the exact type.
     */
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
        /**
         * Two companion functions named RefCardItemUiState wrap this constructor under other
         * argument names: contentId, extraData and listType, or displayed, id and
         * contentListTypeEnum. A call naming id, extraDto and contentListTypeEnum reaches the
         * constructor directly.
         */
        override val viewUiState: ExtraData?
            get() = extraDto
        /**
         * REF_CARD is shared by every reference whose card is not known, whatever its list style.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD
    }

    /** Content with no card of its own; it takes no room. */
    object EmptyCardItemUiState : ItemUiState() {
        /**
         * An object, so there is exactly one instance and every empty item is the same reference.
         * Its id, list style and type are fixed getters and cannot vary.
         */
        override val id: String
            get() = ""
        /**
         * Always STANDARD, whatever list holds the empty item.
         */
        override val contentListTypeEnum: ContentListTypeEnum
            get() = ContentListTypeEnum.STANDARD
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.EMPTY
    }

    /**
     * The mappers build some cards under the names of their content (audio, video, feed...) and
     * with argument names of their own: each function takes those names and builds the card.
     */
    companion object {
        /** The card as ContentItemFactory builds it. */
        fun CardElevenItemUiState(
            id: String,
            title: String = "",
            subtitle: String = "",
            tertiaryText: String = "",
            chipLabel: String = "",
            backgroundImageUrl: String = "",
            placeholderImageResId: Int = 0,
            mainIconVisible: Boolean = false,
            imageStartMarginDimenRes: Int = -1,
            imageBoundsContentDescRes: Int = -1,
            imageContentDescriptionRes: Int = -1,
            durationText: String = "",
            durationBackgroundColorRes: Int = -1,
            durationTextColorRes: Int = -1,
            progress: Int = 0,
            progressTintColorRes: Int = -1,
            shareButtonVisible: Boolean = true,
            offerButtonVisible: Boolean = false,
            loadingContent: Boolean = false,
            secondaryVisible: Boolean = false,
            offerButtonContentDescriptionRes: Int = -1,
            shareButtonContentDescriptionRes: Int = -1,
            moreMenuVisible: Boolean = false,
            tagLabel: String = "",
            isDirectPlay: Boolean = false,
            isHiddenContent: Boolean = false,
            showChip: Boolean = false,
            externalStepData: StepData = ExternalStepData(),
            disponibilityLabel: Boolean = false,
            contentStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.LIST,
            contentUiStateConfiguration: ContentUiState = ContentUiState.Empty,
            resolutionTimestamp: Long = 0L,
            progressStyleRes: Int = -1,
        ): CardElevenItemUiState = CardElevenItemUiState(
            id = id,
            primaryInfo = title,
            secondaryInfo = subtitle,
            tertiaryInfo = tertiaryText,
            epigraphText = chipLabel,
            imageUrl = backgroundImageUrl,
            placeholderImage = placeholderImageResId,
            shouldShowTertiaryDrawable = mainIconVisible,
            imageMargin = imageStartMarginDimenRes,
            backgroundColor = imageBoundsContentDescRes,
            backgroundImage = imageContentDescriptionRes,
            tag = durationText,
            tagButtonBackgroundColor = durationBackgroundColorRes,
            tagTextColor = durationTextColorRes,
            progress = progress,
            progressColor = progressTintColorRes,
            hasPermission = shareButtonVisible,
            isReserved = offerButtonVisible,
            hasPlayButton = loadingContent,
            hasVideo = secondaryVisible,
            playButtonBackgroundColor = offerButtonContentDescriptionRes,
            playButtonColor = shareButtonContentDescriptionRes,
            hasMoreMenu = moreMenuVisible,
            sourceImageUrl = tagLabel,
            isLive = isDirectPlay,
            isImageRound = isHiddenContent,
            isLink = showChip,
            sourceStepData = externalStepData,
            disponibilityLabel = disponibilityLabel,
            stepData = contentStepData,
            contentListTypeEnum = contentListTypeEnum,
            card = contentUiStateConfiguration,
            resolutionTimestamp = resolutionTimestamp,
            tertiaryStyle = progressStyleRes,
        )

        /** The card as ContentItemFactory builds it. */
        fun CardEighteenItem(
            id: String,
            title: String = "",
            subtitle: String = "",
            tertiaryText: String = "",
            chipLabel: String = "",
            backgroundImageUrl: String = "",
            placeholderImageResId: Int = 0,
            mainIconVisible: Boolean = false,
            imageStartMarginDimenRes: Int = -1,
            imageBoundsContentDescRes: Int = -1,
            imageContentDescriptionRes: Int = -1,
            durationText: String = "",
            durationBackgroundColorRes: Int = -1,
            durationTextColorRes: Int = -1,
            progress: Int = 0,
            progressTintColorRes: Int = -1,
            shareButtonVisible: Boolean = true,
            offerButtonVisible: Boolean = false,
            loadingContent: Boolean = false,
            secondaryVisible: Boolean = false,
            offerButtonContentDescriptionRes: Int = -1,
            shareButtonContentDescriptionRes: Int = -1,
            moreMenuVisible: Boolean = false,
            tagLabel: String = "",
            isDirectPlay: Boolean = false,
            isHiddenContent: Boolean = false,
            showChip: Boolean = false,
            externalStepData: StepData = ExternalStepData(),
            disponibilityLabel: Boolean = false,
            contentStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            contentUiStateConfiguration: ContentUiState = ContentUiState.Empty,
            resolutionTimestamp: Long = 0L,
            progressStyleRes: Int = -1,
        ): CardEighteenItem = CardEighteenItem(
            id = id,
            primaryInfo = title,
            secondaryInfo = subtitle,
            tertiaryInfo = tertiaryText,
            epigraphText = chipLabel,
            imageUrl = backgroundImageUrl,
            placeholderImage = placeholderImageResId,
            shouldShowTertiaryDrawable = mainIconVisible,
            imageMargin = imageStartMarginDimenRes,
            backgroundColor = imageBoundsContentDescRes,
            backgroundImage = imageContentDescriptionRes,
            tag = durationText,
            tagButtonBackgroundColor = durationBackgroundColorRes,
            tagTextColor = durationTextColorRes,
            progress = progress,
            progressColor = progressTintColorRes,
            hasPermission = shareButtonVisible,
            isReserved = offerButtonVisible,
            hasPlayButton = loadingContent,
            hasVideo = secondaryVisible,
            playButtonBackgroundColor = offerButtonContentDescriptionRes,
            playButtonColor = shareButtonContentDescriptionRes,
            hasMoreMenu = moreMenuVisible,
            sourceImageUrl = tagLabel,
            isLive = isDirectPlay,
            isImageRound = isHiddenContent,
            isLink = showChip,
            sourceStepData = externalStepData,
            disponibilityLabel = disponibilityLabel,
            stepData = contentStepData,
            contentListTypeEnum = contentListTypeEnum,
            card = contentUiStateConfiguration,
            resolutionTimestamp = resolutionTimestamp,
            tertiaryStyle = progressStyleRes,
        )

        /** A CardOneItemUiState as ContentItemFactory builds it. */
        fun VideoItemUiState(
            id: String,
            title: String = "",
            subtitle: String = "",
            tertiaryText: String = "",
            backgroundImageUrl: String = "",
            placeholderImageResId: Int = -1,
            durationText: String = "",
            durationBackgroundColorRes: Int = -1,
            durationTextColorRes: Int = -1,
            shareButtonVisible: Boolean = true,
            progress: Int = 0,
            tagLabel: String = "",
            isDirectPlay: Boolean = false,
            externalStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            resolutionTimestamp: Long = 0L,
        ): CardOneItemUiState = CardOneItemUiState(
            id = id,
            primaryInfo = title,
            secondaryInfo = subtitle,
            tertiaryInfo = tertiaryText,
            imageUrl = backgroundImageUrl,
            defaultImage = placeholderImageResId,
            tag = durationText,
            tagButtonBackgroundColor = durationBackgroundColorRes,
            tagTextColor = durationTextColorRes,
            hasPermission = shareButtonVisible,
            progress = progress,
            placeholderImage = tagLabel,
            isLive = isDirectPlay,
            stepData = externalStepData,
            contentListTypeEnum = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** A CardSeventeenItemUiState as ContentItemFactory builds it. */
        fun MosaicItemUiState(
            id: String,
            title: String = "",
            subtitle: Int = 0,
            tertiaryText: String = "",
            chipLabel: String = "",
            backgroundImageUrl: Int = -1,
            placeholderImageResId: Int = -1,
            shareButtonVisible: Boolean = true,
            offerButtonVisible: Boolean = false,
            progressStyleRes: Boolean = false,
            externalStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.MOSAIC,
            resolutionTimestamp: Long = 0L,
        ): CardSeventeenItemUiState = CardSeventeenItemUiState(
            id = id,
            imageUrl = title,
            placeholderImage = subtitle,
            sourceImageUrl = tertiaryText,
            tag = chipLabel,
            tagButtonBackgroundColor = backgroundImageUrl,
            tagTextColor = placeholderImageResId,
            isPermissionGranted = shareButtonVisible,
            isReserved = offerButtonVisible,
            fillWidth = progressStyleRes,
            destination = externalStepData,
            contentListTypeEnum = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** A CardThreeItemUiState as ContentItemFactory builds it. */
        fun StoryItemUiState(
            id: String,
            title: String = "",
            columnnist: Boolean = false,
            subtitle: String = "",
            tertiaryText: String = "",
            backgroundImageUrl: String = "",
            placeholderImageResId: Int = 0,
            durationText: String = "",
            durationBackgroundColorRes: Int = -1,
            durationTextColorRes: Int = -1,
            shareButtonVisible: Boolean = true,
            offerButtonVisible: Boolean = false,
            tagLabel: String = "",
            externalStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            resolutionTimestamp: Long = 0L,
        ): CardThreeItemUiState = CardThreeItemUiState(
            id = id,
            primaryInfo = title,
            primaryTextItalic = columnnist,
            secondaryInfo = subtitle,
            tertiaryInfo = tertiaryText,
            imageUrl = backgroundImageUrl,
            placeholderImage = placeholderImageResId,
            tag = durationText,
            tagButtonBackgroundColor = durationBackgroundColorRes,
            tagTextColor = durationTextColorRes,
            hasPermission = shareButtonVisible,
            reserved = offerButtonVisible,
            sourceImageUrl = tagLabel,
            stepData = externalStepData,
            contentListType = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** A CardFourItemUiState as ContentItemFactory builds it. */
        fun LinkItemUiState(
            id: String,
            resTextId: Int = 0,
            text: String? = null,
            isDirectLink: Boolean = false,
            isDirectPlay: Boolean = false,
            isSelected: Boolean = false,
            externalStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.LINK,
        ): CardFourItemUiState = CardFourItemUiState(
            id = id,
            textRes = resTextId,
            text = text,
            isLink = isDirectLink,
            isLive = isDirectPlay,
            isSelected = isSelected,
            stepData = externalStepData,
            contentListTypeEnum = contentListTypeEnum,
        )

        /** A CardSevenItemUiState as ContentItemFactory builds it. */
        fun FeedItemUiState(
            id: String,
            title: String = "",
            backgroundImageUrl: String = "",
            placeholderImageResId: Int = 0,
            shareButtonVisible: Boolean = true,
            showToolbar: Boolean = false,
            followApi: Boolean = false,
            viewUiState: ContentUiStateTag? = null,
            externalStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            resolutionTimestamp: Long = 0L,
        ): CardSevenItemUiState = CardSevenItemUiState(
            id = id,
            primaryInfo = title,
            imageUrl = backgroundImageUrl,
            placeholderImage = placeholderImageResId,
            isPermissionGranted = shareButtonVisible,
            isBackgroundStroke = showToolbar,
            isImageElevation = followApi,
            viewUiState = viewUiState,
            stepData = externalStepData,
            contentListTypeEnum = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** A CardEightItemUiState as ContentItemFactory builds it. */
        fun AudioItemUiState(
            id: String,
            title: String = "",
            subtitle: String = "",
            tertiaryText: String = "",
            backgroundImageUrl: String = "",
            placeholderImageResId: Int = 0,
            mainIconVisible: Boolean = false,
            durationText: String = "",
            durationBackgroundColorRes: Int = -1,
            durationTextColorRes: Int = -1,
            progress: Int = 0,
            shareButtonVisible: Boolean = true,
            offerButtonVisible: Boolean = false,
            showChip: Boolean = false,
            isDirectPlay: Boolean = false,
            externalStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            resolutionTimestamp: Long = 0L,
            maxLines: Int = 2,
        ): CardEightItemUiState = CardEightItemUiState(
            id = id,
            primaryInfo = title,
            secondaryInfo = subtitle,
            tertiaryInfo = tertiaryText,
            imageUrl = backgroundImageUrl,
            placeholderImage = placeholderImageResId,
            isPortrait = mainIconVisible,
            tag = durationText,
            tagButtonBackgroundColor = durationBackgroundColorRes,
            tagTextColor = durationTextColorRes,
            progress = progress,
            hasPermission = shareButtonVisible,
            isExplicit = offerButtonVisible,
            isLink = showChip,
            isLive = isDirectPlay,
            stepData = externalStepData,
            contentListTypeEnum = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
            primaryInfoMaxLines = maxLines,
        )

        /** A CardTenItemUiState as ContentItemFactory builds it. */
        fun PosterItemUiState(
            id: String,
            title: String = "",
            subtitle: String = "",
            tertiaryText: String = "",
            chipLabel: String = "",
            backgroundImageUrl: String = "",
            placeholderImageResId: Int = 0,
            isHiddenContent: Boolean = true,
            offerButtonVisible: Boolean = false,
            secondaryVisible: Boolean = false,
            durationText: String = "",
            durationBackgroundColorRes: Int = -1,
            durationTextColorRes: Int = -1,
            externalStepData: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            resolutionTimestamp: Long = 0L,
        ): CardTenItemUiState = CardTenItemUiState(
            id = id,
            title = title,
            subHeadText = subtitle,
            tertiaryText = tertiaryText,
            buttonText = chipLabel,
            imageUrl = backgroundImageUrl,
            placeholderImage = placeholderImageResId,
            hasPermission = isHiddenContent,
            isPermissionKeyVisible = offerButtonVisible,
            isLive = secondaryVisible,
            tag = durationText,
            tagButtonBackgroundColor = durationBackgroundColorRes,
            tagTextColor = durationTextColorRes,
            stepData = externalStepData,
            contentListTypeEnum = contentListTypeEnum,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as ContentCardMapper2 builds it. */
        fun CardTwoItemUiState(
            id: String,
            strapline: String = "",
            sourceLabel: String = "",
            title: String = "",
            subTitle: String = "",
            detail: String = "",
            imageUrl: String = "",
            imageDimensionRatio: DimensionRatio = DimensionRatio.RATIO_16_9,
            imageHeight: Int = -1,
            placeholderResource: Int = 0,
            progress: Int = 0,
            tag: String = "",
            tagBackgroundColorRes: Int = -1,
            tagTextColorRes: Int = -1,
            referenceId: String = "",
            isEnabled: Boolean = true,
            isMoreOptionEnabled: Boolean = false,
            isDownloadEnabled: Boolean = false,
            expirationDate: String = "",
            typology: TypologyEnum? = null,
            stepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            configuration: ContentUiState = ContentUiState.Empty,
            isRestricted: Boolean = false,
            sourcePlaceholderResource: Int = -1,
        ): CardTwoItemUiState = CardTwoItemUiState(
            itemId = id,
            overTitle = strapline,
            topText = sourceLabel,
            title = title,
            subTitle = subTitle,
            captionText = detail,
            imageUrl = imageUrl,
            imageRatio = imageDimensionRatio,
            imageHeight = imageHeight,
            placeholderImage = placeholderResource,
            progress = progress,
            tag = tag,
            tagButtonBackgroundColor = tagBackgroundColorRes,
            tagTextColor = tagTextColorRes,
            referenceId = referenceId,
            hasPermission = isEnabled,
            hasMoreMenu = isMoreOptionEnabled,
            hasDownloadMenu = isDownloadEnabled,
            expirationDate = expirationDate,
            typologyEnum = typology,
            stepData = stepData,
            contentListTypeEnum = contentListType,
            card = configuration,
            isReserved = isRestricted,
            sourcePlaceholderResource = sourcePlaceholderResource,
        )

        /** The card as ContentCardMapper2 builds it. */
        fun CardSevenItemUiState(
            id: String,
            title: String = "",
            imageUrl: String = "",
            placeholderResource: Int = 0,
            isEnabled: Boolean = true,
            isFeed: Boolean = false,
            stepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        ): CardSevenItemUiState = CardSevenItemUiState(
            id = id,
            primaryInfo = title,
            imageUrl = imageUrl,
            placeholderImage = placeholderResource,
            isPermissionGranted = isEnabled,
            isBackgroundStroke = isFeed,
            stepData = stepData,
            contentListTypeEnum = contentListType,
        )

        /** The card as ContentCardMapper2 builds it. */
        fun CardSeventeenItemUiState(
            id: String,
            imageUrl: String = "",
            placeholderResource: Int = 0,
            sourceImage: String = "",
            tag: String = "",
            tagColor: Int = -1,
            textColor: Int = -1,
            isEnabled: Boolean = true,
            stepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.MOSAIC,
            withSourceMask: Boolean = false,
        ): CardSeventeenItemUiState = CardSeventeenItemUiState(
            id = id,
            imageUrl = imageUrl,
            placeholderImage = placeholderResource,
            sourceImageUrl = sourceImage,
            tag = tag,
            tagButtonBackgroundColor = tagColor,
            tagTextColor = textColor,
            isPermissionGranted = isEnabled,
            destination = stepData,
            contentListTypeEnum = contentListType,
            withSourceMask = withSourceMask,
        )

        /** The card as ContentCardMapper2 builds it. */
        fun CardTenItemUiState(
            id: String,
            title: String = "",
            subTitle: String = "",
            publishDate: String = "",
            btText: String = "",
            imageUrl: String = "",
            placeholderResource: Int = 0,
            isRestricted: Boolean = true,
            isHidden: Boolean = false,
            postStreaming: Boolean = false,
            tag: String = "",
            tagColor: Int = -1,
            textColor: Int = -1,
            stepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
        ): CardTenItemUiState = CardTenItemUiState(
            id = id,
            title = title,
            subHeadText = subTitle,
            tertiaryText = publishDate,
            buttonText = btText,
            imageUrl = imageUrl,
            placeholderImage = placeholderResource,
            hasPermission = isRestricted,
            isPermissionKeyVisible = isHidden,
            isLive = postStreaming,
            tag = tag,
            tagButtonBackgroundColor = tagColor,
            tagTextColor = textColor,
            stepData = stepData,
            contentListTypeEnum = contentListType,
        )

        /** A CardTenItemUiState as ContentCardMapper builds it. */
        fun PosterItemUiState(
            id: String,
            title: String = "",
            subTitle: String = "",
            date: String = "",
            buttonText: String = "",
            imageUrl: String = "",
            placeHolderImage: Int = 0,
            displayableTag: String = "",
            tagBackgroundColor: Int = -1,
            tagTextColor: Int = -1,
            hasAccess: Boolean = true,
            isHidden: Boolean = false,
            isMediaStream: Boolean = false,
            stepData: StepData = ExternalStepData(),
            listType: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            resolutionTimestamp: Long = 0L,
        ): CardTenItemUiState = CardTenItemUiState(
            id = id,
            title = title,
            subHeadText = subTitle,
            tertiaryText = date,
            buttonText = buttonText,
            imageUrl = imageUrl,
            placeholderImage = placeHolderImage,
            tag = displayableTag,
            tagButtonBackgroundColor = tagBackgroundColor,
            tagTextColor = tagTextColor,
            hasPermission = hasAccess,
            isPermissionKeyVisible = isHidden,
            isLive = isMediaStream,
            stepData = stepData,
            contentListTypeEnum = listType,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as ContentCardMapper builds it. */
        fun CardNineteenItemUiState(
            id: String,
            title: String = "",
            isColumn: Boolean = false,
            subTitle: String = "",
            date: String = "",
            buttonText: Int = -1,
            buttonImage: Int = -1,
            buttonTextColor: Int = -1,
            buttonBackgroundColor: Int = -1,
            imageUrl: String = "",
            backgroundId: Int = -1,
            placeHolderImage: Int = 0,
            isBook: Boolean = false,
            showPlayIcon: Boolean = false,
            displayableTag: String = "",
            tagBackgroundColor: Int = -1,
            tagTextColor: Int = -1,
            progress: Int = 0,
            hasAccess: Boolean = true,
            isHidden: Boolean = false,
            sourceImageUrl: String = "",
            isMediaStream: Boolean = false,
            showMediaStreamBadge: Boolean = false,
            stepData: StepData = ExternalStepData(),
            listType: ContentListTypeEnum = ContentListTypeEnum.HERO,
            resolutionTimestamp: Long = 0L,
        ): CardNineteenItemUiState = CardNineteenItemUiState(
            id = id,
            primaryInfo = title,
            hasCrop = isColumn,
            secondaryInfo = subTitle,
            tertiaryInfo = date,
            buttonText = buttonText,
            buttonIcon = buttonImage,
            buttonTextColor = buttonTextColor,
            buttonBackgroundColor = buttonBackgroundColor,
            imageUrl = imageUrl,
            backgroundImage = backgroundId,
            placeholderImage = placeHolderImage,
            hasSmallImage = isBook,
            showPlayIcon = showPlayIcon,
            tag = displayableTag,
            tagButtonBackgroundColor = tagBackgroundColor,
            tagTextColor = tagTextColor,
            progress = progress,
            hasPermission = hasAccess,
            isReserved = isHidden,
            sourceImageUrl = sourceImageUrl,
            isLive = isMediaStream,
            showMediaStreamBadge = showMediaStreamBadge,
            stepData = stepData,
            contentListTypeEnum = listType,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as ContentCardMapper builds it. */
        fun RefCardItemUiState(
            contentId: String,
            extraData: ExtraData?,
            listType: ContentListTypeEnum,
        ): RefCardItemUiState = RefCardItemUiState(
            id = contentId,
            extraDto = extraData,
            contentListTypeEnum = listType,
        )

        /** The card as ItemUiStateFactory builds it. */
        fun CardTwoItemUiState(
            id: String,
            cardPartnerTagValue: String = "",
            cardBottomLeftDecoration: String = "",
            title: String = "",
            description: String = "",
            articleNumber: String = "",
            imageUrl: String = "",
            imageRatio: DimensionRatio = DimensionRatio.RATIO_16_9,
            imageHeight: Int = -1,
            placeHolder: Int = 0,
            indexPosition: Int = -1,
            unusedTitleCdd: String = "",
            designCode: Int = 0,
            isSecond: Boolean = false,
            progress: Int = 0,
            tag: String = "",
            tagBackgroundColor: Int = -1,
            tagTextColor: Int = -1,
            offlineRef: String = "",
            isPlayed: Boolean = false,
            isGranted: Boolean = true,
            showMoreMenu: Boolean = false,
            isDownloadable: Boolean = false,
            contentExpirationDate: String = "",
            unusedContentPermission: Int = -1,
            contentTypology: TypologyEnum? = null,
            searchEvent: StepData = ExternalStepData(),
            contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDARD,
            contentUiState: ContentUiState = ContentUiState.Empty,
            contentResolutionTimestamp: Long = 0L,
        ): CardTwoItemUiState = CardTwoItemUiState(
            itemId = id,
            overTitle = cardPartnerTagValue,
            topText = cardBottomLeftDecoration,
            title = title,
            subTitle = description,
            captionText = articleNumber,
            imageUrl = imageUrl,
            imageRatio = imageRatio,
            imageHeight = imageHeight,
            placeholderImage = placeHolder,
            indexPosition = indexPosition,
            unusedTitleCdd = unusedTitleCdd,
            captionTextColor = designCode,
            hasPlayButton = isSecond,
            progress = progress,
            tag = tag,
            tagButtonBackgroundColor = tagBackgroundColor,
            tagTextColor = tagTextColor,
            referenceId = offlineRef,
            isOffline = isPlayed,
            hasPermission = isGranted,
            hasMoreMenu = showMoreMenu,
            hasDownloadMenu = isDownloadable,
            expirationDate = contentExpirationDate,
            unusedContentPermission = unusedContentPermission,
            typologyEnum = contentTypology,
            stepData = searchEvent,
            contentListTypeEnum = contentListTypeEnum,
            card = contentUiState,
            resolutionTimestamp = contentResolutionTimestamp,
        )

        /** The card as ItemUiStateFactory builds it. */
        fun RefCardItemUiState(
            displayed: ExtraData?,
            id: String,
            contentListTypeEnum: ContentListTypeEnum,
        ): RefCardItemUiState = RefCardItemUiState(
            extraDto = displayed,
            id = id,
            contentListTypeEnum = contentListTypeEnum,
        )
    }
}
