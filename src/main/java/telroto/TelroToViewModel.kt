/*
 * Pages album items from UserService.pageUserGifts for a user id into TelroToUS. The factory reads
 * the id once from its context and passes it to the constructor, which keeps it for the view
 * model's whole life, so every page request uses the same id. The state supplies only paging data,
 * read and replaced through the two extension overrides.
 */
package telroto

import album.AlbumItem
import app.user.UserService
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import ay.b_2
import game.hero.ui.holder.base.vm.BaseViewModel
import core.viewmodel.ViewModelFactoryBase
import h1.r0_2
import kotlinx.coroutines.flow.Flow
import mx.a_2
import paging.PagingData

/**
 * 图集ViewModel
 */
class TelroToViewModel(private val userId: String?, koin: a_2) :
    BaseViewModel<TelroToUS, AlbumItem>(TelroToUS()) {

    // Resolved lazily from the Koin scope on first use
    private val repository: UserService by run {
        val scope = koin.k().d()
        lazy(b_2.b()) { scope.f<UserService>(UserService::class, null, null) }
    }

    override suspend fun loadPage(
        state: TelroToUS,
        param: PagingRequestParam<AlbumItem>
    ): Flow<PagingResponse<AlbumItem>> {
        // userId may be null and is passed on unchanged.
        return repository.pageUserGifts(userId, param)
    }

    override fun TelroToUS.withPagingData(
        pagingData: PagingData<AlbumItem>
    ): TelroToUS {
        return copy(pagingData = pagingData)
    }

    override fun TelroToUS.currentPagingData(): PagingData<AlbumItem> {
        return pagingData
    }

    /**
     * 工厂方法
     */
    companion object TelroToFactory : ViewModelFactoryBase<TelroToViewModel, TelroToUS>() {

        override fun create(context: r0_2, koin: a_2): TelroToViewModel {
            // 转换参数
            val userId = context.a() as String?
            return TelroToViewModel(userId, koin)
        }
    }

}
