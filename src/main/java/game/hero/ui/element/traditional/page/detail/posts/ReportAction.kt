/*
 * Function object that opens the report flow on PostsDetailFragment when invoked.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal class ReportAction(private val receiver: PostsDetailFragment) : () -> Unit {
    override fun invoke() {
        receiver.toReport()
    }
}
