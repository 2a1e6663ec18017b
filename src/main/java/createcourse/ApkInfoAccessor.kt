/*
 * Reads apkInfo from a CourseState and returns it typed as Any?.
 */
package createcourse

import app.create.course.CourseState

private object ApkInfoAccessor {
    fun get(courseState: CourseState): Any? = courseState.apkInfo
}
