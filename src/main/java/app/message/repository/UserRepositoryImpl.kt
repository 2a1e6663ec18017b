/*
 * Holds small function objects nested in UserRepositoryImpl, so that mappers and update steps can
 * be passed where a function type is expected. Most converters forward one network response item
 * to a mapper's convert or from method and return the model it builds. The three Flow classes turn
 * an upstream Unit signal into a fixed value that was captured when they were built. The suspend
 * actions run after an update: one writes hidePlay into stored user info, and the others only call
 * emitRefresh. UpdateHidePlayCall sends the hidePlay request through the repository's userApi.
 */
package app.message.repository

import app.album.model.AlbumItem
import app.core.AlbumConverter
import app.core.ReserveRecordConverter
import app.grade.mapper.AlroDorMapper
import app.grade.model.AlroDor
import app.mapper.DownloadRecordMapper
import app.mapper.StockRecordMapper
import app.post.model.PersonalUser
import app.post.model.SquarePostItem
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.entity.square.SquareItem
import game.hero.data.entity.user.PersonalReplyInfo
import game.hero.data.entity.user.UserDloadRecord
import game.hero.data.entity.user.UserReserveRecord
import game.hero.data.entity.user.UserSockRecord
import game.hero.data.network.entity.album.list.RespAlbumItem
import game.hero.data.network.entity.grade.RespGradeHomeInfo
import game.hero.data.network.entity.personal.RespPersonalReplyItem
import game.hero.data.network.entity.personal.RespPersonalUserItem
import game.hero.data.network.entity.req.ReqUserInfoUpdateParam
import game.hero.data.network.entity.resp.RespUserReserveRecord
import game.hero.data.network.entity.resp.RespUserSockRecord
import game.hero.data.network.entity.user.RespUserDloadRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import personal.reply.map.ReplyItemMapper
import personal.reply.map.UserItemMapper
import square.SquareItemMapper
import wrapper.ItemWrapper

class UserRepositoryImpl {
    /**
     * Adapts the mapper to a plain function type, so it can be passed directly to a list map or a
     * paging transform.
     */
    class AlroDorConverter(private val receiver: AlroDorMapper) : (RespGradeHomeInfo) -> app.grade.model.AlroDor {
        override fun invoke(p1: RespGradeHomeInfo): AlroDor = receiver.convert(p1)
    }

    class SquareItemConverter(private val receiver: SquareItemMapper) : (SquarePostItem) -> SquareItem {
        override fun invoke(p1: SquarePostItem): SquareItem = receiver.convert(p1)
    }

    class PersonalUserConverter(private val receiver: UserItemMapper) : (RespPersonalUserItem) -> app.post.model.PersonalUser {
        override fun invoke(p1: RespPersonalUserItem): PersonalUser = receiver.convert(p1)
    }

    class UpdateHidePlayCall(private val hidePlay: Boolean, private val repository: UserRepositoryImpl) : suspend () -> app.result.EmptyMarker {
        override suspend operator fun invoke(): EmptyMarker {
            // The wire value is the reverse of the Boolean: hidePlay = true is sent as 0, and
            // false is sent as 1.
            val hidePlayInt = if (hidePlay) 0 else 1
            val apiService = repository.userApi
            val req = ReqUserInfoUpdateParam(hidePlay = hidePlayInt)
            // The API response is returned unchanged as the call's EmptyMarker result.
            return apiService.updateUserInfo(req)
        }
    }

