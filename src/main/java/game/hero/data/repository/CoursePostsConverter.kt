/*
 * Exposes CoursePostsMapper as a function that turns one network course-posts response into a
 * CoursePosts value, with no extra logic around the mapper.
 */
package game.hero.data.repository

import course.CoursePosts
import game.hero.data.network.entity.create.course.RespCoursePostsInfo
import game.hero.data.repository.mapper.create.CoursePostsMapper

internal class CoursePostsConverter(
    private val mapper: CoursePostsMapper,
) : Function1<RespCoursePostsInfo, CoursePosts> {
    override fun invoke(info: RespCoursePostsInfo): CoursePosts {
        return mapper.convert(info)
    }
}
