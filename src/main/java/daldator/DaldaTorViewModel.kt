/*
 * Drives a paged, searchable square list that loads topic notices alongside the first page,
 * subscribes item ids as they come on screen, joins group sessions and drops posts locally.
 * BaseViewModel pages through loadDataFlow and folds each result into state via withResponse. The
 * init block watches searchWords, and any change resets paging, notices and the set of joined ids.
 * Screen events pass through a buffered shared flow and are filtered against joinedGroupIds before
 * subscribing, and an id is recorded only once its subscribe flow emits.
 */
package daldator

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.chat.data.ImChatRepository
import app.im.ImChatService
import app.repo.square.SquareDataSource
import paging.PagingData
import game.hero.ui.holder.base.vm.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import java.util.Collections

class DaldaTorViewModel(koin: Koin) :
    BaseViewModel<DaldaTorUS, SquareItem, DaldaTorResponse>(initialState = DaldaTorUS()) {

    companion object : ViewModelFactoryBase<DaldaTorViewModel, DaldaTorUS>() {
        override fun create(context: ViewModelContext, koin: Koin): DaldaTorViewModel {
            return DaldaTorViewModel(koin)
        }
    }

    private val telraVia: SquareDataSource by koin.inject()

    private val sessionRepo: ImChatService by koin.inject()

    private val groupRepo: ImChatRepository by koin.inject()

    /**
     * Synchronized because it is read, added to and cleared from coroutines on Dispatchers.IO,
     * which may run on different threads.
     */
    private val joinedGroupIds = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * With no replay, ids emitted before the collector in init starts are not seen; up to 100 ids
     * can wait without suspending the emitter.
     */
    private val screenApkIds = MutableSharedFlow<String>(extraBufferCapacity = 100)

    /**
     * A parallelism of one runs the onScreen emits one at a time.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1) + SupervisorJob()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a real change in searchWords triggers the reset; setting the same words again
            // does nothing.
            stateFlow.map { it.searchWords }.distinctUntilChanged().onEach {
                setState { copy(pagingData = pagingData.reset(), noticeList = emptyList()) }
                resetJoinedState()
            }.launchIn(this)

            // Each subscribe flow is collected inside onEach, so ids are handled one after another
            // and a slow subscribe delays the ids behind it.
            screenApkIds.filterNot { joinedGroupIds.contains(it) }.onEach { apkId ->
                telraVia.subscribeSquare(apkId)
                    .onEach { joinedGroupIds.add(apkId) }
                    // Failures are ignored; the id stays unjoined and passes the filter on its next screen event
                    .catch { }
                    .collect()
            }.launchIn(this)
        }
    }

    override suspend fun loadDataFlow(
        state: DaldaTorUS,
        param: PagingRequestParam<SquareItem>
    ): Flow<DaldaTorResponse> {
        val searchSquare = telraVia.searchSquareItems(param, state.searchWords)
        return if (param.isFirstPage) {
            // combine emits only after both flows have produced a value, then again whenever
            // either emits.
            combine(telraVia.getSquareTopics(), searchSquare) { topics, square ->
                DaldaTorResponse(square, topics)
            }
        } else {
            // A null noticeList on later pages tells withResponse to keep the notices from the
            // first page.
            searchSquare.map { DaldaTorResponse(pagingResponse = it, noticeList = null) }
        }
    }

    override fun DaldaTorUS.withPagingData(pagingData: PagingData<SquareItem>): DaldaTorUS {
        return copy(pagingData = pagingData)
    }

    override fun DaldaTorUS.withResponse(
        pagingData: PagingData<SquareItem>,
        response: DaldaTorResponse
    ): DaldaTorUS {
        val noticeList = response.noticeList
        // Only null keeps the old notices; an empty list replaces them.
        return if (noticeList == null) {
            copy(pagingData = pagingData)
        } else {
            copy(pagingData = pagingData, noticeList = noticeList)
        }
    }

    override fun DaldaTorResponse.toPagingResponse(): PagingResponse<SquareItem> {
        return pagingResponse
    }

    override fun DaldaTorUS.getPagingData(): PagingData<SquareItem> {
        return pagingData
    }

    override fun resetJoinedState() {
        // Clearing first lets the same ids pass the filter and be subscribed again on their next
        // screen event.
        joinedGroupIds.clear()
        super.resetJoinedState()
    }

    fun joinGroup(groupId: String, groupType: String) {
        loadData(
            DaldaTorUS::joinGroupAsync,
            { copy(joinGroupAsync = it) }
        ) {
            // The avatar value is not used; each avatar emission triggers a fresh session lookup
            // for the group.
            groupRepo.getGroupAvatar(groupId).map {
                sessionRepo.getSession(
                    selector = SessionSelectorGroup(groupType, groupId)
                )
            }
        }
    }

    fun onScreen(apkId: String) {
        viewModelScope.launch(dispatcher) {
            screenApkIds.emit(apkId)
        }
    }

    // Removes the items with this id from the list
    fun removePostsById(postsId: String) {
        doRefresh {
            val mine = pagingResponse.list.filter {
                val id = when (it) {
                    is SquareItem.Topic -> it.topicId
                    is SquareItem.SquareItemInfo -> it.infoId
                    // A Divider has no id, so it never matches and is always kept.
                    SquareItem.Divider -> null
                    is SquareItem.Posts.Image -> it.post.id
                    is SquareItem.Posts.Video -> it.post.id
                    is SquareItem.Posts.Normal -> it.post.id
                }
                id == postsId
            }
            val others = pagingResponse.list.filter { !mine.contains(it) }
            // Relative order of the rest is kept: [A(x), B(y), C(x)] with id x gives [B].
            pagingResponse.copy(list = others)
        }
    }

    fun setSearchWords(searchWords: String) {
        // The searchWords collector in init sees this change and resets the paging data.
        setState { copy(searchWords = searchWords) }
    }
}
