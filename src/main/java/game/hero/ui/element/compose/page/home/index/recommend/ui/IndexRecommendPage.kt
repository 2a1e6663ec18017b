/*
 * Shows the recommend tab as a paged app list fed by the view model's pagingData. The first load
 * starts once for each view model instance, and the list asks for more through loadNextPage.
 */
package game.hero.ui.element.compose.page.home.index.recommend.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import game.hero.ui.holder.impl.index.recommend.IndexRecommendState
import game.hero.ui.holder.impl.index.recommend.IndexRecommendVM
import newest.IndexApkList

/** The index's recommend tab: the recommended apps; each one shown is reported once. */
@Composable
fun IndexRecommendPage() {
    val vm: IndexRecommendVM = mavericksViewModel()
    val paging by vm.collectAsState(IndexRecommendState::pagingData)
    LaunchedEffect(vm) { vm.load() }
    // onScreen runs inside the label lambda, so every time IndexApkList reads an app's label it
    // reports that app's id.
    IndexApkList(paging, vm::loadNextPage, { vm.onScreen(it.id); it.label }, { it.versionName }, { it.id })
}
