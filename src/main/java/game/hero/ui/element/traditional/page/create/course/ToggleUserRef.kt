/*
 * Callback holding a CreateCourseVM; invoke and invokeToggleUser both call its toggleUser with no
 * arguments.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseVM

internal class ToggleUserRef(private val receiver: CreateCourseVM) : () -> Unit {

    fun invokeToggleUser() {
        receiver.toggleUser()
    }

    override fun invoke() {
        invokeToggleUser()
    }
}
