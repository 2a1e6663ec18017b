/*
 * Turns each item of the paging data into an AlbumInsertModel row and sends an insert request when
 * a row's button is tapped. onCreate subscribes to the view model's insertAsync, and only an
 * onFail handler is given, which passes errors to ErrorLogger. buildModels appends the paging
 * status rows after the item rows.
 */
package game.hero.ui.element.traditional.page.album.insert

import album.insert.AlbumInsertItem
import android.os.Bundle
import android.view.View
import app.model.album.AlbumInsertModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.holder.impl.album.insert.AlbumInsertUS
import game.hero.ui.holder.impl.album.insert.AlbumInsertVM
import paging.PagingData
import personal.ErrorLogger

// 添加到专辑: the user's albums, each with a button that puts the app in it
class AlbumInsertFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, AlbumInsertVM, AlbumInsertUS, AlbumInsertItem>() {
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: AlbumInsertVM by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly delivers each insertAsync value once, so a failure is not shown again when
        // the subscription restarts.
        viewModel.onAsync(AlbumInsertUS::insertAsync, uniqueOnly(), onFail = { e ->
            ErrorLogger.showError(e, this@AlbumInsertFragment)
        })
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: AlbumInsertUS, pagingData: PagingData<AlbumInsertItem>) {
        // Each row's id is its albumId, so Epoxy keeps a row's identity across rebuilds. The
        // button callback reads albumId from the clicked model, and isAll is passed to
        // setHasInsert.
        pagingData.items.forEach { item ->
            resultList.add(
                AlbumInsertModel()
                    .setInfo(item.info)
                    .setHasInsert(item.isAll)
                    .setBtnClick { model, _, _, _ -> viewModel.insertToAlbum(model.info.albumId) }
                    .id(item.info.albumId)
            )
        }
        // Status rows are added after the item rows, so they sit at the end of the list.
        resultList.buildNormalPagingStatus(pagingData, viewModel)
    }
}
