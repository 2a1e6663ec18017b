/*
 * Shows one emoticon from a list as a square, cropped grid cell and turns its gestures into chat
 * intents. A long press emits a delete-tip intent with the emoticon id, and a click emits a send
 * intent with the image.
 */
package chat.home.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import emoticon.Emoticon
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import widget.OssImage

// Long press asks to delete the emoticon, a plain click sends its image.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyGridItemScope.EmoticonItems(
    emoticons: List<Emoticon>,
    modifier: Modifier,
    onEvent: (ChatHomeActivity.Intent) -> Unit,
    index: Int,
) {
    // The index must come from this same list, because any other value throws
    // IndexOutOfBoundsException.
    val emoticon = emoticons[index]
    // The caller's modifier goes after the square sizing and before the click handler, so the
    // gestures cover whatever it adds.
    OssImage(
        emoticon.image,
        ImageLoadLevel.Level2,
        Modifier
            .fillMaxWidth()
            .aspectRatio(1 / 1f)
            .then(modifier)
            .combinedClickable(
                onLongClick = { onEvent(ChatHomeActivity.Intent.ShowDeleteEmoticonTip(emoticon.id)) },
                onClick = { onEvent(ChatHomeActivity.Intent.SendImg(emoticon.image)) },
            ),
        contentScale = ContentScale.Crop,
    )
}
