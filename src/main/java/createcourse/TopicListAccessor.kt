/*
 * Reads topicList from a CourseState and returns it typed as Any?.
 */
package createcourse

import app.create.course.CourseState

private object TopicListAccessor {
    fun get(courseState: CourseState): Any? = courseState.topicList
}
