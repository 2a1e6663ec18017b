/*
 * Pairs a session id with its hide time, held as a Long.
 */
package app.event

data class ImHideInfo(val sessionId: String, val hideTime: Long)
