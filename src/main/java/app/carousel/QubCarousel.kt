/*
 * Draws a carousel as a header, a horizontally scrolling row of content cards and an optional
 * footer link, all driven by one CarouselUiState. QubCarousel chooses a background and stacks the
 * three parts in a Column. QubCarouselCore sends each item to a card composable based on its
 * ItemUiState subtype. Header and footer taps go through the step navigator's navigateTo with the
 * state's stepData, while the invisible see-all button reports to the SeeAllClickListener instead.
 * The isMonoSource flag controls both the header logo and the footer, so those two appear or
 * disappear together.
 */
package app.carousel

import androidx.annotation.DimenRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.videotron.clubillico.R
import app.multicontent.adapter.SeeAllClickListener
import app.navigation.StepArguments
import app.navigation.StepNavigator as OnMultiContentClickListener
import app.uistate.ItemUiState
import app.uistate.AbstractUiState.CarouselUiState
import app.multicontent.carousel.Card11
import app.multicontent.carousel.CarouselCard
import app.multicontent.carousel.Card18
import app.multicontent.notifications.Card04
import app.carousel.hero.Card05
import app.carousel.hero.Card09
import app.carousel.hero.Card19
import app.theme.QubThemeProviderConstants
import gallaNia.compose.QubFollowButton
import gallaNia.compose.SourceImage
import moremenu.ContentMoreMenuListener
import carousel.compose.Card01
import carousel.compose.Card03
import carousel.compose.Card07
import carousel.compose.Card08
import carousel.compose.Card10
import carousel.compose.Card20

/**
 * The caller's modifier is chained after the background and fillMaxWidth, so any padding it adds
 * falls inside the gradient rather than outside it.
 */
@Composable
fun QubCarousel(
    state: CarouselUiState,
    onMultiContentClickListener: OnMultiContentClickListener,
    onSeeAllClickListener: SeeAllClickListener?,
    moreMenuListener: ContentMoreMenuListener?,
    modifier: Modifier = Modifier,
) {
    // Zero stands for "no colour", because Android never issues 0 as a resource id. The gradient
    // needs both ids set, so if one is set and the other is 0 there is no background at all. The
    // default linearGradient runs from the top-left corner to the bottom-right.
    val backgroundModifier = if (state.startBackgroundColor != 0 && state.endBackgroundColor != 0) {
        Modifier.background(
            Brush.linearGradient(
                listOf(
                    colorResource(id = state.startBackgroundColor),
                    colorResource(id = state.endBackgroundColor)
                )
            )
        )
    } else {
        // An empty Modifier adds no drawing, so the carousel shows whatever is behind it.
        Modifier
    }
    Column(
        modifier = backgroundModifier
            .fillMaxWidth()
            .then(modifier),
    ) {
        // The order of the children fixes the vertical layout: header, then cards, then footer.
        QubCarouselHeader(
            state = state,
            onMultiContentClickListener = onMultiContentClickListener,
            onSeeAllClickListener = onSeeAllClickListener
        )
        QubCarouselCore(state, onMultiContentClickListener, moreMenuListener)
        // The footer depends on the same flag as the header logo, so a carousel with several
        // sources has no source link below its cards.
        if (state.isMonoSource) {
            QubCarouselFooter(
                state,
                onMultiContentClickListener
            )
        }
    }
}

/**
 * Lays out the cards in a LazyRow, so only the cards currently on screen are composed. The top
 * padding depends on the list type. The horizontal content padding insets the first and last cards
 * while still letting cards scroll to the row's edges.
 */
