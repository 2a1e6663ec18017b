/*
 * Builds one course request from items, topics, title and description, then edits when courseId is
 * set or creates otherwise.
 */
package game.hero.data.repository

import game.hero.common.ext.mapNotNullSelf
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.network.entity.posts.course.ReqCreateOrEditCourseParam

class CreateOrEditCourse(
    private val items: List<CreateCourseItem>,
    private val courseId: String?,
    private val title: String,
    private val description: String,
    private val repository: PostsRepositoryImpl,
    private val keyValues: List<KeyValue>,
) {

    suspend operator fun invoke(): String {
        // ToItemInfo returns null for LocalImg entries, so they get no ItemInfo here.
        val itemList = items.mapNotNullSelf(ToItemInfo)
        val topics = repository.joinTopicsFor(keyValues)
        val param = ReqCreateOrEditCourseParam(
            courseId = courseId,
            title = title,
            description = description,
            topics = topics,
            postsList = itemList
        )

        // When editing, the known courseId is returned rather than anything from editCourse;
        // creating returns whatever createCourse gives back.
        return if (courseId != null) {
            repository.postsApi.editCourse(param)
            courseId
        } else {
            repository.postsApi.createCourse(param)
        }
    }

}
