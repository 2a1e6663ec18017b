package game.hero.ui.element.traditional.page.create.album.child

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.holder.impl.create.album.child.like.CreateAlbumLikeVM
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import like.LikeInfo

// 创建专辑-我的喜欢: the apps the user liked, each added to (or taken from) the album by its button
class CreateAlbumLikeFrag : BaseCreateAlbumFragment() {
    private val viewModel: CreateAlbumLikeVM by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBinding.flowCommonSearch.isVisible = false
        viewModel.load()
        viewModel.stateFlow.combine(parentViewModel.stateFlow) { s, p -> s.pagingData.items to p.apks.map { it.pkgName } }.onEach { (items, picked) ->
            viewBinding.rvCreateAlbumChild.setModels(items.map { it.apkInfo }.map { a ->
                // keyed by id, as the search page keys the apps it adds
                RvItemCreateAlbumChildApkModel_().id(a.apkId).likeInfo(LikeInfo(a.apkId, a.apkId, a.icon, a.name, "")).isSelected(a.apkId in picked)
                    .btnClick { model, _, _, _ -> parentViewModel.addLikedApp(model.likeInfo()) }
            })
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