    /**
     * Each collect subscribes to the upstream flow again. It emits the captured hidePlay once for
     * every Unit the upstream emits, so an upstream that completes without emitting produces
     * nothing. Upstream exceptions pass straight to the collector.
     */
    class HidePlayFlow(private val flow: Flow<Unit>, private val hidePlay: Boolean) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    collector.emit(hidePlay)
                }
            })
        }
    }

    /**
     * The Boolean passed to invoke is ignored. The value written is always the hidePlay given to
     * the constructor.
     */
    class HidePlayUpdateAction(private val hidePlay: Boolean) : suspend (Boolean) -> Unit {
        override suspend operator fun invoke(value: Boolean) {
            updateUserInfo {
                // The copy keeps every other field of the current user info and changes only
                // hidePlay.
                copy(hidePlay = this@HidePlayUpdateAction.hidePlay)
            }
        }
    }

    class PersonalUserConverterRef(private val receiver: UserItemMapper) : (RespPersonalUserItem) -> PersonalUser {
        override fun invoke(p1: RespPersonalUserItem): PersonalUser = receiver.convert(p1)
    }

    /**
     * The new signature argument is not used here. Readers see the change only through the refresh
     * that emitRefresh triggers.
     */
    class SignatureUpdateAction : suspend (String) -> Unit {
        override suspend operator fun invoke(signature: String) {
            emitRefresh()
        }
    }

    /**
     * Works like HidePlayFlow, emitting the captured signature once for each upstream Unit.
     */
    class SignatureFlow(private val flow: Flow<Unit>, private val signature: String) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    collector.emit(signature)
                }
            })
        }
    }

    class DloadRecordConverter(private val receiver: DownloadRecordMapper) : (RespUserDloadRecord) -> UserDloadRecord {
        override fun invoke(p1: RespUserDloadRecord): UserDloadRecord = receiver.convert(p1)
    }

    class AlbumItemConverter(private val receiver: AlbumConverter) : (RespAlbumItem) -> app.album.model.AlbumItem {
        override fun invoke(p1: RespAlbumItem): AlbumItem = receiver.convert(p1)
    }

    object SquareItemListMapper : (app.result.RespResponsePaging<ItemWrapper>) -> List<SquarePostItem> {
        /**
         * Keeps the order of the list returned by h0, producing one SquarePostItem per wrapper in
         * that list.
         */
        override operator fun invoke(it: RespResponsePaging<ItemWrapper>): List<SquarePostItem> {
            return it.list.h0().map { it.toSquarePostItem() }
        }
    }

    class AlbumItemConverterRef(private val receiver: AlbumConverter) : (RespAlbumItem) -> app.album.model.AlbumItem {
        override fun invoke(p1: RespAlbumItem): AlbumItem = receiver.convert(p1)
    }

    /**
     * Only triggers a refresh, with no local state changed.
     */
    class ConfirmEmailAction : suspend (Unit) -> Unit {
        override suspend operator fun invoke(p1: Unit) {
            emitRefresh()
        }
    }

    class SockRecordConverter(private val receiver: StockRecordMapper) : (RespUserSockRecord) -> UserSockRecord {
        override fun invoke(p1: RespUserSockRecord): UserSockRecord = receiver.convert(p1)
    }

    class ReserveRecordConverterRef(private val receiver: ReserveRecordConverter) : (RespUserReserveRecord) -> UserReserveRecord {
        /**
         * This mapper is called through from rather than convert.
         */
        override fun invoke(p1: RespUserReserveRecord): UserReserveRecord = receiver.from(p1)
    }

    class PersonalReplyConverterRef(private val receiver: ReplyItemMapper) : (RespPersonalReplyItem) -> PersonalReplyInfo {
        override fun invoke(p1: RespPersonalReplyItem): PersonalReplyInfo = receiver.convert(p1)
    }

    /**
     * Follows the same pattern, with the captured nick emitted once for each upstream Unit.
     */
    class NickFlow(private val flow: Flow<Unit>, private val nick: String) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    collector.emit(nick)
                }
            })
        }
    }

    /**
     * The nick argument is ignored, so, as with the signature, the new value arrives through the
     * refresh rather than from this call.
     */
    class NickUpdateAction : suspend (String) -> Unit {
        override suspend operator fun invoke(nick: String) {
            emitRefresh()
        }
    }
}
