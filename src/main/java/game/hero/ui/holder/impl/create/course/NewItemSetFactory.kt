/*
 * Returns a new, empty mutable set of course items on each call.
 */
package game.hero.ui.holder.impl.create.course

import game.hero.data.entity.create.course.CreateCourseItem

val NewItemSetFactory = {
    mutableSetOf<CreateCourseItem>()
}
