/*
 * Renders a screen for creating or editing a profile, choosing between a spinner, a loading-error
 * panel with retry, or the edit form. AddEditProfile picks the view from its flags, and
 * AddEditProfileFormContent draws the avatar with its edit badge, the name field, an inline name
 * error and a bottom area. The bottom area is either a delete action or an error band. All data
 * flows in as parameters and every user action is reported through the callbacks. The only state
 * kept here is the name field's length-error flag.
 */
package app.profile.addedit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.videotron.clubillico.R
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.QubLoadingError
import gallaNia.compose.conditional
import app.ui3.UiText
import app.theme.QubThemeProviderConstants

/**
 * Stateless entry point. showProgress takes precedence over loadingError, and the form is shown
 * only when neither applies. So if a progress flag and an error arrive together, only the spinner
 * is visible.
 */
@Composable
fun AddEditProfile(
    profileName: String,
    nameError: UiText?,
    profileImageUrl: String,
    showProgress: Boolean,
    showDelete: Boolean,
    canDelete: Boolean,
    bottomError: UiText?,
    loadingError: UiText?,
    onNameChanged: (String) -> Unit,
    onEditAvatar: (String) -> Unit,
    onRetry: () -> Unit,
    onDeleteProfile: () -> Unit
) {
    // imePadding insets the whole box by the on-screen keyboard, so the form and its bottom texts
    // move up instead of being covered while the name is being typed.
    Box(modifier = Modifier.fillMaxSize().imePadding()) {
        when {
            showProgress -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.primary),
                    trackColor = colorResource(id = R.color.primaryDarker)
                )
            }
            // loadingError is a parameter, so the null check smart-casts it and the branch can
            // call asString without a second check.
            loadingError != null -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .padding(dimensionResource(id = R.dimen.spacing)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The retry action goes straight to the caller's onRetry. Nothing here clears
                    // loadingError, so the panel stays until the caller passes null.
                    QubLoadingError(
                        title = loadingError.asString(),
                        textColor = R.color.black,
                        onRetry = onRetry
                    )
                }
            }
            else -> {
                // Arguments are positional and their order differs from this function's own
                // parameter list, so any reordering must match AddEditProfileFormContent's
                // signature exactly.
                AddEditProfileFormContent(
                    profileImageUrl,
                    profileName,
                    nameError,
                    showDelete,
                    canDelete,
                    bottomError,
                    onNameChanged,
                    onEditAvatar,
                    onDeleteProfile
                )
            }
        }
    }
}

/**
 * Lays out the form in a full-size column. A centred, width-capped inner column holds the avatar,
 * name field and name error, and a weighted spacer pushes the delete text or bottom error to the
 * bottom edge.
 */
