/*
 * Renders a card with a media header above a text body and a bottom row of play, progress and menu
 * controls, or a shimmer animation while the state is not yet a CardEighteenItem. Card18 is the
 * entry point: it recomputes file-level size and aspect values from resources, then composes
 * Card18Header and Card18Core inside one elevated card. Card18Header reads those file-level
 * values, so it relies on Card18 having assigned them earlier in the same composition. Clicks on
 * the card and on the source image both go to the StepNavigator, each with its own step data.
 */
package app.multicontent.carousel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cardtwo.BlurTransformation
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.ContentUiState
import app.uistate.ItemUiState
import app.uistate.UiState2
import carousel.compose.RoundedImageView
import com.sydarix.qub.toolbox.gallaNia.compose.ShowDirectIconsEnum
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubExternalLink
import gallaNia.compose.QubLiveTag
import gallaNia.compose.SourceImage
import gallaNia.compose.StoryVideoTitle
import gallaNia.compose.getImageMargin
import gallaNia.compose.QubLottieAnimation
import gallaNia.compose.QubPlayButton
import moremenu.ContentMoreMenuListener
import java.util.Locale

/**
 * These file-level values are shared by every Card18 on screen. Each Card18 call overwrites them
 * during composition, so a header reads whatever the most recent Card18 call wrote.
 */
private var cardWidth = 0.dp
/**
 * This initial value is the narrow ratio. Card18 resets it from isWide on every call.
 */
private var aspectRatio = 4 / 3f
private var cardWidthDp = 0.dp
private var cardWidthPx = 0.dp
private var tripleWidth = 0
private var thirdWidth = 0
private var fifteenPercentWidth = 0

/**
 * Draws the card shell and picks between the real content and a loading shimmer by the runtime
 * type of state. isWide selects the header's aspect ratio and the video title style, and
 * shouldDisplaySpacer is passed through to Card18Core.
 */
