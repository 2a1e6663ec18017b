/*
 * Draws the course editor from a CreatePostsViewModel's state and sends input two ways. Edits to
 * the title and to text pieces, and removal of pieces, go straight to the view model, which finds
 * a piece by its list index. The topic chips and the add buttons only emit an Intent through
 * onAction, for the caller to handle. A top bar holds back and save, the piece list takes the free
 * height, and two horizontally scrolled rows sit below it.
 */
package screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.create.course.CreatePostsViewModel
import com.airbnb.mvrx.compose.collectAsState
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.compose.page.create.course.CreateCourseActivity.Intent
import game.hero.ui.element.traditional.R

/** The course editor: title, the pieces (text to write between cards and media), topics and the add buttons. */
@Composable
fun CreateCourseScreen(viewModel: CreatePostsViewModel, onBack: () -> Unit, onAction: (Intent) -> Unit) {
    // collectAsState subscribes to the Mavericks state, so each new state recomposes this function
    // with the latest title, itemList and topicList.
    val state by viewModel.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onBack) { Text("<") }
            Spacer(Modifier.weight(1f))
            // Saves through submit with false; what that flag selects is decided in the view
            // model.
            TextButton({ viewModel.submit(false) }) { Text(stringResource(R.string.string_create_course_save)) }
        }
        // Each keystroke goes to setTitle, and the field shows state.title back, so typed text
        // appears only once the view model has stored it.
        TextField(state.title, viewModel::setTitle, Modifier.fillMaxWidth(), singleLine = true,
            placeholder = { Text(stringResource(R.string.string_create_course_title_hint)) })
        // weight(1f) gives the list the height the bars above and below leave, so the button rows
        // stay on screen however many pieces there are.
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // i is the piece's position in itemList at this composition, and the updateText and
            // minusItem calls below name the piece by that index.
            itemsIndexed(state.itemList) { i, item ->
                if (item is CreateCourseItem.RichText) {
                    // Text pieces are edited in place and get no remove button here; every other
                    // kind shows a label and a remove button.
                    TextField(item.text, { viewModel.updateText(i, it) }, Modifier.fillMaxWidth())
                } else {
                    Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The label takes the spare width, so the × button sits at the row's end.
                        Text(itemLabel(item), Modifier.weight(1f))
                        TextButton({ viewModel.minusItem(i) }) { Text("×") }
                    }
                }
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Each topic shows the prefix string plus its value; a tap asks the caller to remove
            // that topic through Intent.MinusTopic.
            state.topicList.forEach {
                Text(stringResource(R.string.string_create_course_topic_prefix) + it.value,
                    Modifier.padding(8.dp).clickable { onAction(Intent.MinusTopic(it)) })
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Each pair maps a label resource to the Intent its button sends, and the list order
            // is the on-screen order.
            listOf(R.string.string_create_course_item_img_hint to Intent.AddImage,
                R.string.string_create_course_item_video_hint to Intent.AddVideo,
                R.string.string_create_course_topic_select to Intent.SelectTopic,
                R.string.string_create_course_plus_user to Intent.AddUser,
                R.string.string_create_course_plus_apk to Intent.AddApk,
                R.string.string_create_course_plus_album to Intent.AddAlbum,
                R.string.string_create_course_plus_posts to Intent.AddPosts,
                R.string.string_create_course_plus_group to Intent.AddGroup,
            ).forEach { (text, action) -> TextButton({ onAction(action) }) { Text(stringResource(text)) } }
        }
    }
}

/**
 * Builds the one-line text for a piece: local media by path, remote media by url, and linked
 * entities by title or name, with extra details joined by a space. The when has no else branch, so
 * a new CreateCourseItem subtype needs a branch here before this compiles.
 */
private fun itemLabel(item: CreateCourseItem): String = when (item) {
    is CreateCourseItem.RichText -> item.text
    is CreateCourseItem.LocalImg -> item.image.sourcePath.toString()
    is CreateCourseItem.RemoteImg -> item.imageInfo.url
    is CreateCourseItem.LocalVideo -> item.path
    is CreateCourseItem.RemoteVideo -> item.videoInfo.url
    is CreateCourseItem.User -> item.title
    is CreateCourseItem.Group -> "${item.title} ${item.memberCountText}"
    is CreateCourseItem.Album -> "${item.name} ${item.description}"
    is CreateCourseItem.Apk -> "${item.title} ${item.typeTitle} ${item.sizeInfo}"
    is CreateCourseItem.Posts -> "${item.title} ${item.gameName}"
}
