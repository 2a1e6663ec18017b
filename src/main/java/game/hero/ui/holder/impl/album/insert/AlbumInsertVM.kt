/*
 * Loads a paged list of albums for one apk and adds that apk to a chosen album. Paging runs
 * through the base class, which calls fetchPage and reads or replaces the list through
 * getPagingData and withPagingData. An insert updates the matching list entry at once and undoes
 * that change if the request fails.
 */
package game.hero.ui.holder.impl.album.insert

import album.insert.AlbumInsertItem
import app.album.repo.AlbumApkRepository
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import game.hero.ui.holder.base.vm.BaseViewModel

class AlbumInsertVM(
    koin: Koin,
    private val args: AlbumInsertArgs
) : BaseViewModel<AlbumInsertUS, AlbumInsertItem>(
    AlbumInsertUS()
) {

    /**
     * Creates the view model with the AlbumInsertArgs carried by the view model context.
     */
    companion object Factory : ViewModelFactoryBase<AlbumInsertVM, AlbumInsertUS>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): AlbumInsertVM {
            return AlbumInsertVM(
                koin,
                context.args<AlbumInsertArgs>()
            )
        }
    }


    private val viewModel: AlbumApkRepository by koin.inject()

    /**
     * Example: an album with count 3 shows 4 and is marked inserted right away; if addApkToAlbum
     * fails, the onFail reducer sets it back to 3 and unmarks it.
     */
    fun insertToAlbum(albumId: String) {
        //先给用户一个效果，默认操作成功
        setState {
            applyInsertToAlbums(this, albumId, true)
        }
        loadData(
            AlbumInsertUS::insertAsync,
            { copy(insertAsync = it) },
            onFail = {
                applyInsertToAlbums(this, albumId, false)
            }
        ) {
            viewModel.addApkToAlbum(
                albumId,
                args.apkId
            )
        }
    }


    override suspend fun fetchPage(
        state: AlbumInsertUS,
        param: PagingRequest<AlbumInsertItem>
    ): Flow<PagingResult<AlbumInsertItem>> {
        // Each repository result becomes a paging result built with the request's page size.
        return viewModel.getApkComments(
            param.toParam(),
            args.apkId
        ).map { it.toResult(param.pageSize) }
    }

    override fun AlbumInsertUS.getPagingData(): PagingData<AlbumInsertItem> {
        return pagingData
    }

    override fun AlbumInsertUS.withPagingData(
        pagingData: PagingData<AlbumInsertItem>
    ): AlbumInsertUS {
        return copy(pagingData = pagingData)
    }

    /**
     * 应用添加的结果，
     * 改变相关项的状态记录
     */
    private fun applyInsertToAlbums(
        state: AlbumInsertUS,
        albumId: String,
        hasInsert: Boolean
    ): AlbumInsertUS {
        // Only entries with the given albumId are rebuilt; the others are returned unchanged, and
        // if none match, the list keeps the same items.
        val data = state.pagingData.list.map {
            if (it.info.albumId != albumId) {
                return@map it
            } else {
                markAlbumInsert(it, hasInsert)
            }
        }
        return state.copy(pagingData = state.pagingData.withList(data))
    }

    private fun markAlbumInsert(item: AlbumInsertItem, hasInsert: Boolean): AlbumInsertItem {
        // Rollback depends on this being called with false after true, which subtracts the one
        // that was added optimistically.
        val count = if (hasInsert) item.info.count + 1 else item.info.count - 1

        return item.withInfo(
            item.info.copy(
                count = count
            ), newAlbumInsert = hasInsert
        )
    }
}
