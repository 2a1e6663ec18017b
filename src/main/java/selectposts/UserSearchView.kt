/*
 * Lets the user pick a post from their own posts or their collected ones and reports the choice
 * through action. Posts are fetched from SelectApi by tab and search text. The tab index and key
 * are remembered and key the produceState fetch, so changing either reloads the first 20 results,
 * with tab 0 or 1 sent as type "1" or "2". The target id from the args goes with every request,
 * and any failure shows an empty list.
 */
package selectposts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.network.api.SelectApi
import app.paging.QueryParams
import game.hero.data.entity.posts.SelectPostsInfo
import game.hero.ui.element.compose.page.select.posts.SelectPostsActivity.Intent
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.select.posts.SelectPostsArgs
import org.koin.core.context.GlobalContext

/** The caller's posts (type 1) or those it collected (type 2), by title; a tap picks one. */
@Composable
fun UserSearchView(action: (Intent) -> Unit, args: SelectPostsArgs) {
    val tabs = listOf(R.string.string_select_posts_my, R.string.string_select_posts_collect)
    var tab by remember { mutableIntStateOf(0) }
    var key by remember { mutableStateOf("") }
    // args must be SelectPostsArgs.CreateCourse, since the cast throws ClassCastException for any
    // other variant. A null targetId is sent as an empty string.
    val target = (args as SelectPostsArgs.CreateCourse).targetId.orEmpty()
    val posts by produceState(emptyList<SelectPostsInfo>(), tab, key) {
        value = runCatching {
            // A missing imageUrl or gameName becomes an empty string in the mapped
            // SelectPostsInfo.
            GlobalContext.get().get<SelectApi>().getSelectPostPage(QueryParams(1, 20, null), "${tab + 1}", target, key).list
                .map { SelectPostsInfo(it.id, it.title, it.totalUp, it.imageUrl.orEmpty(), it.gameName.orEmpty()) }
        }.getOrDefault(emptyList())
    }
    Column {
        Text(stringResource(R.string.string_select_posts_title))
        TabRow(tab) { tabs.forEachIndexed { i, t -> Tab(i == tab, { tab = i }, text = { Text(stringResource(t)) }) } }
        TextField(key, { key = it })
        LazyColumn {
            // Rows are keyed by post id, which must be unique in the list, or LazyColumn throws.
            items(posts, key = { it.id }) { Text(it.title, Modifier.clickable { action(Intent.OnItemSelect(it)) }) }
        }
    }
}
