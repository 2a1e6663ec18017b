/*
 * Parcelable chat-list filters. Each singleton carries a predicate that tests the concrete SDK
 * session type. All accepts only User, Group and Channel sessions, so every filter rejects any
 * other CSDKSession subtype.
 */
package game.hero.ui.holder.impl.message.list

import android.os.Parcelable
import com.lanritra.api.CSDKSession
import kotlinx.parcelize.Parcelize

// Predicate deciding which chat sessions this filter lets through.
@Parcelize
sealed class ChatTypeFilter(val filter: (CSDKSession) -> Boolean) : Parcelable {

    object All : ChatTypeFilter(Companion::filterAll)

    object User : ChatTypeFilter(Companion::filterUser)

    object Group : ChatTypeFilter(Companion::filterGroup)

    object Channel : ChatTypeFilter(Companion::filterChannel)

    private companion object {

        fun filterAll(session: CSDKSession): Boolean {
            // For example, a Group session passes All and Group but fails User and Channel.
            return session is com.lanritra.api.user.User || session is com.lanritra.api.Group || session is com.lanritra.api.Channel
        }

        fun filterUser(session: CSDKSession): Boolean {
            return session is com.lanritra.api.user.User
        }

        fun filterGroup(session: CSDKSession): Boolean {
            return session is com.lanritra.api.Group
        }

        fun filterChannel(session: CSDKSession): Boolean {
            return session is com.lanritra.api.Channel
        }
    }
}
