/*
 * Models each full-row card of a multi-content page as an immutable value that reports an id, a
 * view type and the list type it was placed in. Resolved cards carry every display field, with ""
 * or -1 as defaults. Those that implement Timestamped report their resolutionTimestamp as their
 * timestamp. Reference cards carry only an id, nullable ExtraData and a list type until they are
 * resolved. EmptyStandaloneItemUiState fills a slot with nothing to draw. The companion's
 * functions share their names with the nested classes and rename the card mappers' arguments into
 * constructor fields, so a call reaches a constructor or a companion function according to the
 * argument names it uses.
 */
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
    /**
     * Every subclass reports false unless it overrides this. Only CardSixItemUiState,
     * CustomPageNotificationsItemUiState and CustomPageRealEstateItemUiState take it as a
     * constructor property, so only those three can report true, and only when their builder
     * passes true.
     */
    override val completeInfoNeeded: Boolean
        get() = false

    /**
     * An ad slot: it has no resolutionTimestamp and does not implement Timestamped, so nothing
     * here gives it a timestamp. adContext, adUnit and adSizes default to empty, so a card built
     * from contentId alone carries no targeting, no unit and no sizes. The companion's
     * AdItemUiState takes adUnitPath and contentListType and stores them in adUnit and
     * contentListTypeEnum.
     */
    data class AdItemUiState(
        val contentId: String,
        /** Ad targeting key-values. */
        val adContext: Map<String, String> = emptyMap(),
        val adUnit: String = "",
        val adSizes: List<String> = emptyList(),
        override val contentListTypeEnum: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
    ) : UiState() {
        /**
         * id is always contentId, so two cards of any class built with the same contentId report
         * the same id, even when their other fields differ.
         */
        override val id: String
            get() = contentId
        /**
         * type is a getter fixed per class, not a constructor property, so copy() can never move a
         * card to another view type, and type takes no part in equals.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_AD
    }

    /**
     * The card with the most fields. Text defaults to "", colours and resources to -1, flags
     * mostly to false, while hasPermission defaults to true. Two companion functions build it: one
     * with the content-card mapper's argument names and one with the video-stream names. Both pass
     * each argument straight into one field under a new name; for example, title becomes
     * primaryInfo in both. completeInfoNeeded is a constructor property here, so this card can
     * override the base false.
     */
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
        // timestamp mirrors resolutionTimestamp, which defaults to 0L, so a card built without one
        // reports 0 through Timestamped; the same holds for every Timestamped card below.
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * No companion function builds this card, so callers use the constructor names directly. Its
     * list type is stored as contentListType, not contentListTypeEnum, so named arguments and
     * copy() must use that name. isImagePrimary defaults to true and isImageSecondary to false, so
     * a default card has only the primary flag set.
     */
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
        /**
         * contentListTypeEnum is only a getter over contentListType, so both always hold the same
         * value. Only contentListType takes part in equals and copy.
         */
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        /**
         * Fixed per class like every type here; it differs from the REF_CARD_TWELVE reference only
         * in this value and in carrying the resolved fields.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TWELVE
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * The story card. Its tag colours are ints, while its footer gradient colours are strings.
     * titleLines defaults to -1 and buttonText to -1, so a default card has neither a line count
     * nor a button resource. The companion's CardThirteenItemUiState takes StoryCardMapper's names
     * and renames as it passes. For example, hasMainVideo goes to isVideo, shortTitle to category,
     * showEnriched to isFooterVisible, configuration to card and lastUpdate to
     * resolutionTimestamp.
     */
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
        /**
         * Through the companion builder, this equals the lastUpdate argument. A story mapped with
         * lastUpdate = 1_500L reports timestamp 1500; one mapped without it reports 0.
         */
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * The companion's CardSixteenItemUiState takes authorsCsv, price and errorImageId and stores
     * them in subtitle, details and placeholder. It passes every other argument under the same
     * name. Unlike most cards here, this one carries no ContentUiState.
     */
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
        /**
         * Taken from resolutionTimestamp, default 0L.
         */
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * The sticky card. The companion's CardStickyItemUiState maps isTablet to isLarge,
     * isAccessible to hasPermission, isRefStoryEnabled to showPermissionKey and stepData to item.
     * Worked through: isTablet = true gives isLarge = true, so isCollapsed() returns false.
     * Leaving isTablet at its default false gives isLarge = false, so isCollapsed() returns true.
     * hasPermission defaults to true and showPermissionKey to false, so a default card is
     * permitted and shows no key.
     */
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
        /**
         * Taken from resolutionTimestamp, default 0L; the CardStickyItemUiState builder passes its
         * resolutionTimestamp through unchanged.
         */
        override val timestamp: Long
            get() = resolutionTimestamp

        /** Phones show the sticky card collapsed, tablets expanded. */
        fun isCollapsed(): Boolean = !isLarge
    }

    /**
     * The companion's CardTenStandaloneItemUiState renames as it passes: title goes to
     * primaryInfo, subTitle to exergue, callToAction to buttonLabel, errorImageId to
     * placeholderRes, isMediaStream to isLive and stepData to destination. This card holds no
     * ContentUiState. Its only link target is destination.
     */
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
        /**
         * Taken from resolutionTimestamp, default 0L.
         */
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * The companion's CardTwoStandaloneItemUiState maps secondaryTitle to subtitle, tertiaryTitle
     * to secondarySubtitle, metaTitle to carouselTitle and metaLeadingTitle to caption. It also
     * maps stepData to contentDto, radioData to ctaContentDto and contentForAnalytic to
     * contentState. tagIconUrl and isExplicit have no companion argument, so that builder always
     * leaves them at "" and false. progress defaults to 0.
     */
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
        /**
         * id is contentId, as for every resolved card.
         */
        override val id: String
            get() = contentId
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.CARD_TWO
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * Only its title, description and imageUrl are strings; buttonLabel is a resource id, with -1
     * for none. No companion function builds it, and completeInfoNeeded is a constructor property,
     * so this card can report true.
     */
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
        /**
         * Taken from resolutionTimestamp, default 0L.
         */
        override val timestamp: Long
            get() = resolutionTimestamp
    }

    /**
     * A standalone card that holds carousel-style ItemUiState.CardTransactionItemUiState entries,
     * empty by default. Because this is a data class, a change to any entry in transactions, or to
     * isLoading, makes a state unequal to the previous one. completeInfoNeeded is a constructor
     * property here, so this card can report true.
     */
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
        /**
         * Taken from resolutionTimestamp, default 0L.
         */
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
        /**
         * Unlike the resolved cards, the reference cards take contentListType with no default, so
         * every builder must state it. Their equality covers only contentId, extraData and
         * contentListType. Two references of different classes are never equal, even with
         * identical fields, because data-class equals compares the class too.
         */
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        /**
         * Returns extraData as given, so it is null whenever the reference was built with null.
         */
        override val viewUiState: ExtraData?
            get() = extraData
        /**
         * The only member that differs between the simple reference classes; it picks the REF_
         * view type instead of the resolved card's type.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_SIX
    }

    /**
     * Same shape as RefCardSixItemUiState. It reports REF_CARD_TEN and inherits completeInfoNeeded
     * = false.
     */
    data class RefCardTenItemUiState(
        val contentId: String,
        val extraData: ExtraData?,
        val contentListType: ContentListTypeEnum,
    ) : UiState(), UiStateWithView {
        override val id: String
            get() = contentId
        override val contentListTypeEnum: ContentListTypeEnum
            get() = contentListType
        /**
         * extraData as given, possibly null.
         */
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_TEN
    }

    /**
     * Same shape as the other references. It reports REF_CARD_TWELVE and carries no timestamp.
     */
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

    /**
     * Same shape as the other references. It reports REF_CARD_THIRTEEN and carries no timestamp.
     */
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

    /**
     * Same shape as the other references. It reports REF_CARD_SIXTEEN and carries no timestamp.
     */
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

    /**
     * The only reference with an extra field. isTablet is a constructor property, so it takes part
     * in equals and copy, but none of the overrides below reads it. The same contentId built with
     * isTablet true and with isTablet false gives two unequal references.
     */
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
        /**
         * extraData as given, possibly null.
         */
        override val viewUiState: ExtraData?
            get() = extraData
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CARD_STICKY
    }

    /**
     * A single reference class reports REF_CUSTOM_PAGE. It has the same three fields and overrides
     * as the other references.
     */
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
        /**
         * Fixed like every other type; copy() cannot change it.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.REF_CUSTOM_PAGE
    }

    /** Content with no standalone card; it takes no room. */
    object EmptyStandaloneItemUiState : UiState() {
        /**
         * EmptyStandaloneItemUiState is a singleton, so every empty slot is the same instance and
         * any two compare equal. Its id is a constant empty string rather than a content id, so
         * every empty slot reports the same id.
         */
        override val id: String
            get() = ""
        /**
         * Always STANDALONE, whatever list the empty slot sits in. It inherits completeInfoNeeded
         * = false and does not implement Timestamped.
         */
        override val contentListTypeEnum: ContentListTypeEnum
            get() = ContentListTypeEnum.STANDALONE
        /**
         * Reports EMPTY, the view type for a slot with nothing to draw.
         */
        override val type: UiStateTypeEnum
            get() = UiStateTypeEnum.EMPTY
    }

    /**
     * The mappers build some cards with argument names of their own: each function takes those
     * names and builds the card.
     */
    companion object {
        /** The card as DefaultContentCardFactory builds it. */
        fun CardStickyItemUiState(
            contentId: String,
            title: String = "",
            imageUrl: String = "",
            errorImageId: Int = -1,
            foregroundPlayButton: Int = -1,
            tintPlayButton: Int = -1,
            isTablet: Boolean = false,
            isParent: Boolean = false,
            isArticleClickable: Boolean = false,
            isAccessible: Boolean = true,
            isRefStoryEnabled: Boolean = false,
            stepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
            contentForAnalytic: ContentUiState = ContentUiState.Empty,
            resolutionTimestamp: Long = 0L,
        ): CardStickyItemUiState = CardStickyItemUiState(
            contentId = contentId,
            title = title,
            imageUrl = imageUrl,
            placeholderImage = errorImageId,
            playButtonColorRes = foregroundPlayButton,
            playButtonIconRes = tintPlayButton,
            isLarge = isTablet,
            isParent = isParent,
            isPlayable = isArticleClickable,
            hasPermission = isAccessible,
            showPermissionKey = isRefStoryEnabled,
            item = stepData,
            contentListTypeEnum = contentListType,
            contentForAnalytic = contentForAnalytic,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as DefaultContentCardFactory builds it. */
        fun AdItemUiState(
            contentId: String,
            adContext: Map<String, String> = emptyMap(),
            adUnitPath: String = "",
            adSizes: List<String> = emptyList(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
        ): AdItemUiState = AdItemUiState(
            contentId = contentId,
            adContext = adContext,
            adUnit = adUnitPath,
            adSizes = adSizes,
            contentListTypeEnum = contentListType,
        )

        /** The card as DefaultContentCardFactory builds it. */
        fun CardSixteenItemUiState(
            contentId: String,
            title: String = "",
            authorsCsv: String = "",
            price: String = "",
            imageUrl: String = "",
            errorImageId: Int = -1,
            alphaWhenDisabled: Int = -1,
            stepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
            resolutionTimestamp: Long = 0L,
        ): CardSixteenItemUiState = CardSixteenItemUiState(
            contentId = contentId,
            title = title,
            subtitle = authorsCsv,
            details = price,
            imageUrl = imageUrl,
            placeholder = errorImageId,
            alphaWhenDisabled = alphaWhenDisabled,
            stepData = stepData,
            contentListTypeEnum = contentListType,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as DefaultContentCardFactory builds it. */
        fun CardSixItemUiState(
            contentId: String,
            title: String = "",
            secondaryLabel: String = "",
            tertiaryLabel: String = "",
            logoTextBase64: String = "",
            titleId: Int = -1,
            secondaryLabelId: Int = -1,
            tertiaryLabelId: Int = -1,
            durationTextRes: Int = -1,
            isLogoImagePrimary: Boolean = false,
            isMediaImagePrimary: Boolean = false,
            imageUrl: String = "",
            logoImageUrl: String = "",
            errorImageId: Int = -1,
            logoOffset: Int = -1,
            alphaWhenDisabled: Int = -1,
            isMediaAndLogoParent: Boolean = false,
            isTertiaryLabelVisible: Boolean = false,
            isMediaAndLogoVisible: Boolean = false,
            logoIconLabel: String = "",
            backgroundLogoIcon: Int = -1,
            foregroundLogoIcon: Int = -1,
            isAccessible: Boolean = true,
            isMediaAndLogoPlaceholderVisible: Boolean = false,
            isIconStatusVisible: Boolean = false,
            isPlayButtonVisible: Boolean = false,
            foregroundPlayButton: Int = -1,
            tintPlayButton: Int = -1,
            cta: String = "",
            imageLogoUrl: String = "",
            ctaUrl: String = "",
            complementaryAnalytics: StepData = ExternalStepData(),
            seasonAnalytics: StepData = ExternalStepData(),
            contentAnalytics: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
            contentForAnalytic: ContentUiState = ContentUiState.Empty,
            isLoading: Boolean = false,
            titleMaxLines: Int = 0,
            resolutionTimestamp: Long = 0L,
        ): CardSixItemUiState = CardSixItemUiState(
            contentId = contentId,
            primaryInfo = title,
            secondaryInfo = secondaryLabel,
            tertiaryInfo = tertiaryLabel,
            quaternaryInfo = logoTextBase64,
            primaryTextColor = titleId,
            secondaryTextColor = secondaryLabelId,
            tertiaryTextColor = tertiaryLabelId,
            quaternaryTextColor = durationTextRes,
            hasBlurredBackground = isLogoImagePrimary,
            isMediaImagePrimary = isMediaImagePrimary,
            imageUrl = imageUrl,
            backgroundImageUrl = logoImageUrl,
            imagePlaceholder = errorImageId,
            imageMargin = logoOffset,
            backgroundColor = alphaWhenDisabled,
            hasLibraryButton = isMediaAndLogoParent,
            isTertiaryLabelVisible = isTertiaryLabelVisible,
            isLink = isMediaAndLogoVisible,
            tag = logoIconLabel,
            tagButtonBackgroundColor = backgroundLogoIcon,
            tagTextColor = foregroundLogoIcon,
            hasPermission = isAccessible,
            isMediaAndLogoPlaceholderVisible = isMediaAndLogoPlaceholderVisible,
            hasStatusBadge = isIconStatusVisible,
            hasPlayButton = isPlayButtonVisible,
            playButtonBackgroundColor = foregroundPlayButton,
            playButtonColor = tintPlayButton,
            buttonText = cta,
            sourceImageUrl = imageLogoUrl,
            interestText = ctaUrl,
            interestStepData = complementaryAnalytics,
            sourceStepData = seasonAnalytics,
            stepData = contentAnalytics,
            contentListTypeEnum = contentListType,
            content = contentForAnalytic,
            isLoading = isLoading,
            titleMaxLines = titleMaxLines,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as DefaultContentCardFactory builds it. */
        fun CardTenStandaloneItemUiState(
            contentId: String,
            title: String = "",
            subTitle: String = "",
            callToAction: String = "",
            imageUrl: String = "",
            errorImageId: Int = -1,
            isImagePrimary: Boolean = true,
            isStandaloneAccessible: Boolean = false,
            isMediaStream: Boolean = false,
            stepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
            resolutionTimestamp: Long = 0L,
        ): CardTenStandaloneItemUiState = CardTenStandaloneItemUiState(
            contentId = contentId,
            primaryInfo = title,
            exergue = subTitle,
            buttonLabel = callToAction,
            imageUrl = imageUrl,
            placeholderRes = errorImageId,
            hasPermission = isImagePrimary,
            showPermissionKey = isStandaloneAccessible,
            isLive = isMediaStream,
            destination = stepData,
            contentListTypeEnum = contentListType,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as DefaultContentCardFactory builds it. */
        fun CardTwoStandaloneItemUiState(
            contentId: String,
            title: String = "",
            secondaryTitle: String = "",
            tertiaryTitle: String = "",
            metaTitle: String = "",
            metaLeadingTitle: String = "",
            metaTrailingTitle: String = "",
            by: String = "",
            isPlayIconVisible: Boolean = false,
            defaultPlayIcon: Int = -1,
            defaultPlayIconSize: Int = -1,
            defaultPlayIconPlaceholder: Int = -1,
            isImagePrimary: Boolean = true,
            progress: Int = 0,
            displayableTag: String = "",
            backgroundDisplayableTag: Int = -1,
            foregroundDisplayableTag: Int = -1,
            isStandaloneAccessible: Boolean = false,
            isMoreMenuAccessible: Boolean = false,
            stepData: StepData = ExternalStepData(),
            radioData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
            contentForAnalytic: ContentUiState = ContentUiState.Empty,
            resolutionTimestamp: Long = 0L,
        ): CardTwoStandaloneItemUiState = CardTwoStandaloneItemUiState(
            contentId = contentId,
            title = title,
            subtitle = secondaryTitle,
            secondarySubtitle = tertiaryTitle,
            carouselTitle = metaTitle,
            caption = metaLeadingTitle,
            metaTrailingTitle = metaTrailingTitle,
            by = by,
            isPlayable = isPlayIconVisible,
            defaultPlayIcon = defaultPlayIcon,
            defaultPlayIconSize = defaultPlayIconSize,
            ctaTextRes = defaultPlayIconPlaceholder,
            isImagePrimary = isImagePrimary,
            progress = progress,
            displayTagText = displayableTag,
            tagBackgroundColorRes = backgroundDisplayableTag,
            tagTextColorRes = foregroundDisplayableTag,
            isLocked = isStandaloneAccessible,
            hasMoreMenu = isMoreMenuAccessible,
            contentDto = stepData,
            ctaContentDto = radioData,
            contentListTypeEnum = contentListType,
            contentState = contentForAnalytic,
            resolutionTimestamp = resolutionTimestamp,
        )

        /** The card as StoryCardMapper builds it. */
        fun CardThirteenItemUiState(
            contentId: String,
            title: String = "",
            titleLines: Int = -1,
            imageUrl: String = "",
            placeholderRes: Int = -1,
            hasMainVideo: Boolean = false,
            videoPreview: String = "",
            logoUrl: String = "",
            contentDescription: String = "",
            isPermitted: Boolean = true,
            hideStory: Boolean = false,
            displayableTag: String = "",
            cardInfoTextStartGradient: Int = -1,
            cardInfoTextEndGradient: Int = -1,
            shortTitle: String = "",
            promotionalContent: String = "",
            lastUpdateDate: String = "",
            card13FooterStartGradientBackgroundColor: String = "",
            card13FooterEndGradientBackgroundColor: String = "",
            showEnriched: Boolean = false,
            promotionalExternalStepData: StepData = ExternalStepData(),
            externalStepData: StepData = ExternalStepData(),
            generalStepData: StepData = ExternalStepData(),
            contentListType: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
            configuration: ContentUiState = ContentUiState.Empty,
            lastUpdate: Long = 0L,
        ): CardThirteenItemUiState = CardThirteenItemUiState(
            contentId = contentId,
            title = title,
            titleLines = titleLines,
            imageUrl = imageUrl,
            placeholderImage = placeholderRes,
            isVideo = hasMainVideo,
            videoUrl = videoPreview,
            sourceImageUrl = logoUrl,
            contentDescription = contentDescription,
            isPermitted = isPermitted,
            hasPermissionKey = hideStory,
            tagText = displayableTag,
            tagBackgroundColor = cardInfoTextStartGradient,
            tagTextColor = cardInfoTextEndGradient,
            category = shortTitle,
            promoText = promotionalContent,
            timeText = lastUpdateDate,
            footerBackgroundColorStart = card13FooterStartGradientBackgroundColor,
            footerBackgroundColorEnd = card13FooterEndGradientBackgroundColor,
            isFooterVisible = showEnriched,
            interestStepData = promotionalExternalStepData,
            sourceStepData = externalStepData,
            stepData = generalStepData,
            contentListTypeEnum = contentListType,
            card = configuration,
            resolutionTimestamp = lastUpdate,
        )

        /** The card as VideoStreamItemFactoryImpl builds it. */
        fun CardSixItemUiState(
            itemId: String,
            title: String = "",
            episodeTitle: String = "",
            seasonAndEpisode: String = "",
            numberOfSeasonAndEpisode: String = "",
            duration: String = "",
            episodeTitleColor: Int = -1,
            rankBadgeImage: Int = -1,
            watchlistActiveImage: Int = -1,
            watchlistInactiveImage: Int = -1,
            watchlistStatus: Boolean = false,
            isSourceImageUrlBlank: Boolean = false,
            videoUrl: String = "",
            placeholder: String = "",
            placeholderImage: Int = -1,
            placeholderBackgroundColor: Int = -1,
            actionImage: Int = -1,
            duplicateStyleBorder: Boolean = false,
            displayOutline: Boolean = false,
            isPlaying: Boolean = false,
            tag: String = "",
            tagBackgroundColor: Int = -1,
            tagTextColor: Int = -1,
            isSubscribeOrUnlock: Boolean = true,
            isCardShowedOnboarding: Boolean = false,
            hasStepNativeAd: Boolean = false,
            showShimmerNativeAd: Boolean = false,
            backgroundCardColorAttr: Int = -1,
            iconTextColor: Int = -1,
            duration2: String = "",
            thumbnail: String = "",
            subtype: String = "",
            externalStepData: StepData = ExternalStepData(),
            stepData: StepData = ExternalStepData(),
            pageInformation: StepData = ExternalStepData(),
            clte: ContentListTypeEnum = ContentListTypeEnum.STANDALONE,
            configuration: ContentUiState = ContentUiState.Empty,
            completeInfoNeeded: Boolean = false,
            resolutionTimestamp: Long = 0L,
        ): CardSixItemUiState = CardSixItemUiState(
            contentId = itemId,
            primaryInfo = title,
            headerMedia = episodeTitle,
            secondaryInfo = seasonAndEpisode,
            tertiaryInfo = numberOfSeasonAndEpisode,
            quaternaryInfo = duration,
            primaryTextColor = episodeTitleColor,
            secondaryTextColor = rankBadgeImage,
            tertiaryTextColor = watchlistActiveImage,
            quaternaryTextColor = watchlistInactiveImage,
            hasBlurredBackground = watchlistStatus,
            isMediaImagePrimary = isSourceImageUrlBlank,
            imageUrl = videoUrl,
            backgroundImageUrl = placeholder,
            imagePlaceholder = placeholderImage,
            imageMargin = placeholderBackgroundColor,
            backgroundColor = actionImage,
            hasLibraryButton = duplicateStyleBorder,
            isTertiaryLabelVisible = displayOutline,
            isLink = isPlaying,
            tag = tag,
            tagButtonBackgroundColor = tagBackgroundColor,
            tagTextColor = tagTextColor,
            hasPermission = isSubscribeOrUnlock,
            isMediaAndLogoPlaceholderVisible = isCardShowedOnboarding,
            hasStatusBadge = hasStepNativeAd,
            hasPlayButton = showShimmerNativeAd,
            playButtonBackgroundColor = backgroundCardColorAttr,
            playButtonColor = iconTextColor,
            buttonText = duration2,
            sourceImageUrl = thumbnail,
            interestText = subtype,
            interestStepData = externalStepData,
            sourceStepData = stepData,
            stepData = pageInformation,
            contentListTypeEnum = clte,
            content = configuration,
            completeInfoNeeded = completeInfoNeeded,
            resolutionTimestamp = resolutionTimestamp,
        )
    }
}

/** The name the story and reference mappers give UiState. */
typealias UiState3 = UiState
