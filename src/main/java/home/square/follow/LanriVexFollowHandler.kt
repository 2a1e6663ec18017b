/*
 * Declares the single follow-toggle action, which the follow view model implements.
 */
package home.square.follow

interface LanriVexFollowHandler {

    fun toggleFollowUser(userId: String)

}
