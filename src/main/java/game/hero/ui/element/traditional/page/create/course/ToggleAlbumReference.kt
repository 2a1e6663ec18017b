/*
 * A no-argument callback that calls toggleAlbum on the given view model.
 */
package game.hero.ui.element.traditional.page.create.course

import createcourse.CreateCourseVM

internal class ToggleAlbumReference(private val receiver: CreateCourseVM) : Function0<Unit> {
  override operator fun invoke() = receiver.toggleAlbum()
}
