/*
 * Invoking this calls handleOwnerRequestStatic on the held fragment, and so does calling
 * jump2CommunityAction directly.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

class Jump2CommunityReference(private val receiver: ApkDetailFragment) : () -> Unit {
    fun jump2CommunityAction() {
        ApkDetailFragment.handleOwnerRequestStatic(receiver)
    }
    override fun invoke() {
        jump2CommunityAction()
    }
}
