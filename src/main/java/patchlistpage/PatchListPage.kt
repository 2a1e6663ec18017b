/*
 * Loads the first 20 patches of a package and lists them by name and version; a failed load shows
 * a retry text instead. produceState reloads whenever the package name or the retry counter
 * changes.
 */
package patchlistpage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.launch.PatchDetailNavigator
import app.network.api.ApkApi
import app.paging.QueryParams
import app.patch.PatchInfoMapper
import game.hero.data.entity.patch.PatchInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.patch.uload.PatchListArgs
import org.koin.core.context.GlobalContext

/** The patches uploaded for a package (first page); a tap opens the patch. */
@Composable
fun PatchListPage(args: PatchListArgs) {
    // Bumping this counter is the only way to reload the same package, because it is one of
    // produceState's keys.
    var retry by remember { mutableStateOf(0) }
    val patches by produceState<List<PatchInfo>?>(emptyList(), args.pkgName, retry) {
        val api: ApkApi = GlobalContext.get().get()
        // Reset to empty before each load, so a retry replaces the retry text with an empty list
        // while it loads; null is what marks a failure.
        value = emptyList()
        value = runCatching { PatchInfoMapper.mapList(api.loadPatchList(QueryParams(1, 20, null), args.pkgName).list) }.getOrNull()
    }
    val loaded = patches
    if (loaded == null) {
        Text(stringResource(R.string.string_common_retry), Modifier.clickable { retry++ })
        return
    }
    LazyColumn {
        // Rows are keyed by patch id, so ids within the page must be distinct or LazyColumn
        // throws.
        items(loaded, key = { it.id }) {
            Text("${it.name} ${it.version}", Modifier.clickable { PatchDetailNavigator.openPatchDetail(it) })
        }
    }
}
