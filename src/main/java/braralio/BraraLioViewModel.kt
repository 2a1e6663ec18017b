/*
 * Pages remote APK search results for the text held in BraraLioUS. loadPage, overridden from
 * BaseViewModel, queries the repository with the search words of the state it is given. The two
 * extension overrides let the base class read and replace the paging data inside that state.
 * updateSearchWords stores new text, resets the paging data, then calls refresh.
 */
package braralio

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import ay.b_2
import game.hero.ui.holder.base.vm.BaseViewModel
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.select.apk.SelectApkInfo
import h1.r0_2
import kotlinx.coroutines.flow.Flow
import mx.a_2
import paging.PagingData
import selectapk.SelectApkRepository

class BraraLioViewModel(koin: a_2) : BaseViewModel<BraraLioUS, SelectApkInfo.RemoteApk>(BraraLioUS()) {

    // Resolved lazily from the Koin scope on first use
    private val repository: SelectApkRepository by run {
        val scope = koin.k().d()
        lazy(b_2.b()) { scope.f<SelectApkRepository>(SelectApkRepository::class, null, null) }
    }

    override suspend fun loadPage(
        state: BraraLioUS,
        param: PagingRequestParam<SelectApkInfo.RemoteApk>
    ): Flow<PagingResponse<SelectApkInfo.RemoteApk>> {
        // The query takes its words from the state passed in, not from a field of this view model.
        return repository.searchLikeApks(state.searchWords, param)
    }

    override fun BraraLioUS.withPagingData(
        pagingData: PagingData<SelectApkInfo.RemoteApk>
    ): BraraLioUS {
        return copy(pagingData = pagingData)
    }

    override fun BraraLioUS.currentPagingData(): PagingData<SelectApkInfo.RemoteApk> {
        return pagingData
    }

    fun updateSearchWords(input: String) {
        // The text and the paging reset change in one state update, so no state pairs the new
        // words with pages from the old query.
        setState {
            copy(
                searchWords = input,
                pagingData = pagingData.reset()
            )
        }
        refresh()
    }

    companion object BraraLioFactory :
        ViewModelFactoryBase<BraraLioViewModel, BraraLioUS>() {

        override fun create(context: r0_2, koin: a_2): BraraLioViewModel {
            return BraraLioViewModel(koin)
        }
    }
}
