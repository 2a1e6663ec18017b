/*
 * Emits a single Unit value into the collecting flow, then returns.
 */
package game.hero.ui.holder.impl.chat.manage.group

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.emitRefuseInvite() {
        emit(Unit)
    }
