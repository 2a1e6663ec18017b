/*
 * Lists the apps found by the search bar and lets each be added to the album being built. The
 * search box is bound to CreateAlbumSearchVM, and the fragment combines that view model's results
 * with the parent album state. It rebuilds the rows whenever either side changes, and each row's
 * button hands its search info to the parent's addSearchApp.
 */
package game.hero.ui.element.traditional.page.create.album.child

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.holder.impl.create.album.child.search.CreateAlbumSearchVM
import helper.CommonSearchHelper
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// 创建专辑-选择应用: apps found by the search, each added to (or taken from) the album by its button
class CreateAlbumSearchFrag : BaseCreateAlbumFragment() {
    private val viewModel: CreateAlbumSearchVM by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the shared search bar to this page's view model, which runs the queries.
        CommonSearchHelper.bind(searchBinding, viewModel)
        // combine emits again when either the results or the picked apps change, so the rows'
        // selected state follows picks made on the other page too. launchIn ties the collection to
        // the view's lifecycle.
        viewModel.stateFlow.combine(parentViewModel.stateFlow) { s, p -> s.pagingData.items to p.apks.map { it.pkgName } }.onEach { (items, picked) ->
            viewBinding.rvCreateAlbumChild.setModels(items.map { info ->
                RvItemCreateAlbumChildApkModel_().id(info.apkId).searchInfo(info).isSelected(info.apkId in picked)
                    .btnClick { model, _, _, _ -> parentViewModel.addSearchApp(model.searchInfo()) }
            })
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
