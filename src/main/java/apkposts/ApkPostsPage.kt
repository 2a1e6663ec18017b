/*
 * Loads one page of an app's video posts with produceState and shows them in a LazyColumn keyed by
 * post id.
 */
package apkposts

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import apk.paging.PagingRequestParam
import app.apk.model.ApkPostsItem
import app.posts.PostsItemInfo
import app.posts.repository.PostsRepository
import app.ui.keyvalue.PostsGridItem
import game.hero.ui.holder.impl.apk.posts.ApkPostsArgs
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

/** An app's posts page: the first page of the posts about the app, newest first; a post opens its detail. */
@Composable
fun ApkPostsPage(args: ApkPostsArgs) {
    // Starts empty and loads again when args.apkId changes. The list stays empty until the load
    // ends.
    val posts by produceState(emptyList<PostsItemInfo>(), args.apkId) {
        val repository: PostsRepository = GlobalContext.get().get()
        // A failure of the page call gives an empty list. Entries other than ApkPostsItem.Posts,
        // such as Empty, are dropped.
        value = runCatching {
            // Asks for page 1 with 20 posts, and first() keeps only the flow's first emission.
            repository.pageVideoPosts(args.apkId, PagingRequestParam(1, 20, emptyList(), null)).first().list
        }.getOrDefault(emptyList()).mapNotNull { (it as? ApkPostsItem.Posts)?.posts }
    }
    LazyColumn {
        // Each postsId must be unique in the list, since LazyColumn needs its keys to be unique.
        items(posts, key = { it.postsId }) { PostsGridItem(it) }
    }
}
