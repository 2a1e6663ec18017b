/*
 * Marks a user as a guest only when the id is exactly "-1", checked once.
 */
package app.imuser

class GuestInfo(private val userId: String) {
    private val guest: Boolean

    init {
        guest = userId == "-1"
    }
    fun isGuest(): Boolean {
        return guest
    }
}
