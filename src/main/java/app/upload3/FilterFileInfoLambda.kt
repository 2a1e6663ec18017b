/*
 * Keeps a session only when its md5 appears in the given list, so an empty list rejects every
 * session.
 */
package app.upload3

import app.im.entity.ImSessionEntity

class FilterFileInfoLambda(private val pkgNames: List<String>) : suspend (session: ImSessionEntity) -> Boolean {
    override suspend fun invoke(session: ImSessionEntity): Boolean {
        return session.md5 in pkgNames
    }
}
