/*
 * Hands each argument unchanged to the material Text, so the chat and square pages share one set
 * of defaults: no line limit, and an ellipsis only when a smaller maxLines cuts the text.
 */
package widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * A text of the chat and square pages: one style, cut with an ellipsis after [maxLines].
 */
@Composable
fun ChatText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    // Both line counts must be positive and minLines no more than maxLines, which Compose's text
    // checks when it lays out.
    Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight,
        textAlign = textAlign, overflow = overflow, maxLines = maxLines, minLines = minLines,
    )
}
