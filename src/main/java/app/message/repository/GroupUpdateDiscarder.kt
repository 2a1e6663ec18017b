/*
 * Takes a RespChatGroupUpdateInfo where a function to Unit is needed, and returns without reading
 * any field of it.
 */
package app.message.repository

import game.hero.data.network.entity.chat.RespChatGroupUpdateInfo

private object GroupUpdateDiscarder : Function1<RespChatGroupUpdateInfo, Unit> {
    override fun invoke(target: RespChatGroupUpdateInfo) {
        // Intentionally ignore group update payload.
    }
}
