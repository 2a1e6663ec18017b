/*
 * Callback holding a CreateCourseVM; invoke and invokeTogglePosts both call its togglePosts with
 * no arguments.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseVM

internal class TogglePostsRef(private val receiver: CreateCourseVM) : () -> Unit {

    fun invokeTogglePosts() {
        receiver.togglePosts()
    }

    override fun invoke() {
        invokeTogglePosts()
    }
}
