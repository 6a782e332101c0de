/*
 * Computes a line height in sp by multiplying one dimension resource by the text size from
 * another; for example, 1.5 times 16 gives 24sp.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun calculateLineHeightMultiplier(textStyleResId: Int, spacingFactor: Int): TextUnit {
    val textSize = dimensionResource(textStyleResId)
    val lineHeight = dimensionResource(spacingFactor).value * textSize.value
    return lineHeight.sp
}
