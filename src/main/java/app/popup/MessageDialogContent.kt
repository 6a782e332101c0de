/*
 * Renders the body of a message dialog as a Compose card in which every part is optional: a close
 * icon, an image, a title, a message, a sub-message and up to two buttons. Each string part is
 * drawn only when it is not blank, and each drawable id is used only when it is nonzero. The image
 * comes from a local resource or, failing that, a loaded URL, and both share one set of modifiers.
 * Every dismissing action ends by calling onDismiss, and the two buttons first forward the click
 * to the optional callbacks.
 */
package app.popup

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.videotron.clubillico.R
import app.exclusive.DialogCallbacks
import app.theme.QubThemeProviderConstants
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.conditional

/**
 * Zero resource ids and blank strings mean "absent" throughout. A whitespace-only title, for
 * example, is skipped just like an empty one, so callers can pass "" or 0 for any part they do not
 * want.
 */
@Composable
fun MessageDialogContent(
    title: String,
    message: String,
    subMessage: String,
    positiveButtonText: String,
    @DrawableRes positiveButtonIcon: Int,
    isPositiveBtnGradientEnabled: Boolean,
    negativeButtonText: String,
    @DrawableRes imageRes: Int,
    imageUrl: String,
    @DimenRes topPaddingRes: Int,
    applySmallPadding: Boolean,
    closeButton: Boolean,
    onDismiss: () -> Unit,
    callbacks: DialogCallbacks? = null
) {
    // The card grows to fit its content but is capped at dialog_max_width, and it has rounded
    // corners of small_spacing.
    Surface(
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.small_spacing)),
        color = colorResource(id = R.color.message_dialog_background_color),
        modifier = Modifier
            .widthIn(max = dimensionResource(id = R.dimen.dialog_max_width))
    ) {
        // The Box lets the close icon sit in the top-end corner while the Column fills the same
        // area underneath it.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.spacing))
        ) {
            // The close icon calls only onDismiss and never touches callbacks, so closing this way
            // reports neither a primary nor a secondary click.
            if (closeButton) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(dimensionResource(id = R.dimen.close_button_size))
                        .clickable { onDismiss() }
                )
            }
            // The bottom inset is small_spacing rather than spacing, which keeps the last button
            // closer to the card edge than the other sides.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.spacing),
                        top = dimensionResource(id = R.dimen.spacing),
                        end = dimensionResource(id = R.dimen.spacing),
                        bottom = dimensionResource(id = R.dimen.small_spacing)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The modifier is built once and reused by both image branches, so a local image
                // and a URL image get the same sizing and clipping.
                var imageConstraints = Modifier
                    .conditional(topPaddingRes != 0) {
                        // The guard on topPaddingRes != 0 keeps dimensionResource from being asked
                        // for id 0. The resolved dimension becomes the image size, not a padding.
                        size(dimensionResource(id = topPaddingRes))
                    }
                    .conditional(applySmallPadding) {
                        // Rounded clipping is tied to applySmallPadding, so that flag changes the
                        // image corners, not its spacing.
                        clip(RoundedCornerShape(dimensionResource(id = R.dimen.small_spacing)))
                    }

                // A local image resource takes precedence over the image URL
                imageRes.takeIf { it != 0 }?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = imageConstraints
                    )
                } ?: run {
                    // This branch runs only when imageRes is 0. A blank URL then leaves the dialog
                    // with no image at all.
                    imageUrl.takeIf { it.isNotBlank() }?.let {
                        QubAsyncImage(
                            imageUrl = it,
                            modifier = imageConstraints,
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                title.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(
                            top = dimensionResource(
                                id = if (imageRes == 0 && !closeButton) {
                                    // The check looks at imageRes and closeButton only. A dialog
                                    // that shows just a URL image and has no close button
                                    // therefore also gets no_spacing above the title.
                                    R.dimen.no_spacing
                                } else R.dimen.medium_spacing // no top padding when there is neither image nor close button
                            )
                        ),
                        color = colorResource(id = R.color.dialog_text_color),
                        textAlign = TextAlign.Center,
                        style = QubThemeProviderConstants.typography.h3SemiBold
                    )
                }
                // The message always sits small_spacing below whatever precedes it, whether that
                // is the title, the image or nothing.
                message.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small_spacing)),
                        color = colorResource(id = R.color.dialog_text_color),
                        textAlign = TextAlign.Center,
                        style = QubThemeProviderConstants.typography.body1
                    )
                }

                subMessage.takeIf { it.isNotBlank() }?.let {
                    // The sub-message uses a wider top gap (twenty_dp_spacing) and a secondary
                    // color, which sets it apart from the main message.
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.twenty_dp_spacing)),
                        color = colorResource(id = R.color.secondaryLighter),
                        textAlign = TextAlign.Center,
                        style = QubThemeProviderConstants.typography.body1
                    )
                }

                positiveButtonText.takeIf { it.isNotBlank() }?.let {
                    // In the code shown, this flag only widens the button's horizontal content
                    // padding, from spacing to large_spacing.
                    val horizontalPadding = if (isPositiveBtnGradientEnabled) {
                        dimensionResource(id = R.dimen.large_spacing)
                    } else {
                        dimensionResource(id = R.dimen.spacing)
                    }
                    // On click the primary callback runs before onDismiss, so it fires while the
                    // dialog is still shown. With null callbacks the button only dismisses.
                    Button(
                        onClick = {
                            callbacks?.onPrimaryClick()
                            onDismiss()
                        },
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.medium_spacing))
                            .heightIn(min = dimensionResource(id = R.dimen.dialog_button_height))
                            .widthIn(min = dimensionResource(id = R.dimen.dialog_button_width)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.primary)
                        ),
                        contentPadding = PaddingValues(
                            horizontal = horizontalPadding,
                            vertical = dimensionResource(id = R.dimen.extra_small_spacing)
                        )
                    ) {
                        // An icon id of 0 leaves the button with text only. A nonzero id adds a
                        // 20dp-sized icon before the label, with small_spacing between them.
                        if (positiveButtonIcon != 0) {
                            Image(
                                painter = painterResource(id = positiveButtonIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = dimensionResource(id = R.dimen.small_spacing))
                                    .size(dimensionResource(id = R.dimen.twenty_dp_spacing))
                            )
                        }
                        Text(
                            text = it,
                            textAlign = TextAlign.Center,
                            style = QubThemeProviderConstants.typography.button1Medium,
                            color = colorResource(id = R.color.dialog_positive_button_text_color)
                        )
                    }
                }
                // Like the positive button, this one calls callbacks?.onSecondaryClick() and then
                // onDismiss. Unlike it, it has a fixed height instead of a minimum height and no
                // minimum width, and its container is transparent so only the label shows.
                negativeButtonText.takeIf { it.isNotBlank() }?.let {
                    Button(
                        onClick = {
                            callbacks?.onSecondaryClick()
                            onDismiss()
                        },
                        Modifier
                            .padding(top = dimensionResource(id = R.dimen.small_spacing))
                            .height(dimensionResource(id = R.dimen.dialog_button_height)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.transparent)
                        ),
                        contentPadding = PaddingValues(
                            horizontal = dimensionResource(id = R.dimen.large_spacing),
                        ),
                    ) {
                        // The label has no explicit alignment. Its color comes from
                        // dialog_negative_button_text_color because the button background is
                        // transparent.
                        Text(
                            text = it,
                            style = QubThemeProviderConstants.typography.button1Medium,
                            color = colorResource(id = R.color.dialog_negative_button_text_color)
                        )
                    }
                }
            }
        }
    }
}
