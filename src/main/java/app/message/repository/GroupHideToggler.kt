/*
 * Asks the repository api to set a group's hidden flag, sending 1 when not visible and 0 when
 * visible, and returns its EmptyMarker.
 */
package app.message.repository

import app.result.EmptyMarker

internal class GroupHideToggler(
    private val visible: Boolean,
    private val repo: MessageRepositoryImpl,
    private val groupId: String,
) {
    suspend operator fun invoke(): EmptyMarker {
        val i = if (!visible) 1 else 0
        return repo.api.setGroupHidden(groupId, i)
    }
}
