/*
 * Shows a tabbed, searchable list of albums fetched from SelectApi and reports the tapped one
 * through action. The selected tab and the search text are remembered state. When either changes,
 * produceState fetches the first page of 20 again, sending tab index 0 or 1 as type "1" or "2".
 * Any failure in the fetch or the mapping yields an empty list, so an error looks the same as no
 * results.
 */
package selectalbumpage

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
import game.hero.data.entity.posts.SelectAlbumInfo
import game.hero.ui.element.compose.page.select.album.SelectAlbumActivity.Intent
import game.hero.ui.element.traditional.R
import org.koin.core.context.GlobalContext
import pe.SelectAlbumMapper

/** The caller's albums (type 1) or those it collected (type 2), by name; a tap picks one. */
@Composable
fun SelectAlbumPage(action: (Intent) -> Unit) {
    val tabs = listOf(R.string.string_select_album_my_album, R.string.string_select_album_my_collection)
    var tab by remember { mutableIntStateOf(0) }
    var key by remember { mutableStateOf("") }
    // tab and key are the keys of produceState: a change cancels the running fetch and starts a
    // new one, and the old list stays shown until the new one arrives.
    val albums by produceState(emptyList<SelectAlbumInfo>(), tab, key) {
        value = runCatching {
            // Only page 1 with 20 per page is requested, so albums past the first 20 show up only
            // by narrowing the search text.
            SelectAlbumMapper.mapList(GlobalContext.get().get<SelectApi>().getSelectCollectPage(QueryParams(1, 20, null), "${tab + 1}", key).list)
        }.getOrDefault(emptyList())
    }
    Column {
        Text(stringResource(R.string.string_select_album_title))
        TabRow(tab) { tabs.forEachIndexed { i, t -> Tab(i == tab, { tab = i }, text = { Text(stringResource(t)) }) } }
        TextField(key, { key = it })
        LazyColumn {
            // Rows are keyed by album id, so ids must be unique within the list, or LazyColumn
            // throws.
            items(albums, key = { it.id }) { Text(it.title, Modifier.clickable { action(Intent.OnItemSelect(it)) }) }
        }
    }
}
