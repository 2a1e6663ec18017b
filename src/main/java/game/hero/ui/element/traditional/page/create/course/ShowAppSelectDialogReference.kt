/*
 * A no-argument callback that calls showAppSelectDialog on the fragment.
 */
package game.hero.ui.element.traditional.page.create.course

internal class ShowAppSelectDialogReference(private val receiver: CreateCourseFragment) :
  Function0<Unit> {
  override operator fun invoke() = receiver.showAppSelectDialog()
}
