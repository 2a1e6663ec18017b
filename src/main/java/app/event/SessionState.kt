/*
 * A fixed set of singleton session states. Because the class is sealed, a when over them can be
 * exhaustive without an else branch.
 */
package app.event

sealed class SessionState {
    object Initial : SessionState()
    object Loading : SessionState()
    object Success : SessionState()
    object Failure : SessionState()
    object Empty : SessionState()
    object Closed : SessionState()
    object Pending : SessionState()
    object Cancelled : SessionState()
}