@Composable
private fun AddEditProfileFormContent(
    profileImageUrl: String,
    profileName: String,
    nameError: UiText?,
    showDelete: Boolean,
    canDelete: Boolean,
    bottomError: UiText?,
    onNameChanged: (String) -> Unit,
    onEditAvatar: (String) -> Unit,
    onDeleteProfile: () -> Unit
) {
    // Local flag that only drives the TextField's isError styling. It is separate from the
    // caller's nameError, is set by an over-long edit, and is cleared by the next accepted edit.
    val errorState = remember { mutableStateOf(false) }
    // One shape is reused to clip both the background box and the loaded image, so the picture and
    // its backdrop share the same rounded corners.
    val avatarShape = RoundedCornerShape(dimensionResource(id = R.dimen.profile_manage_avatar_border))
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(id = R.dimen.profile_addedit_max_width))
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.spacing),
                    vertical = dimensionResource(id = R.dimen.profile_addedit_padding_top)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(dimensionResource(id = R.dimen.profile_manage_avatar_container_size)),
                contentAlignment = Alignment.Center
            ) {
                // Inner box has the same size as its container, which leaves the container free to
                // align the badge against its corner.
                Box(
                    Modifier
                        .size(dimensionResource(id = R.dimen.profile_manage_avatar_container_size))
                        .clip(avatarShape)
                        .background(colorResource(id = R.color.profile_manage_add_profile_background_color)),
                    contentAlignment = Alignment.Center
                ) {
                    // An empty URL falls back to the bundled avatar icon. Any non-empty string is
                    // handed to QubAsyncImage, which crops it to fill the rounded square.
                    if (profileImageUrl.isNotEmpty()) {
                        QubAsyncImage(
                            imageUrl = profileImageUrl,
                            modifier = Modifier.fillMaxSize().clip(avatarShape),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Decorative icon drawn at its own icon size, centred in the tinted
                        // background, with no content description.
                        Image(
                            painterResource(id = R.drawable.ic_profile_avatar),
                            null,
                            modifier = Modifier.size(
                                dimensionResource(
                                    id = R.dimen.profile_manage_avatar_icon_size
                                )
                            )
                        )
                    }
                }
                // Edit badge overlapping the bottom end corner of the avatar
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(dimensionResource(id = R.dimen.profile_addedit_choose_image_size))
                        .offset(
                            x = dimensionResource(id = R.dimen.small_spacing),
                            y = dimensionResource(id = R.dimen.small_spacing)
                        )
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.white))
                        .clickable { onEditAvatar(profileImageUrl) },
                    contentAlignment = Alignment.Center
                ) {
                    // The edit icon is tinted with the secondary colour so a single drawable can
                    // follow the theme colour.
                    Image(
                        painterResource(id = R.drawable.ic_profile_edit),
                        null,
                        modifier = Modifier.size(
                            dimensionResource(
                                id = R.dimen.profile_edit_icon_size
                            )
                        ),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.secondary))
                    )
                }
            }
            // Vertical gap between the avatar block and the name field.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            // Handle and highlight use the same colour. The provider below scopes this only to the
            // name field.
            val selectionColors = TextSelectionColors(
                handleColor = colorResource(id = R.color.primaryLight),
                backgroundColor = colorResource(id = R.color.primaryLight)
            )
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                TextField(
                    value = profileName,
                    onValueChange = { newValue ->
                        // Names longer than 50 characters are rejected and flag the field as in error
                        if (newValue.length <= 50) {
                            // The field is controlled by profileName, so accepted text appears
                            // only once the caller feeds the new value back. If the caller ignores
                            // onNameChanged, the field does not change.
                            onNameChanged(newValue)
                            // A valid edit clears the length error, even if the previous attempt
                            // was rejected.
                            errorState.value = false
                        } else {
                            // Rejected input is dropped entirely, not truncated. For example,
                            // pasting 60 characters into an empty field leaves it empty with
                            // isError true, and typing a 51st character keeps the old 50-character
                            // name on screen.
                            errorState.value = true
                        }
                    },
                    modifier = Modifier
                        .widthIn(max = dimensionResource(id = R.dimen.profile_addedit_textfield_max_width))
                        .fillMaxWidth()
                        .background(
                            Color.White,
                            RoundedCornerShape(dimensionResource(id = R.dimen.profile_addedit_textfield_round_corner_size))
                        )
                        .border(
                            dimensionResource(id = R.dimen.one_dp_spacing),
                            colorResource(id = R.color.profile_addedit_name_border_color),
                            RoundedCornerShape(dimensionResource(id = R.dimen.profile_addedit_textfield_round_corner_size))
                        ),
                    textStyle = QubThemeProviderConstants.typography.body1,
                    placeholder = {
                        if (profileName.isEmpty()) {
                            // The placeholder depends on the caller's profileName, not on internal
                            // field state, so it returns whenever the caller sends an empty name.
                            Text(stringResource(R.string.profile_create_name_placeholder))
                        }
                    },
                    isError = errorState.value,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = colorResource(id = R.color.secondaryDarker),
                        unfocusedTextColor = colorResource(id = R.color.secondaryDarker),
                        cursorColor = colorResource(id = R.color.secondaryDarker),
                        focusedPlaceholderColor = colorResource(id = R.color.secondaryDarker),
                        unfocusedPlaceholderColor = colorResource(id = R.color.secondaryDarker)
                    )
                )
            }
            // Caller-supplied validation message. It uses the text field's max width so its start
            // edge lines up with the field.
            nameError?.let {
                Text(
                    modifier = Modifier
                        .widthIn(max = dimensionResource(id = R.dimen.profile_addedit_textfield_max_width))
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.twelve_dp_spacing)),
                    text = it.asString(),
                    color = colorResource(
                        id = R.color.profile_addedit_name_error_text_color
                    ),
                    textAlign = TextAlign.Start,
                    style = QubThemeProviderConstants.typography.caption1,
                )
            }
        }
        // Weight takes all remaining height in the full-size column, so whatever follows sits at
        // the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // The delete text and the bottom error are mutually exclusive: when showDelete is true,
        // bottomError is never rendered, even if it is non-null.
        if (showDelete) {
            // canDelete chooses between the delete label and the cannot-delete label. Both are
            // drawn in the same neutral colour.
            Text(
                text = if (canDelete) stringResource(
                    id = R.string.profile_delete_text
                ) else
                    stringResource(id = R.string.profile_cannot_delete_text),
                color = colorResource(id = R.color.neutral),
                modifier = Modifier
                    .padding(
                        bottom = dimensionResource(
                            id = R.dimen.profile_addedit_padding_bottom
                        )
                    )
                    .conditional(canDelete) {
                        // This clickable is handed to conditional together with canDelete. Whether
                        // the text reacts to taps therefore depends on canDelete through that
                        // helper, and onDeleteProfile is called with no confirmation step here.
                        clickable { onDeleteProfile() }
                    },
                textAlign = TextAlign.Center,
                style = QubThemeProviderConstants.typography.caption1
            )
        } else {
            // A full-width band with white text on the error background colour. Its top padding
            // uses the regular spacing while the other three sides use medium spacing.
            bottomError?.let {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.profile_addedit_bottom_error_background_color))
                        .padding(
                            start = dimensionResource(id = R.dimen.medium_spacing),
                            top = dimensionResource(id = R.dimen.spacing),
                            end = dimensionResource(id = R.dimen.medium_spacing),
                            bottom = dimensionResource(id = R.dimen.medium_spacing)
                        ),
                    text = it.asString(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = QubThemeProviderConstants.typography.caption1
                )
            }
        }
    }
}
