/*
 * Takes a RespChatGroupUpdateInfo where a function to Unit is needed; its body is empty, so the
 * call has no effect.
 */
package app.message.repository

import game.hero.data.network.entity.chat.RespChatGroupUpdateInfo

private object GroupUpdateHandler : Function1<RespChatGroupUpdateInfo, Unit> {
    override fun invoke(target: RespChatGroupUpdateInfo) {
        // Intentionally ignore group update payload.
    }
}
