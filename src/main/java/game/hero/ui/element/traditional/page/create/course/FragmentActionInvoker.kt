/*
 * No-argument callback that passes its captured fragment to CreateCourseFragment.showPickerOf when
 * invoked.
 */
package game.hero.ui.element.traditional.page.create.course

internal class FragmentActionInvoker(val fragment: CreateCourseFragment) : () -> Unit {
    override fun invoke() {
        CreateCourseFragment.showPickerOf(fragment)
    }
}
