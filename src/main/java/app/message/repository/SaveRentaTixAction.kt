/*
 * Sends a group's clear configuration through the repository api: type 1 when clean is true,
 * otherwise 2, together with cleanDay.
 */
package app.message.repository

import app.result.EmptyMarker

internal class SaveRentaTixAction(
    private val clean: Boolean,
    private val repo: MessageRepositoryImpl,
    private val groupId: String,
    private val cleanDay: Int,
) {
    suspend operator fun invoke(): EmptyMarker {
        val type = if (clean) 1 else 2
        return repo.api.setClearConfig(groupId, type, cleanDay)
    }
}
