/*
 * Mavericks state for writing a post: a title, ordered content items, topics, the linked app, and
 * the async results of posting and picking media. Both construction paths start with one empty
 * rich-text item when no items are given, so the editor always has a place to type.
 */
package course

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.media2.MediaSelectInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs

/** The course being written: title, pieces (text between cards and media), topics, the app it is about. */
data class CreatePostsState(
    val title: String = "",
    val itemList: List<CreateCourseItem> = listOf(CreateCourseItem.RichText("", emptyList())),
    val topicList: List<KeyValue> = emptyList(),
    val apk: SimpleApkInfo10? = null,
    val mediaSelectState: MediaSelectState = MediaSelectState.Enabled,
    val postCreateAsync: Async<String> = Uninitialized,
    val selectMediaAsync: Async<MediaSelectInfo> = Uninitialized,
) : MavericksState {

    /**
     * Builds the state from navigation args. A null title becomes empty, and an empty item list
     * falls back to the single empty rich-text item. Media selection and both async results keep
     * their defaults.
     */
    constructor(args: CreatePostsArgs) : this(
        title = args.title.orEmpty(),
        itemList = args.itemList.ifEmpty { listOf(CreateCourseItem.RichText("", emptyList())) },
        topicList = args.topicList,
        apk = args.apkInfo,
    )

    enum class MediaSelectState { Enabled, Disabled }
}
