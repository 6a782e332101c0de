/*
 * Renders one card of a content carousel: a shimmer animation while the state is still loading,
 * and an image with overlays, a text block and a time line once item data arrives. Card03 reads
 * the card size from dimension resources into two file-level variables that Card03Core then reads,
 * so Card03 must compose before Card03Core on each pass. A click on the card navigates to the
 * item's step data, and only when the item has loaded. Each text block reserves a fixed number of
 * lines so that cards in the same list line up.
 */
package carousel.compose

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation.StepNavigator
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum
import com.sydarix.qub.toolbox.convertWidthToPx
import androidx.compose.material3.MaterialTheme
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.SourceImage
import gallaNia.compose.toPx
import gallaNia.compose.QubLottieAnimation
import app.theme.QubThemeProviderConstants

/**
 * Shared by every card in the file. Card03 overwrites it on each composition, and Card03Core reads
 * it to size its column and to compute the image request width.
 */
private var cardImageWidth = 0.dp
/**
 * Only used to size the loading shimmer. The loaded card's image height comes from the 4:3 aspect
 * ratio instead.
 */
private var cardImageHeight = 0.dp

/**
 * Picks between the loaded layout and the loading shimmer inside one elevated, rounded card. The
 * card's padding, colors and shape stay the same in both cases, so the size holds steady when data
 * arrives.
 */
@Composable
fun Card03(state: UiState2, onMultiContentClickListener: StepNavigator) {
    cardImageWidth =
        dimensionResource(R.dimen.card_three_image_width)
    // Mosaic lists get their own shimmer height. Every other list type uses the standard height.
    cardImageHeight = if (state.contentListTypeEnum == ContentListTypeEnum.MOSAIC) {
        dimensionResource(R.dimen.card_three_image_height_mosaic)
    } else dimensionResource(R.dimen.card_three_image_height_standard)

    ElevatedCard(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.small_spacing),
            end = dimensionResource(R.dimen.small_spacing),
            bottom = dimensionResource(R.dimen.extra_small_spacing)
        ).clickable {
            // While the state is not a loaded card item, there is no step data to navigate to, so
            // a tap does nothing.
            if (state is ItemUiState.CardThreeItemUiState) {
                onMultiContentClickListener.navigateTo(state.stepData)
            }
        },
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(R.color.card_default_background)
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = dimensionResource(R.dimen.card_elevation),
        ),
        shape = RoundedCornerShape(
            dimensionResource(R.dimen.radius_double)
        ),
    ) {
        // The smart cast from the check on this line is what lets Card03Core take the narrower
        // item type.
        if (state is ItemUiState.CardThreeItemUiState)
            Card03Core(
                state
            )
        else QubLottieAnimation(
            "shimmer_card3.json",
            Modifier.width(cardImageWidth).height(cardImageHeight)
        )
    }
}

/**
 * Stacks three parts inside a column as wide as cardImageWidth. The parts are the image box with
 * its overlays, a text block with subtitle and title, and a row with a clock icon and tertiary
 * text.
 */
