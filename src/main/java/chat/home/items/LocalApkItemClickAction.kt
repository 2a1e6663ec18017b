/*
 * Click callback for a local APK message that sends a CreateDload intent with the message's client
 * id and then opens the manage-record screen with Dload arguments.
 */
package chat.home.items

import app.launch.ManageRecordNavigator
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs

internal class LocalApkItemClickAction(
    private val onClick: (ChatHomeActivity.Intent) -> Unit,
    private val message: ChatMessage.LocalApkMessage,
) : () -> Unit {
    override fun invoke() {
        onClick(ChatHomeActivity.Intent.CreateDload(message.clientMsgId))
        ManageRecordNavigator.openManageRecord(ManageRecordArgs.Dload)
    }
}
