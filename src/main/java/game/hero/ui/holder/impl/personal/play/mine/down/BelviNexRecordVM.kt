/*
 * Lists download records page by page for the user id given in the view model args, filtered by a
 * search keyword, and tracks button states per APK. The entered keyword is kept separately from
 * searchKeyword, the value actually used for loading, until resetAndRefresh copies it over.
 * resetAndRefresh also clears the loaded pages before calling refresh, so old results do not mix
 * with the new query.
 */
package game.hero.ui.holder.impl.personal.play.mine.down

import com.airbnb.mvrx.ViewModelContext
import download.DownloadRecordItem
import game.hero.data.entity.ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import repository.AlbumRepository

class BelviNexRecordVM(koin: Koin, private val userId: String?) :
    BaseViewModel<BelviNexRecordState, DownloadRecordItem>(
        BelviNexRecordState(),
    ),
    ButtonStatusListener, ApkButtonActionListener {
    companion object : ViewModelFactory<BelviNexRecordVM, BelviNexRecordState>() {
        override fun create(context: ViewModelContext, koin: Koin): BelviNexRecordVM {
            // Args that are missing or not a String give a null userId, which is passed on
            // unchanged to getDownloadRecords.
            return BelviNexRecordVM(koin, context.args as? String)
        }
    }

    /**
     * Derived from the state, so it emits again whenever setKeyword changes the keyword.
     */
    override val apkIdFlow = stateFlow.map { it.keyword }
    private val userRepository: AlbumRepository by koin.inject()

    override fun setKeyword(keyword: String?) {
        setState {
            copy(keyword = keyword)
        }
    }

    // Applies the typed keyword as the search keyword and reloads from the first page.
    override fun resetAndRefresh() {
        setState {
            copy(searchKeyword = keyword, pagingData = PagingData())
        }
        refresh()
    }

    override suspend fun loadDownloadPage(
        state: BelviNexRecordState,
        param: PagingRequest<DownloadRecordItem>,
    ): Flow<PagingResult<DownloadRecordItem>> {
        // Uses searchKeyword, not keyword, so typing alone never changes the query.
        return userRepository.getDownloadRecords(userId, state.searchKeyword, param)
    }

    override fun BelviNexRecordState.copyWithPagingData(pagingData: PagingData<DownloadRecordItem>) =
        copyWithPagingData(pagingData)

    override fun BelviNexRecordState.getPagingData() = pagingData

    override fun updateBtnStatus(apkId: String, btnStatus: ButtonStatus) {
        // The update runs inside setState, so withBtnStatus applies the status for this apkId to
        // the current state.
        setState {
            withBtnStatus(apkId, btnStatus)
        }
    }

}