@Composable
fun Card03Core(
    state: ItemUiState.CardThreeItemUiState
) {
    Column(
        modifier = Modifier.width(
            cardImageWidth
        )

    ) {
        // The height comes from the width. For example, a 160dp width gives a 120dp image area.
        // Children are drawn in order, so each later overlay is drawn on top of the image.
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .aspectRatio(ratio = 4f / 3f)
        ) {
            // Read here because convertWidthToPx needs an Android context to work out the pixel
            // width for the image request.
            val context = LocalContext.current
            // convertWidthToPx is given the card width in pixels, not dp.
            QubAsyncImage(
                imageUrl = state.imageUrl,
                modifier = Modifier.fillMaxSize(),
                placeholder = state.placeholderImage,
                width = convertWidthToPx(
                    context,
                    toPx(cardImageWidth)
                )
            )

            // The source logo is skipped entirely when the item has no source image URL. Its click
            // handler is empty, so tapping it does nothing of its own.
            if (state.sourceImageUrl.isNotBlank())
                SourceImage(
                    imageUrl = state.sourceImageUrl,
                    placeholder = R.drawable.placeholder_app,
                    modifier = Modifier.padding(
                        start = dimensionResource(
                            R.dimen.small_spacing
                        ),
                        top = dimensionResource(
                            R.dimen.small_spacing
                        ),
                    ).width(
                        dimensionResource(R.dimen.card_three_tag_icon_width)
                    ).height(
                        dimensionResource(R.dimen.card_three_tag_icon_height)
                    ).align(Alignment.Companion.TopStart),
                    onClick = {}
                )

            // The key badge for reserved items sits in the bottom-end corner. The tag row below is
            // anchored bottom-start and is drawn after the badge, so the row is drawn above it
            // where the two meet.
            if (state.reserved) {
                Image(
                    painter = painterResource(id = R.drawable.ic_permission_key),
                    contentDescription = null,
                    modifier =
                    Modifier.Companion
                        .align(Alignment.Companion.BottomEnd)
                )
            }

            // Holds the tag and the missing-permission icon along the image's bottom-left edge,
            // inset by the small spacing on every side.
            Row(
                modifier = Modifier.Companion
                    .align(Alignment.Companion.BottomStart)
                    .padding(
                        horizontal = dimensionResource(
                            R.dimen.small_spacing
                        ),
                        vertical = dimensionResource(
                            R.dimen.small_spacing
                        )
                    ),
                verticalAlignment = Alignment.Companion.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The tag text is shown in uppercase whatever its source case. Blank tags are
                // omitted.
                if (state.tag.isNotBlank())
                    QubDisplayableTag(
                        text = state.tag.uppercase(),
                        textColor = state.tagTextColor,
                        backgroudColor = state.tagButtonBackgroundColor,
                    )

                // This spacer is added even when there is no tag, so the permission icon is still
                // shifted right by the small spacing.
                Spacer(
                    modifier = Modifier.width(
                        dimensionResource(
                            R.dimen.small_spacing
                        )
                    )
                )

                // The lock icon appears only when the user lacks permission for the item.
                if (!state.hasPermission) Image(
                    painter = painterResource(id = R.drawable.ic_permission),
                    contentDescription = null,
                )
            }
        }

        // Shares the card_three_background color with the row below it, so the two read as one
        // panel under the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.card_three_background))
                .padding(
                    start = dimensionResource(R.dimen.twelve_dp_spacing),
                    top = dimensionResource(R.dimen.small_spacing),
                    end = dimensionResource(R.dimen.twelve_dp_spacing)
                ),
        ) {
            // Setting minLines and maxLines both to 2 pins the subtitle at exactly two lines.
            // Longer text ends in an ellipsis.
            if (state.secondaryInfo.isNotBlank())
            Text(
                text = state.secondaryInfo.run {
                        // Whether the subtitle is uppercased is decided by a boolean resource, so
                        // it can differ by resource configuration.
                        if (booleanResource(R.bool.card_three_exergue_all_caps)) {
                            this.uppercase()
                        } else {
                            this
                        }
                    },
                color = colorResource(id = R.color.card_three_subtitle_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.labelSmall
            )

            // Keeps the subtitle's two lines when there is no secondary info, above the title
            if (state.secondaryInfo.isBlank())
            Text(
                text = "",
                color = colorResource(id = R.color.card_three_subtitle_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.labelSmall
            )

            // The title keeps exactly three lines, using the same min and max trick. A blank title
            // is not drawn at all, and in that case no space is reserved for it.
            if (state.primaryInfo.isNotBlank())
            Text(
                text = state.primaryInfo,
                modifier = Modifier.padding(
                    bottom = dimensionResource(R.dimen.small_spacing)
                ),
                color = colorResource(id = R.color.card_three_title_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                minLines = 3,
                style =
                if (state.primaryTextItalic)
                    MaterialTheme.typography.titleMedium.copy(fontStyle = FontStyle.Italic)
                else MaterialTheme.typography.titleMedium
            )
        }

        // The top padding is zero so this row sits directly under the title's bottom padding.
        Row(modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .background(colorResource(id = R.color.card_three_background))
            .padding(
                start = dimensionResource(R.dimen.twelve_dp_spacing),
                top = 0.dp,
                end = dimensionResource(R.dimen.twelve_dp_spacing),
                bottom = dimensionResource(R.dimen.small_spacing)
            )) {
            // The clock icon is always drawn, even when there is no tertiary text to go with it.
            // It takes the same tint as that text.
            Icon(painter = painterResource(
                id = R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Companion.CenterVertically)
                    .padding(
                        top = dimensionResource(R.dimen.three_dp_spacing),
                        end = dimensionResource(R.dimen.three_dp_spacing),
                        bottom = dimensionResource(R.dimen.three_dp_spacing)
                    ),
                tint = colorResource(id = R.color.card_three_tertiary_text_color)
            )
            // Adds one more dp on top of the icon's own end padding before the text starts.
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(
                        R.dimen.one_dp_spacing
                    )
                )
            )

            // Limited to one line with an ellipsis. Unlike the texts above, this line reserves no
            // height, so a blank value leaves only the icon in the row.
            if (state.tertiaryInfo.isNotBlank())
            Text(
                text = state.tertiaryInfo,
                modifier = Modifier.align(Alignment.Companion.CenterVertically),
                color = colorResource(id = R.color.card_three_tertiary_text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
