/*
 * Describes how a post or course editor is opened: as a fresh creation with preset topics, as a
 * creation tied to an app, as an edit of an existing course, or as an edit of an existing post.
 * The sealed base holds every field the editor may read. Each subclass fills only its own subset,
 * so fields it omits keep their base defaults of null or an empty list. Each subclass writes its
 * own Parcel layout by hand, and its CREATOR must read the same values in exactly the same order.
 */
package game.hero.ui.holder.impl.create.posts

import android.os.Parcel
import android.os.Parcelable
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.posts.PostsGroupInfo

/**
 * isCreate and isCourse are fixed by each subclass rather than by the caller: None and ApkInfo
 * pass true for isCreate, EditCourse passes false with isCourse true, and EditPosts passes false
 * for both.
 */
sealed class CreatePostsArgs(

        val isCreate: Boolean,
        open val isCourse: Boolean,

        open val apkInfo: SimpleApkInfo10? = null,

        open val postId: String? = null,
        open val title: String? = null,
        private val content: String? = null,

        open val topicList: List<KeyValue> = emptyList(),
        open val imageList: List<OssImageInfo> = emptyList(),
        open val itemList: List<CreateCourseItem> = emptyList(),
        open val videoList: List<OssVideoInfo> = emptyList(),
        open val groupInfo: PostsGroupInfo? = null,

        ) : Parcelable {

    /**
     * Returns the same value as isCreate.
     */
    val isCreateCopy: Boolean
        get() = isCreate

    /**
     * Creation mode carrying only the course flag and a preset topic list. Every other base field
     * stays null or empty.
     */
    class None(
            override val isCourse: Boolean,
            override val topicList: List<KeyValue>
    ) : CreatePostsArgs(
            true,
            isCourse,
            topicList = topicList
    ) {

        companion object CREATOR : Parcelable.Creator<None> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): None {
                // Booleans are stored as 1 or 0, and any nonzero int reads back as true.
                val isCourse = parcel.readInt() != 0
                val size = parcel.readInt()
                // The list is typed with nullable elements because readParcelable returns a
                // nullable value. The unchecked cast below lets any null read here pass into the
                // result as an element.
                val list = ArrayList<KeyValue?>(size)
                repeat(size) {
                    list.add(parcel.readParcelable(None::class.java.classLoader))
                }
                return None(isCourse, list as List<KeyValue>)
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is the flag, then the topic count, then each topic. For example, a course with
         * two topics writes 1, 2 and then two parcelables, which createFromParcel reads back in
         * the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isCourse) 1 else 0)
            dest.writeInt(topicList.size)
            topicList.forEach { dest.writeParcelable(it, flags) }
        }
    }

    /**
     * Edit mode for an existing course. It carries the post id, title, optional app, topics and
     * course items, while images, videos and group info stay empty or null.
     */
    class EditCourse(

            override val postId: String,
            override val title: String,

            override val apkInfo: SimpleApkInfo10?,

            override val topicList: List<KeyValue>,

            override val itemList: List<CreateCourseItem>,

            ) : CreatePostsArgs(false, true,
            postId = postId,
            title = title,
            apkInfo = apkInfo,
            topicList = topicList,
            itemList = itemList,
    ) {

        companion object CREATOR : Parcelable.Creator<EditCourse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): EditCourse {
                // Both strings are non-null in the constructor, so writeToParcel writes real
                // values. The !! throws a NullPointerException if the parcel holds a null here.
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                // apkInfo may be null, and writeParcelable and readParcelable carry that null
                // through.
                val apkInfo = parcel.readParcelable<SimpleApkInfo10>(EditCourse::class.java.classLoader)
                val size = parcel.readInt()
                val topics = ArrayList<KeyValue?>(size)
                repeat(size) {
                    topics.add(parcel.readParcelable(EditCourse::class.java.classLoader))
                }

                // Course items come after the topic list. Reading them before the topics would
                // misalign every later value.
                val courseItemsSize = parcel.readInt()

                val courseItems = ArrayList<CreateCourseItem?>(courseItemsSize)
                repeat(courseItemsSize) {
                    courseItems.add(parcel.readParcelable(EditCourse::class.java.classLoader))
                }

                return EditCourse(id, title, apkInfo, topics as List<KeyValue>,
                        courseItems as List<CreateCourseItem>)
            }

            override fun newArray(size: Int): Array<EditCourse?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must mirror createFromParcel: id, title, app, topic count and topics,
         * then item count and items.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(postId)
            dest.writeString(title)
            dest.writeParcelable(apkInfo, flags)
            dest.writeInt(topicList.size)
            topicList.forEach { dest.writeParcelable(it, flags) }

            dest.writeInt(itemList.size)
            itemList.forEach { dest.writeParcelable(it, flags) }
        }
    }

    /**
     * Edit mode for an existing ordinary post. The base content is private, so this class exposes
     * its own public content and also passes the same value up to the base.
     */
    class EditPosts(

            override val postId: String,
            val content: String,

            override val topicList: List<KeyValue>,
            override val imageList: List<OssImageInfo>,
            override val videoList: List<OssVideoInfo>,

            override val apkInfo: SimpleApkInfo10?,
            override val groupInfo: PostsGroupInfo?,

            ) : CreatePostsArgs(false, false,
            postId = postId,
            content = content,
            topicList = topicList,
            imageList = imageList,
            videoList = videoList,
            apkInfo = apkInfo,
            groupInfo = groupInfo,
    ) {

        companion object CREATOR : Parcelable.Creator<EditPosts> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): EditPosts {
                val id = parcel.readString()!!
                val content = parcel.readString()!!

                val topicSize = parcel.readInt()
                val topics = ArrayList<KeyValue?>(topicSize)
                repeat(topicSize) {
                    topics.add(parcel.readParcelable(EditPosts::class.java.classLoader))
                }

                val imageSize = parcel.readInt()
                val images = ArrayList<OssImageInfo?>(imageSize)
                repeat(imageSize) {
                    images.add(parcel.readParcelable(EditPosts::class.java.classLoader))
                }

                val videoSize = parcel.readInt()
                val videos = ArrayList<OssVideoInfo?>(videoSize)
                repeat(videoSize) {
                    videos.add(parcel.readParcelable(EditPosts::class.java.classLoader))
                }

                // The two nullable objects are stored last, after the three counted lists,
                // matching the write order below.
                val apkInfo: SimpleApkInfo10? = parcel.readParcelable<SimpleApkInfo10>(EditPosts::class.java.classLoader)
                val group: PostsGroupInfo? = parcel.readParcelable<PostsGroupInfo>(EditPosts::class.java.classLoader)

                return EditPosts(id, content, topics as List<KeyValue>, images as List<OssImageInfo>,
                        videos as List<OssVideoInfo>, apkInfo, group)
            }

            override fun newArray(size: Int): Array<EditPosts?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is id, content, the three counted lists (topics, images, videos), then the app
         * and the group. Any change here needs the same change in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(postId)
            dest.writeString(content)
            dest.writeInt(topicList.size)
            topicList.forEach { dest.writeParcelable(it, flags) }
            dest.writeInt(imageList.size)
            imageList.forEach { dest.writeParcelable(it, flags) }
            dest.writeInt(videoList.size)
            videoList.forEach { dest.writeParcelable(it, flags) }

            dest.writeParcelable(apkInfo, flags)
            dest.writeParcelable(groupInfo, flags)
        }
    }

    /**
     * Creation mode tied to one app. Unlike the base apkInfo, info is non-null, and it is also
     * passed up as the base apkInfo.
     */
    class ApkInfo(

            override val isCourse: Boolean,

            val info: SimpleApkInfo10,

            ) : CreatePostsArgs(true, isCourse, apkInfo = info) {

        companion object CREATOR : Parcelable.Creator<ApkInfo> {
            override fun createFromParcel(parcel: Parcel): ApkInfo {
                val isCourse = parcel.readInt() != 0
                // The !! throws a NullPointerException if the parcel holds a null app.
                // writeToParcel always writes the non-null info, so a matching parcel reads back a
                // value.
                val apkInfo: SimpleApkInfo10 = parcel.readParcelable<SimpleApkInfo10>(ApkInfo::class.java.classLoader)!!
                return ApkInfo(isCourse, apkInfo)
            }

            override fun newArray(size: Int): Array<ApkInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the course flag as 1 or 0, followed by the app.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isCourse) 1 else 0)
            dest.writeParcelable(info, flags)
        }
    }

}
