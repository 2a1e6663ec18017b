/*
 * Shows a tabbed app picker and sends the tapped SelectApkInfo through action. The list comes from
 * SelectApi, or from the installed apps in LocalAppDao on a third tab that appears only when args
 * is SelectApkArgs.ChatHome. The tab index and the search text are remembered state and also the
 * keys of produceState, so changing either fetches again. Remote results become RemoteApk and
 * local rows become LocalApk; any failure yields an empty list.
 */
package selectapkpage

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
import game.hero.data.entity.select.apk.SelectApkArgs
import game.hero.data.entity.select.apk.SelectApkInfo
import game.hero.ui.element.compose.page.select.apk.SelectApkActivity.Intent
import game.hero.ui.element.traditional.R
import im.db.LocalAppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** Apps to pick: found by name, liked, or (for the chat) installed; a tap picks one. */
@Composable
fun SelectApkPage(action: (Intent) -> Unit, args: SelectApkArgs) {
    // For any other args, takeIf gives null and listOfNotNull drops it, which leaves two tabs.
    val tabs = listOfNotNull(R.string.string_select_apk_search, R.string.string_select_apk_like,
        R.string.string_select_apk_local.takeIf { args == SelectApkArgs.ChatHome })
    var tab by remember { mutableIntStateOf(0) }
    var key by remember { mutableStateOf("") }
    val apks by produceState(emptyList<SelectApkInfo>(), tab, key) {
        val koin = GlobalContext.get()
        value = runCatching {
            // Branches on the tab's string resource rather than its index, so the local tab is
            // found wherever it sits in the list.
            when (tabs[tab]) {
                // The database read runs on the IO dispatcher. The name filter is a case-sensitive
                // substring test on label, so an empty key keeps every app.
                R.string.string_select_apk_local -> withContext(Dispatchers.IO) { koin.get<LocalAppDao>().getAllApps() }
                    .filter { key in it.label }.map { SelectApkInfo.LocalApk(it.pkgName, it.iconPath, it.label, it.installTime, it.versionCode, it.sha256) }
                else -> koin.get<SelectApi>().run {
                    // Remote tabs are told apart by index: tab 0 searches games by key, and the
                    // other remote tab fetches the liked games filtered by key. Each asks only for
                    // page 1 of 20.
                    if (tab == 0) searchSelectGames(key, QueryParams(1, 20, null)) else getLikeGamesPage(key, QueryParams(1, 20, null))
                }.list.map { SelectApkInfo.RemoteApk(it.id, it.name, it.icon, it.playerCount, it.reserveCount) }
            }
        }.getOrDefault(emptyList())
    }
    Column {
        Text(stringResource(R.string.string_select_APk_title))
        TabRow(tab) { tabs.forEachIndexed { i, t -> Tab(i == tab, { tab = i }, text = { Text(stringResource(t)) }) } }
        TextField(key, { key = it })
        LazyColumn {
            // Items have no key here, so rows are tracked by position.
            items(apks) {
                Text(it.label, Modifier.clickable { action(Intent.OnItemSelect(it)) })
            }
        }
    }
}
