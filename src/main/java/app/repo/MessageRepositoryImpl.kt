/*
 * Serves the chat SDK's message store from the local database, converting between DAO entities and
 * SDK messages through MessageMapper. Paged listing builds its SQL at runtime and binds each value
 * through a placeholder, adding the arguments in the same order as the placeholders.
 */
package app.repo

import androidx.sqlite.db.SimpleSQLiteQuery
import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository
import com.ixmerex.csdk.internal.v2.domain.repository.options.MessageListOptions
import app.chat.mapper2.MessageMapper
import im.db.ImDao
import org.koin.core.Koin

class MessageRepositoryImpl(
    koin: Koin
) : IMessageRepository {
    /**
     * The DAO is resolved from Koin on first use of dao, not at construction.
     */
    private val daoLazy = koin.inject<ImDao>()

    private val dao
        get() = daoLazy.value

    override fun findByMsgId(uid: String, msgId: String): Message? {
        return dao.getMessageById(uid, msgId)?.let { MessageMapper.toMessage(it) }
    }

    override fun listMessages(options: MessageListOptions): List<Message> {

        val args = ArrayList<Any?>()
        val sql = buildString {
            append("select * from ")
            append("im_message")
            // 1=1 lets every later condition start with "and".
            append(" WHERE 1=1")
            append(" and session_id =")
            append("?")
            args.add(options.sessionId)
            append(" and uid =")
            append("?")
            args.add(options.uid)

            // Bounds are inclusive, so the lastMsgId message is itself returned. A null or blank
            // lastMsgId leaves the range open, which gives the oldest messages for NEWEST
            // (ascending) and the newest otherwise (descending).
            if (options.direction == QueryDirection.NEWEST) {
                if (!options.lastMsgId.isNullOrBlank()) {
                    append(" and msg_id >= ?")
                    args.add(options.lastMsgId)
                }
                append(" order by msg_id asc")
            } else {
                if (!options.lastMsgId.isNullOrBlank()) {
                    append(" and msg_id <= ?")
                    args.add(options.lastMsgId)
                }
                append(" order by msg_id desc")
            }
            // One row past size is fetched, so size 20 yields limit 21.
            append(" limit ").append(options.size + 1)
        }

        // Whatever the query direction, results come back sorted by sendTime ascending.
        return dao.queryMessages(SimpleSQLiteQuery(sql, args.toTypedArray()))
            .sortedWith { o1, o2 -> compareValues(o1.sendTime, o2.sendTime) }
            .map {
                MessageMapper.toMessage(it)
            }
    }

    override fun saveMessages(uid: String, list: List<Message>) {
        dao.insertMessages(
            list.map {
                MessageMapper.toMessageEntity(uid, it)
            }
        )
    }

    override fun update(uid: String, update: Message) {
        dao.updateMessage(MessageMapper.toMessageEntity(uid, update))
    }
}
