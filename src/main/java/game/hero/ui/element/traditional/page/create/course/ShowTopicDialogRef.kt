/*
 * No-argument callback that calls CreateCourseFragment.showTopicSelectDialogOf with the fragment
 * captured at construction; invoke and invokeShowTopicSelectDialog act alike.
 */
package game.hero.ui.element.traditional.page.create.course

internal class ShowTopicDialogRef(receiver: CreateCourseFragment) : () -> Unit {
    private val receiver: CreateCourseFragment

    init {
        this.receiver = receiver
    }

    fun invokeShowTopicSelectDialog() {
        CreateCourseFragment.showTopicSelectDialogOf(receiver)
    }

    override fun invoke() {
        invokeShowTopicSelectDialog()
    }
}
