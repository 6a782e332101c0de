/*
 * Renders a settings screen in Compose as a full-size column of sections. Each section has a
 * one-line title over a stack of rounded, fixed-height item rows. Data flows one way in from the
 * section and item UI states. The only interaction is the switch shown on switch-type items, which
 * reports each toggle through the item's onCheckedChange callback. Spacing, colors and typography
 * come from app resources and the theme.
 */
package app.settings.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.settings.ui.SettingItemUiState
import app.settings.ui.SettingItemUiState.SettingItemSwitchUiState
import app.settings.ui.SettingSectionUiState
import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

/**
 * Sections are drawn in list order, and an empty list leaves the column blank.
 */
@Composable
fun SettingSections(sections: List<SettingSectionUiState>) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
       sections.forEach {
           SettingSection(section = it)
       }
    }
}

@Composable
private fun SettingSection(section: SettingSectionUiState) {
    // The top padding alone separates sections, while start and end insets keep titles and rows
    // off the screen edges.
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.spacing),
            end = dimensionResource(R.dimen.spacing),
            top = dimensionResource(R.dimen.large_spacing)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // maxLines = 1 keeps a long title to one line instead of wrapping.
        Text(
            text = stringResource(section.titleRes),
            modifier = Modifier.padding(
                bottom = dimensionResource(R.dimen.small_spacing)
            ),
            color = colorResource(R.color.setting_section_title_color),
            maxLines = 1,
            style = QubThemeProviderConstants.typography.h4SemiBold
        )
        section.items.forEach {
            SectionItem(item = it)
        }
    }
}

@Composable
private fun SectionItem(item: SettingItemUiState) {
    // Modifier order sets the layout. The top padding comes before the clip and background, so the
    // gap between rows stays unfilled. The row then takes small_spacing plus setting_item_height,
    // with only the latter coloured. The last horizontal padding sits inside the background,
    // insetting the title and switch from the rounded edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.small_spacing)
            )
            .height(dimensionResource(R.dimen.setting_item_height))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.setting_item_radius)))
            .background(colorResource(R.color.setting_item_background_color))
            .padding(horizontal = dimensionResource(R.dimen.spacing))
    ) {
        Text(
            text = stringResource(item.titleRes),
            modifier = Modifier.align(Alignment.CenterStart),
            color = colorResource(R.color.setting_item_title_color),
            maxLines = 1,
            style = QubThemeProviderConstants.typography.body1
        )
        // Other item types show only the title.
        if(item is SettingItemSwitchUiState) {
            // Seeded once from item.checked; remember has no key, so this row keeps its own value
            // even if item.checked later changes.
            val isChecked = remember { mutableStateOf(item.checked) }
            // The local state is set before the callback, so the thumb moves as soon as the user
            // toggles it.
            Switch(
                checked = isChecked.value,
                modifier = Modifier.align(Alignment.CenterEnd),
                onCheckedChange = {
                    isChecked.value = it
                    item.onCheckedChange(it)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.setting_item_switch_thumb_color),
                    checkedTrackColor = colorResource(R.color.setting_item_switch_checked_track_color),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = colorResource(R.color.setting_item_switch_thumb_color),
                    uncheckedTrackColor = colorResource(R.color.setting_item_switch_unchecked_track_color),
                    uncheckedBorderColor = Color.Transparent
                )
           )
        }
    }
}