@Composable
fun Card18(
    state: UiState2,
    moreMenuListener: ContentMoreMenuListener?,
    onMultiContentClickListener: StepNavigator,
    modifier: Modifier = Modifier,
    isWide: Boolean = false,
    shouldDisplaySpacer: Boolean = false,
) {
    // This must run before Card18Header composes, because the header sizes its Box from this
    // shared value: 16 / 9f for wide cards, 4 / 3f otherwise.
    aspectRatio = if (isWide) 16 / 9f else 4 / 3f

    val screenDensity = LocalDensity.current.density
    cardWidth = dimensionResource(id = R.dimen.card_multi_width)
    cardWidthPx = cardWidth
    // The resource width is divided by the screen density, and the numeric value of the result
    // drives the derived widths. For example, a 120 dp resource at density 2 gives 60, so
    // tripleWidth is 180, thirdWidth is 60 and fifteenPercentWidth is 27, each truncated by toInt.
    cardWidthDp = (cardWidth / screenDensity)
    tripleWidth = (cardWidthDp.value * 3).toInt()
    thirdWidth = (tripleWidth * .33333334f).toInt()
    fifteenPercentWidth = (tripleWidth * .15f).toInt()

    val cardBackgroundColors = CardDefaults.elevatedCardColors(
        containerColor = colorResource(id = R.color.card_default_background)
    )
    val cardElevation = CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(id = R.dimen.two_dp_elevation))
    val cardShape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_double))
    // The click covers the whole card, except where a child such as the source image or the dots
    // icon has its own clickable. Only a loaded CardEighteenItem navigates; a tap on the shimmer
    // does nothing.
    ElevatedCard(
        modifier = modifier
            .padding(all = dimensionResource(R.dimen.extra_small_spacing))
            .clickable {
                when (state) {
                    is ItemUiState.CardEighteenItem -> onMultiContentClickListener.navigateTo(
                        state.stepData
                    )

                    else -> {}
                }
            },
        colors = cardBackgroundColors,
        elevation = cardElevation,
        shape = cardShape,
    ) {
        // A loaded item stacks the header above the body in the card's column. Any other UiState2
        // shows the shimmer in place of both.
        when (state) {
            is ItemUiState.CardEighteenItem -> {
                Card18Header(state, onMultiContentClickListener = onMultiContentClickListener)
                Card18Core(
                    state,
                    moreMenuListener,
                    isWide = isWide,
                    shouldDisplaySpacer = shouldDisplaySpacer,
                )
            }

            else -> {
                QubLottieAnimation(
                    lottieFileName = "shimmer_card18.json",
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}


/**
 * Lays out the text body: an optional epigraph, the primary line, an optional live tag and the
 * secondary line at the top, then a bottom row with the play button, progress bar, tertiary text,
 * external link and more-menu dots. The outer Column uses SpaceBetween, so the top group and the
 * bottom row are pushed apart whenever the column has spare height.
 */
@Composable
fun Card18Core(
    state: ItemUiState.CardEighteenItem,
    moreMenuListener: ContentMoreMenuListener?,
    isWide: Boolean,
    shouldDisplaySpacer: Boolean,
) {
    val customTextStyles = QubThemeProviderConstants.typography

    Column(
        modifier = Modifier
            .background(color = colorResource(id = R.color.card_multi_background_color))
            .padding(
                start = dimensionResource(R.dimen.twelve_dp_spacing),
                top = (dimensionResource(id = R.dimen.twelve_dp_spacing)),
                end = dimensionResource(R.dimen.twelve_dp_spacing),
                bottom = dimensionResource(id = R.dimen.small_spacing)
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank epigraph renders nothing, so no empty line takes up space.
            if (state.epigraphText.isNotBlank()) {
                var epigraph: String? = null
                // A boolean resource decides per configuration whether the epigraph is shown in
                // capitals. Locale.ROOT keeps the case mapping independent of the device language.
                if (booleanResource(R.bool.card_multi_exergue_all_caps)) {
                    epigraph = state.epigraphText.uppercase(Locale.ROOT)
                }
                // When the capitals flag is off, epigraph is still null at this point, so the
                // original text is shown unchanged.
                if (epigraph.isNullOrBlank()) {
                    epigraph = state.epigraphText
                }
                Text(
                    text = epigraph,
                    color = colorResource(R.color.card_multi_exergue_color),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth(),
                    style = customTextStyles.cardEighteenExergue
                )
            }

            //Primary
            if (state.hasVideo) {
                // Video items use the title composable with a play icon sized by
                // card_multi_play_button_size. Wide cards switch to the book tertiary style.
                StoryVideoTitle(
                    modifier = Modifier
                        .padding(
                            top = (dimensionResource(id = R.dimen.very_small_spacing))
                        )
                        .fillMaxWidth(),
                    text = state.primaryInfo,
                    style = if (isWide) customTextStyles.bookMultiContentCardTertiary else customTextStyles.otherMultiContentCardTertiary,
                    textColor = colorResource(R.color.card_multi_tertiary_color),
                    maxLines = 3,
                    secondaryColor = colorResource(R.color.card_multi_tertiary_color),
                    iconSize = R.dimen.card_multi_play_button_size,
                    alignment = Alignment.CenterStart
                )
            } else {
                // Without video, the same primary text is a plain Text of up to three lines,
                // always in the non-wide style.
                Text(
                    text = state.primaryInfo,
                    color = colorResource(R.color.card_multi_text_color),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth(),
                    style = customTextStyles.otherMultiContentCardTertiary
                )
            }

            //live label
            if (state.isLive) {
                // The live tag sits under the primary line and is added only when isLive is true.
                QubLiveTag(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.six_dp_spacing)),
                    backgroundColor = R.color.video_live_label_background,
                    textStyle = customTextStyles.tag,
                    textColor = R.color.video_live_text_color,
                    showDirectIcons = ShowDirectIconsEnum.SHOW_LIVE_VIDEO_ICON,
                )
            }


            //Secondary
            Text(
                text = state.secondaryInfo,
                color = colorResource(R.color.card_multi_text_color),
                maxLines = 1,
                minLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.six_dp_spacing)),
                style = customTextStyles.cardElevenSecondary
            )
        }

        // When shouldDisplaySpacer is false, a weighted Spacer takes all leftover height and holds
        // the bottom row at the foot of the body. When it is true, no filler is added and
        // placement is left to SpaceBetween.
        if (!shouldDisplaySpacer) {
            Spacer(
                modifier = Modifier
                    .weight(weight = 1f)
            )
        }

        // Holds the bottom row's measured width in pixels. It shadows the file-level cardWidth and
        // stays 0 until the first layout pass reports a size.
        val cardWidth = remember {
            mutableStateOf(0)
        }

        //Bottom Row
        Row(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    cardWidth.value = coordinates.size.width
                }
                .padding(top = (dimensionResource(id = R.dimen.spacing)))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Converts the measured width to dp for the progress bar. On the first composition
            // this is 0; the write from onGloballyPositioned then triggers a recomposition with
            // the real width.
            val cardWidthDp = with(LocalDensity.current) { cardWidth.value.toDp() }
            //Duration
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                //play btn
                if (state.hasPlayButton) {
                    // The play button takes its colors from the state, and its end padding
                    // separates it from the progress bar or tertiary text that follows.
                    QubPlayButton(
                        state.playButtonColor,
                        state.playButtonBackgroundColor,
                        R.dimen.card_multi_play_button_size,
                        modifier = Modifier.padding(end = (dimensionResource(id = R.dimen.small_spacing))),
                    )
                }

                // A progress of 0 or -1 hides the bar. Any positive value shows it, with 100
                // meaning full.
                val showProgress = state.progress != -1 && state.progress > 0
                if (showProgress) {
                    // A progressColor of -1 means no color was set, so primaryDark is used
                    // instead.
                    val progressColor =
                        if (state.progressColor != -1) state.progressColor else R.color.primaryDark
                    // The bar is half as wide as the measured row: a 600 px row at density 2 is
                    // 300 dp, giving a 150 dp bar. A progress of 45 is drawn as 0.45, and the
                    // track is the tint color at 30% alpha.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .width(cardWidthDp / 2)
                            .height(dimensionResource(id = R.dimen.card_one_progressbar_height))
                            .fillMaxWidth()
                            .padding(end = (dimensionResource(id = R.dimen.small_spacing))),
                        progress = state.progress / 100.0f,
                        color = colorResource(progressColor),
                        trackColor = colorResource(R.color.card_multi_progress_background_tint_color).copy(
                            alpha = 0.3f
                        ),
                    )
                }

                // Groups the optional clock icon with the tertiary text, placed after the play
                // button or progress bar.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The clock is shown only when the state asks for it, there is no play button,
                    // and the tertiary text is not blank.
                    if (state.shouldShowTertiaryDrawable && !state.hasPlayButton && state.tertiaryInfo.isNotBlank()) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_clock),
                            contentDescription = null,
                            modifier = Modifier
                                .align(alignment = Alignment.CenterVertically)
                                .padding(
                                    top = (dimensionResource(id = R.dimen.very_small_spacing)),
                                    end = (dimensionResource(id = R.dimen.very_small_spacing)),
                                    bottom = (dimensionResource(id = R.dimen.extra_small_spacing))
                                ),
                            tint = colorResource(id = R.color.card_three_tertiary_text_color))

                        // Leaves a one dp gap between the clock and the tertiary text.
                        Spacer(
                            modifier = Modifier
                                .width(dimensionResource(id = R.dimen.one_dp_spacing))
                        )
                    }

                    // Any positive tertiaryStyle selects the bold caption; zero or a negative
                    // value keeps the regular one.
                    val sStyle =
                        if (state.tertiaryStyle > 0) customTextStyles.caption2Bold else customTextStyles.caption2

                    // Blank tertiary text is skipped. The clock condition above also requires
                    // non-blank text, so the icon never appears without it.
                    if (state.tertiaryInfo.isNotBlank()) {
                        Text(
                            text = state.tertiaryInfo,
                            color = colorResource(R.color.card_multi_tertiary_color),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = sStyle
                        )
                    }
                }
            }

            // This is the right-hand slot of the bottom row, pushed to the end by SpaceBetween.
            // The link icon and the dots both align CenterEnd inside it, so when both are present
            // they share one spot and the dots are drawn on top.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                if (state.isLink) {
                    QubExternalLink(
                        backgroundSize = R.dimen.card_external_link_icon_background_size,
                        iconSize = R.dimen.card_one_external_link_icon_size,
                        modifier = Modifier.align(Alignment.CenterEnd),
                    )
                }

                //dots
                if (state.hasMoreMenu &&
                    state.card is ContentUiState.Configuration2
                ) {
                    // The dots appear only when a more-menu is enabled and the card content is a
                    // Configuration2, the type whose content the listener call receives.
                    Image(
                        painter = painterResource(id = R.drawable.ic_dots_vertical_black_v2),
                        contentDescription = null,
                        modifier = Modifier
                            .align(alignment = Alignment.CenterEnd)
                            .clickable {
                                // The cast repeats the type check made at composition. A null
                                // listener turns the tap into a no-op.
                                moreMenuListener?.onMoreMenuClick((state.card as ContentUiState.Configuration2).content)
                            },
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.card_two_menu_color))
                    )
                }
            }
        }
    }
}


