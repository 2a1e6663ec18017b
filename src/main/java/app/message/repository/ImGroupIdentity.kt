/*
 * Identity function for ImGroupUniqueInfo that returns its argument unchanged, kept as one shared
 * object.
 */
package app.message.repository

import game.hero.data.entity.chat.ImGroupUniqueInfo

internal object ImGroupIdentity : (ImGroupUniqueInfo) -> ImGroupUniqueInfo {
    override fun invoke(it: ImGroupUniqueInfo): ImGroupUniqueInfo = it
}
