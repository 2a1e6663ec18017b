/*
 * Describes which chat session a chat screen opens, as one of three parcelable variants: a private
 * user chat, a group or a custom channel. Each variant fixes the base class's three display flags
 * and builds its own session selector from its own ids.
 */
package game.hero.ui.holder.impl.chat.home

import android.os.Parcelable
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorCustomChannel
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import kotlinx.parcelize.Parcelize

/**
 * The three flags are in no variant's constructor; each variant passes fixed values, so they come
 * back the same after unparceling.
 */
sealed class ChatHomeArgs(
    open val sessionId: String,
    open val title: String,
    val showOppositeNick: Boolean,
    val showUploadApkBtn: Boolean,
    val showTopMore: Boolean,
) : Parcelable {
    @Parcelize
    data class User(
        override val sessionId: String,
        override val title: String,
        val userId: String,
    ) : ChatHomeArgs(sessionId, title, false, true, true) {
        override fun getSessionSelector(): SessionSelector = SessionSelectorPrivate("1", userId)
    }

    @Parcelize
    data class Group(
        override val sessionId: String,
        override val title: String,
        val groupType: String,
        val groupId: String,
    ) : ChatHomeArgs(sessionId, title, true, false, true) {
        override fun getSessionSelector(): SessionSelector = SessionSelectorGroup(groupType, groupId)
    }

    @Parcelize
    data class Channel(
        override val sessionId: String,
        override val title: String,
        val channelId: String,
    ) : ChatHomeArgs(sessionId, title, true, false, false) {
        /**
         * Channels hide the top-more control, unlike users and groups.
         */
        override fun getSessionSelector(): SessionSelector = SessionSelectorCustomChannel(channelId)
    }

    abstract fun getSessionSelector(): SessionSelector
}