@Composable
private fun QubCarouselCore(
    state: CarouselUiState,
    onMultiContentClickListener: OnMultiContentClickListener,
    moreMenuListener: ContentMoreMenuListener?
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = heroPaddingRes(state))),
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.small_spacing)),
    ) {
        // Items are identified by their position because no key is given. Any subtype that is not
        // listed falls into the empty else branch, emits nothing and takes no space in the row.
        itemsIndexed(state.items) { index, content ->
            when (content) {
                is ItemUiState.CardOneItemUiState,
                -> {
                    Card01(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardThreeItemUiState,
                -> {
                    Card03(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardFourItemUiState,
                -> {
                    // Card04 is the only card that receives the item's position in the row, and
                    // its next argument is passed as 0.
                    Card04(
                        content,
                        index,
                        0,
                        navigator = onMultiContentClickListener
                    )
                }

                is ItemUiState.CardFiveItemUiState,
                -> {
                    Card05(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardSevenItemUiState,
                -> {
                    Card07(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardEightItemUiState,
                -> {
                    Card08(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardNineItemUiState,
                -> {
                    Card09(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardTenItemUiState,
                -> {
                    Card10(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardElevenItemUiState,
                -> {
                    // Only Card11 and Card18 receive the more-menu listener, and it can be null
                    // here, just as it can be for QubCarousel.
                    Card11(
                        content,
                        moreMenuListener,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardSeventeenItemUiState,
                -> {
                    // The seventeen subtype is drawn by CarouselCard rather than by a numbered
                    // card.
                    CarouselCard(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardEighteenItem,
                -> {
                    Card18(
                        content,
                        moreMenuListener,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardNineteenItemUiState,
                -> {
                    Card19(
                        content,
                        onMultiContentClickListener
                    )
                }

                is ItemUiState.CardTwentyItemUiState,
                -> {
                    Card20(
                        content,
                        onMultiContentClickListener
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Returns a dimension resource id, not a size. For example, a HERO list gets R.dimen.spacing above
 * its cards, and every other list type gets R.dimen.no_padding.
 */
@DimenRes
private fun heroPaddingRes(
    state: CarouselUiState
) = if (state.contentListTypeEnum == ContentListTypeEnum.HERO) {
    R.dimen.spacing
} else {
    R.dimen.no_padding
}

/**
 * The whole row is one tap target that navigates to the same stepData as the header logo. Its
 * height reuses the logo's maximum height.
 */
@Composable
private fun QubCarouselFooter(
    state: CarouselUiState,
    onMultiContentClickListener: OnMultiContentClickListener
) {
    // Arrangement.End packs the label, the source name and the arrow at the right edge, in that
    // order.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.max_height_logo_home_carousel))
            .clickable { onMultiContentClickListener.navigateTo(state.stepData) },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.see_more_on),
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.three_dp_padding)),
            color = colorResource(id = R.color.multi_content_carousel_title_text_color),
            maxLines = 1,
            style = QubThemeProviderConstants.typography.body1
        )
        // The source name is the same text style as the label, only bold, so it stands out on the
        // single line.
        Text(
            text = state.sourceText,
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_spacing)),
            color = colorResource(id = R.color.multi_content_carousel_title_text_color),
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = QubThemeProviderConstants.typography.body1
        )
        // The null content description marks the arrow as decorative. The row's click already
        // carries the action.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.spacing)),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.multi_content_carousel_source_link_color))
        )
    }
}

/**
 * Builds one row holding the logo, title, arrow, see-all button and follow button, each behind its
 * own flag, with an optional description underneath.
 */
@Composable
private fun QubCarouselHeader(
    state: CarouselUiState,
    onMultiContentClickListener: OnMultiContentClickListener,
    onSeeAllClickListener: SeeAllClickListener?
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The Row uses the default top alignment, so children without their own align call line up
        // with the top edge.
        Row(modifier = Modifier.fillMaxWidth()) {
            // When the carousel has a single source, its logo leads the row. The logo's width is
            // fixed, its height is capped, and tapping it navigates to stepData. A placeholder
            // drawable is passed along with the image URL.
            if (state.isMonoSource) {
                SourceImage(
                    state.sourceImageUrl,
                    R.drawable.placeholder_app,
                    Modifier
                        .width(dimensionResource(id = R.dimen.width_logo_home_carousel))
                        .heightIn(max = dimensionResource(id = R.dimen.max_height_logo_home_carousel))
                        .padding(
                            start = dimensionResource(id = R.dimen.spacing),
                            bottom = dimensionResource(id = R.dimen.small_spacing)
                        ),
                    onClick = { onMultiContentClickListener.navigateTo(state.stepData) }
                )
            }
            if (state.isTitleVisible) {
                // weight(1f) gives the title all the width left over, which pushes the arrow and
                // buttons to the right end. When the title is hidden, no child has weight, so the
                // remaining items pack at the start of the row.
                Text(
                    text = state.title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = dimensionResource(id = R.dimen.spacing),
                            end = dimensionResource(id = R.dimen.extra_small_spacing),
                            bottom = dimensionResource(id = R.dimen.small_spacing)
                        ),
                    color = colorResource(id = R.color.multi_content_carousel_title_text_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = QubThemeProviderConstants.typography.carouselTitle
                )
            }
            // The arrow needs the title to be visible as well, so the indicator flag alone shows
            // nothing. It is bottom-aligned so it sits level with the last line of a title that
            // may span up to three lines, and tapping it navigates just like the logo does.
            if (state.isLinkedContentIndicatorVisible && state.isTitleVisible) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.small_spacing),
                            end = dimensionResource(id = R.dimen.spacing),
                            bottom = dimensionResource(id = R.dimen.small_spacing)
                        )
                        .width(dimensionResource(id = R.dimen.action_bar_icon_size))
                        .align(Alignment.Bottom)
                        .clickable { onMultiContentClickListener.navigateTo(state.stepData) },
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.multi_content_carousel_title_image_color))
                )
            }
            // The button has empty content and a transparent container, so it is an invisible tap
            // target. A tap is forwarded only when the action is a container step and a
            // listener is present. Any other action, or a null listener, does nothing.
            if (state.isSeeAllVisible) {
                // Bottom alignment and a fixed height keep this empty button level with the bottom
                // of the title and the arrow.
                Button(
                    onClick = {
                        val action = state.stepData.action as? StepArguments.ContainerStepArguments
                        if (action != null) {
                            // A null parent alias, owner or media type becomes an empty string, because the
                            // listener takes non-null text.
                            onSeeAllClickListener?.onItemSelected(
                                action.contentAlias,
                                action.parentAlias ?: "",
                                action.title,
                                action.slug,
                                action.owner ?: "",
                                action.mediaType ?: ""
                            )
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.six_dp_spacing))
                        .height(dimensionResource(id = R.dimen.hero_item_button_height))
                        .align(Alignment.Bottom),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.transparent)
                    )
                ) {}
            }
            // The follow button is drawn only next to a logo. Followable alone shows nothing.
            if (state.isMonoSource && state.isLinkedContentFollowable) {
                // The follow button receives the carousel's card and the light-tint flag, and sits
                // at the end of the row because the title's weight has taken the slack.
                QubFollowButton(
                    state.card,
                    Modifier.padding(end = dimensionResource(id = R.dimen.spacing)),
                    state.isSourceTintLight
                )
            }
        }
        // A description made only of whitespace counts as blank and is not drawn. A longer one is
        // cut to two lines with an ellipsis.
        if (state.description.isNotBlank()) {
            Text(
                text = state.description,
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.spacing),
                    top = dimensionResource(id = R.dimen.extra_small_spacing),
                    end = dimensionResource(id = R.dimen.spacing)
                ),
                color = colorResource(id = R.color.multi_content_carousel_title_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QubThemeProviderConstants.typography.body1
            )
        }
    }
}
