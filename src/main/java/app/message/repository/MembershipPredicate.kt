/*
 * Tests whether a session entity's md5 is among the captured strings.
 */
package app.message.repository

import app.session.ImSessionEntity

class MembershipPredicate(private val value: List<String>) {
    suspend operator fun invoke(entity: ImSessionEntity): Boolean = entity.md5 in value
}
