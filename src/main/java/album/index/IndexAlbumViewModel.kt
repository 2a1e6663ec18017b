/*
 * Drives the album home list: its factory builds the view model from the host's Koin container,
 * and the paging base class calls fetchPage for each page. The base class then stores the merged
 * page in the state through withPagingData and reads it back through getPagingData.
 */
package album.index

import app.album.repo.AlbumApkRepository
import core.viewmodel.ViewModelFactoryBase
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import app.album.model.AlbumItem
import game.hero.ui.holder.base.vm.BaseViewModel
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult

/**
 * 相冊首頁 viewModel
 *
 * @property repository AlbumApkRepository
 */
internal class IndexAlbumViewModel(
    koin: Koin,
) : BaseViewModel<IndexAlbumUS, AlbumItem>(
    IndexAlbumUS()
) {
    /**
     * Koin resolves this lazily, so the repository is only looked up when it is first used, on the
     * first page fetch.
     */
    private val repository by koin.inject<AlbumApkRepository>()


    companion object :
        ViewModelFactoryBase<IndexAlbumViewModel, IndexAlbumUS>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin,
        ): IndexAlbumViewModel {
            return IndexAlbumViewModel(
                koin = koin,
            )
        }
    }

    /**
     * 請求分頁數據
     *
     * @param state 當前狀態。
     * @param param 分頁請求參數。
     * @return 分頁響應的 Flow 流。
     */
    override suspend fun fetchPage(
        state: IndexAlbumUS,
        param: PagingRequest<AlbumItem>,
    ): Flow<PagingResult<AlbumItem>> = repository.getInviteList(param.toParam()).map { it.toResult(param.pageSize) }

    /**
     * 將分頁數據合併到當前狀態中。
     *
     * @param pagingData 當前頁面的分頁數據。
     * @return 合併后的狀態數據。
     */
    override fun IndexAlbumUS.withPagingData(
        pagingData: PagingData<AlbumItem>,
    ): IndexAlbumUS {
        // Builds a new state with copy instead of changing the receiver, since the state is an
        // immutable data class.
        return copy(
            pagingData = pagingData
        )
    }

    /**
     * 從[IndexAlbumUS]狀態中獲取分頁數據。
     *
     * @return 該狀態下取出分頁數據。
     */
    override fun IndexAlbumUS.getPagingData(): PagingData<AlbumItem> {
        return pagingData
    }
}
