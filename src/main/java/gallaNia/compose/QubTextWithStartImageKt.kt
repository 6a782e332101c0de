/*
 * Draws text that opens with a caller-supplied composable placed inline as an icon. The icon wraps
 * and ellipsizes with the text after maxLines lines.
 */
package gallaNia.compose

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.theme.QubThemeProviderConstants

@Composable
fun QubTextWithStartImage(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = QubThemeProviderConstants.typography.body1,
    color: Color = Color.Unspecified,
    maxLines: Int = 3,
    iconSize: TextUnit,
    image: @Composable (String) -> Unit,
) {
    val annotatedText = buildAnnotatedString {
        // The id must match the key in the inlineContent map below. Compose shows the alternate
        // text "[icon]" if no content is found for that id.
        appendInlineContent("inlineContent", "[icon]")
        append(text)
    }
    // The placeholder reserves a square of iconSize on each side, centred vertically on its line.
    // The image composable is called with the alternate text as its String argument.
    val inlineContent = mapOf(
        "inlineContent" to InlineTextContent(
            placeholder = Placeholder(
                width = iconSize,
                height = iconSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            ),
            children = image
        )
    )
    Text(
        text = annotatedText,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = maxLines,
        inlineContent = inlineContent,
        style = style,
    )
}
