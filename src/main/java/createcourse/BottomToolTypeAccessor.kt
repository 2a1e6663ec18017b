/*
 * Reads bottomToolType from a CourseState and returns it typed as Any?.
 */
package createcourse

import app.create.course.CourseState

private object BottomToolTypeAccessor {
    fun get(courseState: CourseState): Any? = courseState.bottomToolType
}
