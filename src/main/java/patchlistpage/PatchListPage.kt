package patchlistpage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import app.launch.PatchDetailNavigator
import app.network.api.ApkApi
import app.paging.QueryParams
import app.patch.PatchInfoMapper
import game.hero.data.entity.patch.PatchInfo
import game.hero.ui.holder.impl.patch.uload.PatchListArgs
import org.koin.core.context.GlobalContext

/** The patches uploaded for a package (first page); a tap opens the patch. */
@Composable
fun PatchListPage(args: PatchListArgs) {
    val patches by produceState(emptyList<PatchInfo>(), args.pkgName) {
        val api: ApkApi = GlobalContext.get().get()
        value = runCatching { PatchInfoMapper.mapList(api.loadPatchList(QueryParams(1, 20, null), args.pkgName).list) }.getOrDefault(emptyList())
    }
    LazyColumn {
        items(patches, key = { it.id }) {
            Text("${it.name} ${it.version}", Modifier.clickable { PatchDetailNavigator.openPatchDetail(it) })
        }
    }
}
