/*
 * Message callback that passes each received message to the view model's plusMessage.
 */
package game.hero.ui.holder.impl.chat.home

import com.lanritra.api.message.Message

internal class ChatHomeViewModelZB(private val receiver: ChatHomeViewModel) : Function1<Message, Unit> {

    override fun invoke(message: Message) {
        receiver.plusMessage(message)
    }
}