/**
 * Draws the media area at the ratio set by Card18. The background is a solid color, a drawable or
 * a blurred copy of the main image. The main image follows, either fitted with a margin or as a
 * small rounded image, then overlays for the source, reserved key, permission badge and tag. Box
 * children are drawn in declaration order, so later overlays sit above earlier ones.
 */
@Composable
fun Card18Header(
    state: ItemUiState.CardEighteenItem,
    onMultiContentClickListener: StepNavigator,
) {
    // -1 is the no-color marker for backgroundColor and maps to the transparent resource. Any
    // other value is used as a color resource id.
    val backgroundColor: Color = if (state.backgroundColor == -1) {
        colorResource(id = R.color.transparent)
    } else {
        (colorResource(id = state.backgroundColor))
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.aspectRatio(ratio = aspectRatio)
    ) {
        // Paints the whole box with the chosen color, using BlendMode.SrcIn, only when a color id
        // is set.
        if (state.backgroundColor != -1) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRect(color = backgroundColor, blendMode = BlendMode.SrcIn)
            }
        }

        //Background drawable if any
        if (state.backgroundImage != -1) {
            // A drawable background, when set, is drawn over the color; the two can appear
            // together.
            Image(
                painter = painterResource(id = state.backgroundImage),
                modifier = Modifier.fillMaxSize(),
                contentDescription = null
            )
        }

        //background image if any
        if (state.backgroundColor == -1 && state.backgroundImage == -1) {
            // When neither a color nor a drawable is set, the main image URL is loaded a second
            // time, blurred and filling the box, as a backdrop. Its requested width is tripleWidth
            // from Card18.
            QubAsyncImage(
                state.imageUrl,
                modifier = Modifier.fillMaxSize(),
                state.placeholderImage,
                width = tripleWidth,
                useBlur = true,
                blurTransformation = BlurTransformation(scale = 0.3f, radius = 45)
            )
        }

        //main image
        if (!state.isImageRound) {
            // getImageMargin turns the state's margin value into a number used as dp padding; -1
            // means no margin.
            val margin =
                if (state.imageMargin != -1) getImageMargin(state.imageMargin) else 0

            // A non-round image is requested at width 1080 and fitted inside the box, so the whole
            // image stays visible over the backdrop.
            QubAsyncImage(
                state.imageUrl,
                modifier = Modifier
                    .padding(all = margin.dp)
                    .align(alignment = Alignment.Center),
                state.placeholderImage,
                width = 1080,
                contentScale = ContentScale.Fit
            )
        } else {
            // A round image is capped by card_multi_rounded_image_size in both directions and
            // centered. size passes fifteenPercentWidth from Card18.
            RoundedImageView(
                modifier = Modifier
                    .sizeIn(
                        maxWidth = dimensionResource(id = R.dimen.card_multi_rounded_image_size),
                        maxHeight = dimensionResource(id = R.dimen.card_multi_rounded_image_size)
                    )
                    .align(alignment = Alignment.Center),
                imageUrl = state.imageUrl,
                placeholderRes = R.drawable.placeholder_app,
                size = fifteenPercentWidth,
                isElevated = false,
                elevatedByDefault = false,
                showGradient = false,
                cornerRadius = dimensionResource(id = R.dimen.card_multi_rounded_image_size),
                onClick = {}
            )
        }

        //source image
        if (state.sourceImageUrl.isNotBlank()) {
            // The source image sits in the top-start corner with its own click, which navigates
            // with sourceStepData rather than the card's stepData.
            SourceImage(
                imageUrl = state.sourceImageUrl,
                placeholder = R.drawable.placeholder_app,
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.small_spacing),
                    top = dimensionResource(id = R.dimen.small_spacing)
                ),
                widthRes = R.dimen.card_seventeen_card_source_image_diameter
            ) {
                onMultiContentClickListener.navigateTo(state.sourceStepData)
            }
        }

        // Reserved items get a key badge in the top-end corner.
        if (state.isReserved) {
            Image(
                modifier = Modifier.align(alignment = Alignment.TopEnd),
                painter = painterResource(id = R.drawable.ic_permission_key_topright),
                contentDescription = null
            )
        }

        // Items without permission get the permission badge in the bottom-end corner.
        if (!state.hasPermission) {
            Image(
                modifier = Modifier
                    .padding(
                        end = (dimensionResource(id = R.dimen.small_spacing)),
                        bottom = (dimensionResource(id = R.dimen.small_spacing))
                    )
                    .align(alignment = Alignment.BottomEnd),
                painter = painterResource(id = R.drawable.ic_permission),
                contentDescription = null
            )
        }

        //tag
        if (state.tag.isNotBlank()) {
            // The tag is uppercased with Locale.ROOT. It shares the bottom-end corner with the
            // permission badge and is drawn after it, so it appears on top.
            val tag = state.tag.uppercase(Locale.ROOT)
            QubDisplayableTag(
                text = tag,
                textColor = state.tagTextColor,
                backgroudColor = state.tagButtonBackgroundColor,
                modifier = Modifier
                    .padding(
                        all = dimensionResource(id = R.dimen.small_spacing)
                    )
                    .align(alignment = Alignment.BottomEnd)
            )
        }
    }
}
