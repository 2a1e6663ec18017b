/*
 * Receives a synced session's last message id and a nullable sequence id.
 */
package app.renvera

interface ImSessionListener {
    fun onSessionSynced(sessionId: String, lastMessageId: String, lastSequenceId: Long?)
}
