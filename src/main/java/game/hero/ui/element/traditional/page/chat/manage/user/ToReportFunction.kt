/*
 * Wraps the fragment's toReport as a no-argument callback that calls it on each invoke.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

internal class ToReportFunction(
    private val receiver: ManageUserFragment,
) : Function0<Unit> {
    override operator fun invoke() = receiver.toReport()
}
