/*
 * Shows one user's play history as a paged list, filtered by an apk id held in state.
 * onApkSelected only records a pending apkId. refreshOnReset copies currentApkId() into
 * appliedApkId, clears the pages and refreshes. fetchPage reads appliedApkId, so a new selection
 * changes the list only after a reset. apkIdFlow lets the shared apk-button logic follow the
 * currently chosen id.
 */
package game.hero.ui.holder.impl.personal.play.other

import com.airbnb.mvrx.ViewModelContext

import paging.PagingRequest
import paging.PagingResult
import d3.PlayHistoryItem
import game.hero.data.entity.ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import u4.AlbumRepository

class WelteTecPlayVM(
    koin: Koin,
    private val userId: String
) : BaseViewModel<WelteTecPlayState, PlayHistoryItem>(WelteTecPlayState()),
    ButtonStatusListener,
    ApkButtonActionListener {

    private val likeRepository: AlbumRepository by koin.inject()

    /**
     * Emits currentApkId() for each new state, not appliedApkId.
     */
    private val apkIdFlow: Flow<String> = stateFlow.map { it.currentApkId() }

    override fun WelteTecPlayState.withPagingData(pagingData: PagingData<PlayHistoryItem>) =
        updatePagingData(pagingData)

    override fun refreshOnReset() {
        // The pages are emptied first, so rows loaded under the previous filter are not kept when
        // the new filter's pages arrive.
        setState { copy(appliedApkId = currentApkId(), pagingData = PagingData()) }
        refresh()
    }

    override fun onApkSelected(apkId: String?) {
        // The list is not reloaded here, and a null apkId is stored as given.
        setState { copy(apkId = apkId) }
    }

    override suspend fun fetchPage(
        state: WelteTecPlayState,
        param: PagingRequest<PlayHistoryItem>
    ): Flow<PagingResult<PlayHistoryItem>> {
        // Uses the state passed in for this page, so every page of one load shares its filter.
        return likeRepository.requestPlayPaging(param, userId, state.appliedApkId())
    }

    override fun WelteTecPlayState.readPagingData(): PagingData<PlayHistoryItem> = pagingData

    override fun getApkIdFlow(): Flow<String> = apkIdFlow

    override fun setLikeStatus(apkId: String, btnStatus: ButtonStatus) {
        setState { updateBtnStatus(apkId, btnStatus) }
    }

    companion object Companion : ViewModelFactory<WelteTecPlayVM, WelteTecPlayState>() {
        override fun create(context: ViewModelContext, koin: Koin): WelteTecPlayVM {
            // The cast throws a ClassCastException if the context argument is not a String.
            val s = context.c() as String
            return WelteTecPlayVM(koin, s)
        }
    }
}
