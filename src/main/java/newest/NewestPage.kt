/*
 * Shows the newest-apps tab by feeding the view model's paging state into IndexApkList, with each
 * app's version name as its second line.
 */
package newest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import game.hero.ui.holder.impl.index.newest.NewestState
import game.hero.ui.holder.impl.index.newest.QuaroMexArgs
import game.hero.ui.holder.impl.index.newest.QuaroMexVM

/** The index's newest tab: the newest apps, newest first. */
@Composable
fun NewestPage() {
    val vm: QuaroMexVM = mavericksViewModel(argsFactory = { QuaroMexArgs.Newest })
    val paging by vm.collectAsState(NewestState::pagingData)
    // Keyed on the view model, so the first load runs once for each view model rather than on
    // every recomposition.
    LaunchedEffect(vm) { vm.load() }
    IndexApkList(paging, vm::loadNextPage, { it.label }, { it.versionName }, { it.apkId })
}
