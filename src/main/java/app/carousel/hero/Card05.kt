package app.carousel.hero

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation.StepNavigator
import app.uistate.ItemUiState
import app.uistate.UiState2
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubDisplayableTag
import gallaNia.compose.QubLottieAnimation
import java.util.Locale
import theme.AppTheme

/**
 * The hero card with the image on top at the item's ratio and the texts below it; anything but a
 * loaded CardFiveItemUiState shows the shimmer.
 */
@Composable
fun Card05(state: UiState2, onMultiContentClickListener: StepNavigator) {
    val spacing = dimensionResource(R.dimen.spacing)
    ElevatedCard(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.small_spacing))
            .width(dimensionResource(R.dimen.hero_item_container_width))
            .clickable { if (state is ItemUiState.CardFiveItemUiState) onMultiContentClickListener.navigateTo(state.stepData) },
        colors = CardDefaults.elevatedCardColors(containerColor = colorResource(R.color.card_default_background)),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(R.dimen.card_elevation)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corners_background)),
    ) {
        if (state !is ItemUiState.CardFiveItemUiState) {
            QubLottieAnimation("shimmer_card5.json", Modifier.fillMaxWidth().aspectRatio(16 / 9f))
            return@ElevatedCard
        }
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(state.ratio.getRatioValue())) {
            QubAsyncImage(state.imageUrl, Modifier.fillMaxWidth(), placeholder = state.placeHolderImage)
            if (state.displayableTag.isNotBlank()) {
                QubDisplayableTag(
                    text = state.displayableTag.uppercase(Locale.ROOT),
                    textColor = state.tagTextColor,
                    backgroudColor = state.tagBackgroundColor,
                    modifier = Modifier.align(Alignment.BottomStart).padding(spacing)
                )
            }
        }
        Column(modifier = Modifier.padding(spacing)) {
            if (state.subTitle.isNotBlank()) {
                Text(
                    text = state.subTitle,
                    color = colorResource(R.color.card_five_exergue_text_color),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.cardExergue
                )
            }
            Text(
                text = state.title,
                color = colorResource(R.color.card_five_primary_info_text_color),
                maxLines = state.maxLines,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.cardPrimaryInfo
            )
            if (state.description.isNotBlank()) {
                Text(
                    text = state.description,
                    color = colorResource(R.color.card_five_primary_info_text_color),
                    maxLines = state.maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.cardSecondaryInfo
                )
            }
        }
    }
}
