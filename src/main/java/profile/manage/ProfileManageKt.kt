/*
 * Shows a profile-management screen that switches on a ProfileUiState between a spinner, an error
 * view, and a scrollable grid of profiles with a toggle button below it. ProfileManage holds all
 * the mutable state: the manage-mode flag, the button label, and pixel heights that onSizeChanged
 * reports from the outer Box, the content Column, each grid row and the button. Later
 * recompositions use those heights to choose the Box's vertical padding and the row spacing, so
 * the layout settles over more than one pass. ProfileManageGrid only arranges the profiles in rows
 * and passes the callbacks and mode on to ProfileIcon.
 */
package profile.manage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.profile5.AccountProfileState
import app.profile5.ProfileUiState
import com.videotron.clubillico.R
import gallaNia.compose.QubLoadingError
import gallaNia.compose.conditional
import gallaNia.compose.toPx
import theme.AppTheme

@Composable
fun ProfileManage(
    accountProfilesUiState: ProfileUiState,
    onSelectAccountProfile: (AccountProfileState) -> Unit,
    onSelectUpdateProfile: (AccountProfileState) -> Unit,
    onSelectAddProfile: () -> Unit,
    onButtonClick: (Boolean) -> Unit
) {
    // Only the button toggles this flag, and the value is passed down so every icon renders in the
    // same mode.
    val isManageMode =  remember { mutableStateOf(false) }
    // Holds a string resource id rather than text, so stringResource resolves the label at
    // composition.
    val buttonText =  remember { mutableIntStateOf(R.string.profile_manage_button_text) }
    // Box height in px; the equality check in the Box callback skips writes when the height is
    // unchanged.
    val boxHeight = remember { mutableIntStateOf(0) }
    // Height of the content Column from its first measurement; it stays zero until then.
    val maxHeight = remember { mutableIntStateOf(0) }
    val isHeightSet = remember { mutableStateOf(false) }
    // Sum of the grid row heights in px; every row adds to it while isHeightSet is false.
    val footerHeight = remember { mutableIntStateOf(0) }
    val buttonHeight = remember { mutableIntStateOf(0) }
    // Content stays invisible until its height has been measured once
    val contentAlpha: Float =
        if (isHeightSet.value) 1f else 0f
    val density = LocalDensity.current
    val paddingVertical = toPx(dimensionResource(R.dimen.profile_manage_padding_vertical))
    val height = footerHeight.intValue + buttonHeight.intValue
    // The space left in the Box after the rows and the button are subtracted, with the spacing
    // dimension in px as the lower limit; for example, a Box of 1300, rows of 1200 and a button of
    // 150 give -50, which is raised to that limit.
    val availableHeight = (boxHeight.intValue - height).coerceAtLeast((toPx(dimensionResource(R.dimen.spacing)).toInt()))
    // True before the Column is measured, or when twice the standard vertical padding fits in the
    // available height; for example, 48px padding with 650px available gives 96 < 650, so the
    // value is true.
    val isContentExceedingAvailableHeight = maxHeight.intValue == 0 || paddingVertical * 2 < availableHeight
    // When false, the leftover height is split evenly between top and bottom; for example, 50px
    // available gives 25px, converted to dp, on each side.
    val paddingVerticalResponsive = if(isContentExceedingAvailableHeight) dimensionResource(R.dimen.profile_manage_padding_vertical) else  with(density){ availableHeight.toDp() / 2}
    // Rows get the larger bottom gap only when the standard padding fits.
    val spacerBottom = if(isContentExceedingAvailableHeight) dimensionResource(R.dimen.large_spacing) else  dimensionResource(R.dimen.spacing)
    Box(modifier = Modifier
        .fillMaxSize()
        .onSizeChanged { newSize -> if(boxHeight.intValue != newSize.height) boxHeight.intValue = newSize.height }
        .padding(horizontal = dimensionResource(R.dimen.profile_manage_padding_horizontal), vertical = paddingVerticalResponsive), contentAlignment = Alignment.TopCenter) {
        // Only the Success branch reports content, row and button heights; the Box height is
        // tracked in every state.
        when (accountProfilesUiState) {
            is ProfileUiState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.primary),
                    trackColor = colorResource(R.color.primaryDarker)
                )
            }
            is ProfileUiState.Error -> {
                QubLoadingError(title = accountProfilesUiState.uiText.asString())
            }
            is ProfileUiState.Success -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .alpha(contentAlpha)
                        .onSizeChanged { newSize ->
                            if(!isHeightSet.value) {
                                // Recorded only once; setting isHeightSet also makes the content
                                // visible through contentAlpha and stops the grid's row
                                // measurements.
                                maxHeight.intValue = newSize.height
                                isHeightSet.value = true
                            }
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The grid applies this modifier to every row, so each row adds its own height
                    // to footerHeight.
                    ProfileManageGrid(
                        accountProfilesUiState.accountProfiles,
                        onSelectAccountProfile,
                        onSelectUpdateProfile,
                        onSelectAddProfile,
                        isManageMode.value,
                        bottomPadding = spacerBottom,
                        modifier = Modifier.conditional(!isHeightSet.value){ onSizeChanged { newSize -> footerHeight.intValue += newSize.height } }
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    // Keyed on onButtonClick, so the lambda is rebuilt only when that callback
                    // changes; it writes the remembered states, so the mode and the label change
                    // together.
                    val buttonClick = remember(onButtonClick) { {
                        isManageMode.value = isManageMode.value.not()
                        buttonText.intValue = if(isManageMode.value) R.string.profile_end_gestion_text else R.string.profile_manage_button_text
                        // Runs after the flip, so the caller receives the new mode.
                        onButtonClick(isManageMode.value)
                    } }
                    Button(
                        onClick = buttonClick,
                        modifier = Modifier
                            .widthIn(max = dimensionResource(R.dimen.profile_manage_button_max_width))
                            .fillMaxWidth()
                            .onSizeChanged { newSize -> buttonHeight.intValue = newSize.height },
                        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary))
                    ) {
                        Text(
                            text = stringResource(buttonText.intValue),
                            style = AppTheme.typography.button,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Splits the profiles into rows using a column count from resources and draws each row as a
 * centred Row of ProfileIcon; all rows share the given modifier and bottom padding.
 */
@Composable
private fun ProfileManageGrid(
    accountProfiles: List<AccountProfileState>,
    onSelectAccountProfile: (AccountProfileState) -> Unit,
    onSelectUpdateProfile: (AccountProfileState) -> Unit,
    onSelectAddProfile: () -> Unit,
    isManageMode: Boolean,
    bottomPadding: Dp,
    modifier: Modifier = Modifier
) {

    // Must be positive, because chunked rejects a size of zero or less.
    val numberOfColumns = LocalContext.current.resources.getInteger(R.integer.profile_manage_grid_column)

    // The last chunk may be shorter; for example, 5 profiles in 3 columns give rows of 3 and 2,
    // and the second row is centred. An empty list draws no rows, so footerHeight stays at zero.
    accountProfiles.chunked(numberOfColumns).forEach { profileRow ->
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = bottomPadding),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.eighteen_dp_spacing),
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.Top
        ) {
            // Every icon gets the same callbacks and mode; only the profile differs.
            profileRow.forEach { accountProfile ->
                ProfileIcon(
                    accountProfile,
                    onSelectAccountProfile,
                    onSelectUpdateProfile,
                    onSelectAddProfile,
                    isManageMode
                )
            }
        }
    }
}
