/*
 * Builds the popup menu actions for one chat message and keeps the resulting config in Compose
 * state. A builder gets the message and two callbacks. Callers chain the add methods, each of
 * which adds an entry only when the message type or revoke mode allows it, and then call build.
 * Every entry runs onClear before it sends its Intent through onAction.
 */
package chat.home.items

import androidx.compose.runtime.MutableState
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity.Intent
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.ChatMessage.RemoteImageMessage
import game.hero.ui.holder.impl.chat.home.ChatMessage.StockFailMessage
import game.hero.ui.holder.impl.chat.home.ChatMessage.TextMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode

/**
 * 弹出菜单的配置
 */
data class PopupConfig(val actionList: List<PopupAction>) {


    class PopupBuilder(
        private val item: ChatMessage,
        private val onAction: (Intent) -> Unit,
        private val onClear: () -> Unit
    ) {


        /**
         * Entries keep their insertion order, and build passes this same list to PopupConfig.
         */
        private val popupActions = ArrayList<PopupAction>()


        private fun addAction(
            stringRes: Int,
            iconRes: Int,
            action: () -> Unit
        ) {
            // An action whose text resource is already present is skipped, so repeating an add
            // method keeps only the first entry.
            if (popupActions.any { it.stringRes == stringRes }) {
                return
            }
            popupActions.add(
                PopupAction(
                    stringRes = stringRes,
                    iconRes = iconRes
                ) {
                    // onClear always runs before the action's intent is sent.
                    onClear()
                    action()
                })
        }

        fun build(): PopupConfig {
            return PopupConfig(popupActions)
        }


        fun addCopyAction(): PopupBuilder {
            // Only text and stock-fail messages have text to copy; for any other type, the else
            // branch returns from the method without adding an entry.
            val text = when (item) {
                is TextMessage -> {
                    item.text
                }

                is StockFailMessage -> {
                    item.content
                }

                else -> {
                    return this
                }
            }
            addAction(
                R.string.string_chat_home_copy,
                R.drawable.ic_chat_home_popup_copy
            ) {
                onAction(Intent.CopyText(text))
            }
            return this

        }


        fun addEmoticonAction(): PopupBuilder {
            if (item is RemoteImageMessage) {
                val info = item.imageInfo
                addAction(
                    R.string.`string_chat_home_popup_emoticon`,
                    R.drawable.`ic_chat_home_popup_emoticon`
                ) {
                    onAction(Intent.PlusEmoticon(info))
                }
            }
            return this
        }

        /**
         * No entry is added when the mode forbids revoking; otherwise the same mode goes into the
         * intent along with the message's client id.
         */
        fun addRevokeAction(revokeType: RevokeMode): PopupBuilder {
            if (!revokeType.canRevoke) {
                //不能撤回
                return this
            }
            addAction(
                R.string.`string_chat_home_revoke_enable`,
                R.drawable.`ic_chat_home_popup_revoke`
            ) {
                onAction(Intent.RevokeMsg(item.clientMsgId, revokeType))
            }
            return this
        }

    }
}

/**
 * Writing the MutableState lets Compose readers of it recompose with the new config.
 */
internal fun setPopupData(state: MutableState<PopupConfig?>, config: PopupConfig?) { state.value = config }

internal fun getPopupData(state: MutableState<PopupConfig?>): PopupConfig? = state.value
