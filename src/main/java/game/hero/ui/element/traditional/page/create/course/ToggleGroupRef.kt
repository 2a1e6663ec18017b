/*
 * Callback holding a CreateCourseVM; invoke and invokeToggleGroup both call its toggleGroup with
 * no arguments.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseVM

internal class ToggleGroupRef(private val receiver: CreateCourseVM) : () -> Unit {

    fun invokeToggleGroup() {
        receiver.toggleGroup()
    }

    override fun invoke() {
        invokeToggleGroup()
    }
}
