/*
 * Turns a chat session into the matching ChatHomeArgs variant and opens the chat home page with
 * it. openSession picks the variant by the session's runtime type, and open takes ready-made args
 * and hands them to ChatHomeActivity.
 */
package app.launch

import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate

import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs

object ChatHomeLauncher {

    fun openSession(session: Session?) {
        // A null session opens nothing, so callers may pass an unchecked lookup result.
        if (session == null) return

        val args = when (session) {
            is SessionPrivate -> ChatHomeArgs.User(
                session.sessionId,
                session.user.roleName,
                session.user.roleId
            )

            is SessionGroup -> ChatHomeArgs.Group(
                session.sessionId,
                session.group.title,
                session.group.groupType,
                session.group.customId
            )

            is SessionCustomChannel -> ChatHomeArgs.Channel(
                session.sessionId,
                session.channel.title,
                session.channel.channelId
            )

            // Other session kinds have no chat page to open
            else -> return
        }

        // Routes through open so that both entry points start the page the same way.
        open(args)
    }

    fun open(args: ChatHomeArgs) {
        ChatHomeActivity.start(args)
    }
}
