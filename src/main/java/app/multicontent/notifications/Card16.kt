/*
 * Renders a book-styled content card when the state is the card-sixteen item state, and an
 * animated shimmer placeholder for any other state. Card16 builds one modifier chain used by both
 * branches, covering size, padding, click handling and background, then passes real items to
 * Card16Core. Card16Core fills the card row with an image on the left half and a text column
 * beside it. Taps navigate only when an item is present.
 */
package app.multicontent.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation.StepNavigator
import app.theme.QubThemeProviderConstants
import app.uistate.UiState2
import app.uistate.UiState
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubExternalLink
import gallaNia.compose.QubLottieAnimation

@Composable
fun Card16(state: UiState2, onMultiContentClickListener: StepNavigator) {
  // Checked once and reused for both the background choice and the content branch, so the two
  // always agree.
  val cardSixteen = state is UiState.CardSixteenItemUiState
  // Height follows from width at 1.25 to 1, so a card 400dp wide is 320dp tall, in both the
  // placeholder and the loaded state.
  val mod2: Modifier =
    Modifier.fillMaxWidth()
      .padding(
        start = dimensionResource(R.dimen.card_horizontal_spacing),
        end = dimensionResource(R.dimen.card_horizontal_spacing),
        bottom = dimensionResource(R.dimen.standalone_padding_bottom)
      )
      .aspectRatio(1.25f)
      .clickable {
        // The click modifier is attached in every state, so the type is checked again here and
        // taps on the placeholder do nothing.
        if (state is UiState.CardSixteenItemUiState) {
          onMultiContentClickListener.navigateTo(state.stepData)
        }
      }
      .let {
        if (cardSixteen)
          // FillBounds stretches the drawable to the card's exact bounds and ignores its own
          // aspect ratio.
          it.paint(painter = painterResource(R.drawable.ic_card_sixteen_book_background), contentScale = ContentScale.FillBounds)
        else it.background(color = Color.Transparent)
      }
  Row(
    mod2,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    if (cardSixteen) {
      // The cast holds because cardSixteen was true for the same state.
      Card16Core(state as UiState.CardSixteenItemUiState)
    } else {
      Box(
        Modifier.fillMaxSize().background(color = colorResource(R.color.card_default_background)),
        contentAlignment = Alignment.TopStart
      ) {
        // The shimmer covers the whole card on the default background for any state that is not an
        // item.
        QubLottieAnimation("shimmer_card16.json", Modifier.fillMaxSize())
      }
    }
  }
}

@Composable
private fun Card16Core(item: UiState.CardSixteenItemUiState) {
  // This is the first child of the Row, so it takes half the card width.
  Box(Modifier.fillMaxWidth(.5f).fillMaxHeight(), contentAlignment = Alignment.TopStart) {
    val imageScale = ContentScale.Fit
    // Fit keeps the image's proportions inside the capped, centered width, so wide screens do not
    // enlarge the cover beyond the maximum.
    QubAsyncImage(
      imageUrl = item.imageUrl,
      modifier =
        Modifier.widthIn(max = dimensionResource(R.dimen.card_sixteen_book_image_max_width))
          .align(Alignment.Center),
      placeholder = item.placeholder,
      contentScale = imageScale
    )
  }
  // Measured after the image box, so it fills only the remaining width of the row.
  Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    // The link icon is pinned to the top-end corner and overlaps the text area.
    QubExternalLink(R.dimen.card_external_link_icon_background_size, R.dimen.card_sixteen_external_link_icon_size, Modifier.padding(dimensionResource(R.dimen.small_spacing)).align(Alignment.TopEnd))
    Column(
      Modifier.padding(end = dimensionResource(R.dimen.small_spacing))
        .align(Alignment.CenterStart),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Blank fields are skipped, so they leave no empty gap in the vertically centered column.
      if (item.title.isNotBlank()) {
        Text(
          text = item.title,
          color = colorResource(R.color.card_sixteen_text_color),
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = QubThemeProviderConstants.typography.h5SemiBold
        )
      }
      if (item.subtitle.isNotBlank()) {
        Text(
          text = item.subtitle,
          color = colorResource(R.color.card_sixteen_text_color),
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = QubThemeProviderConstants.typography.body2
        )
      }
      if (item.details.isNotBlank()) {
        Text(
          text = item.details,
          color = colorResource(R.color.card_sixteen_text_color),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = QubThemeProviderConstants.typography.bookMultiContentCardTertiary
        )
      }
    }
  }
}
