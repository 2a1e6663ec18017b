/*
 * Converts RespApkCommunityItem to and from JSON with Moshi. It holds one delegate adapter per
 * distinct field type and qualifier, each built once in the constructor. fromJson walks the object
 * and matches each name by its index in the option table. It gathers the values in nullable locals
 * and builds the data class only after the object closes, so a required field can fail either as
 * an explicit JSON null or as an absent key. toJson writes all twelve keys in one fixed order.
 */
package game.hero.data.network.entity.community

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ShortTime
import app.result.RespKeyValue as NamedItem
import game.hero.data.network.entity.posts.RespPostsItemInfo.User as UserInfo

public class RespApkCommunityItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RespApkCommunityItem>() {
    /**
     * The when branches in fromJson depend on this index order: "id" is 0 and "user" is 11.
     * Inserting or reordering a name shifts every branch after it.
     */
    private val a: JsonReader.Options = JsonReader.Options.of("id", "bbs_post", "content", "created_at",
            "is_like", "like_count", "long_post", "reply_count", "show_count", "tag", "type", "user")

    /**
     * Shared by id and content, both plain non-null Strings.
     */
    private val b: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val c: JsonAdapter<RespApkCommunityItem.NormalPost?> = moshi.adapter(RespApkCommunityItem.NormalPost::class.java, emptySet(), "normalPost")

    /**
     * Only created_at is looked up with the ShortTime qualifier. Moshi therefore returns whatever
     * adapter is registered for that annotation, not the plain Long adapter held in f.
     */
    private val d: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.java, setOf(ShortTime()), "createTime")

    private val e: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLike")

    /**
     * Reused for like_count, reply_count and show_count, none of which carries a qualifier.
     */
    private val f: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "likeCount")

    private val g: JsonAdapter<RespApkCommunityItem.CourseInfo?> = moshi.adapter(RespApkCommunityItem.CourseInfo::class.java, emptySet(), "courseInfo")

    /**
     * The lookup key is the List<NamedItem> type together with KeyValueConfig("id", "name"). This
     * must match the annotation on topicList to get the same adapter.
     */
    private val h: JsonAdapter<List<NamedItem>> =
        moshi.adapter<List<NamedItem>>(Types.newParameterizedType(List::class.java, NamedItem::class.java),
        setOf(KeyValueConfig(keyName = "id", valueName = "name")), "topicList")

    private val i: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    private val j: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java, emptySet(), "author")

    /**
     * Either returns a new item or throws. An explicit null in a required field raises
     * unexpectedNull while reading. A required key that never appears raises missingProperty after
     * the object closes. For example, {"id":"7","content":null} fails at content before anyone
     * notices that created_at is missing.
     */
    public override fun fromJson(reader: JsonReader): RespApkCommunityItem {
        var id: String? = null
        var normalPost: RespApkCommunityItem.NormalPost? = null
        var content: String? = null
        var createTime: Long? = null
        var isLike: Boolean? = null
        var likeCount: Long? = null
        var courseInfo: RespApkCommunityItem.CourseInfo? = null
        var replyCount: Long? = null
        var watchCount: Long? = null
        var topicList: List<NamedItem>? = null
        var type: Int? = null
        var author: UserInfo? = null
        reader.beginObject()
        // If a key repeats, each occurrence overwrites the local, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(a)) {
                0 -> id = b.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // bbs_post, long_post and tag accept either a JSON null or absence, and then stay
                // null.
                1 -> normalPost = c.fromJson(reader)
                2 -> content = b.fromJson(reader) ?: throw unexpectedNull("content",
                    "content", reader)
                3 -> createTime = d.fromJson(reader) ?: throw unexpectedNull("createTime",
                    "created_at", reader)
                4 -> isLike = e.fromJson(reader) ?: throw unexpectedNull("isLike",
                    "is_like", reader)
                5 -> likeCount = f.fromJson(reader) ?: throw unexpectedNull("likeCount",
                    "like_count", reader)
                6 -> courseInfo = g.fromJson(reader)
                7 -> replyCount = f.fromJson(reader) ?: throw unexpectedNull("replyCount",
                    "reply_count", reader)
                8 -> watchCount = f.fromJson(reader) ?: throw unexpectedNull("watchCount",
                    "show_count", reader)
                9 -> topicList = h.fromJson(reader)
                10 -> type = i.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)
                // j is typed nullable, so this elvis throw is what keeps author non-null.
                11 -> author = j.fromJson(reader) ?: throw unexpectedNull("author",
                    "user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor-argument order. If several keys are absent,
        // the first listed, "id", is the one reported.
        return RespApkCommunityItem(
            id = id ?: throw missingProperty("id", "id", reader),
            normalPost = normalPost,
            content = content ?: throw missingProperty("content", "content", reader),
            createTime = createTime ?: throw missingProperty("createTime", "created_at", reader),
            isLike = isLike ?: throw missingProperty("isLike", "is_like", reader),
            likeCount = likeCount ?: throw missingProperty("likeCount", "like_count",
            reader),
            courseInfo = courseInfo,
            replyCount = replyCount ?: throw missingProperty("replyCount", "reply_count", reader),
            watchCount = watchCount ?: throw missingProperty("watchCount", "show_count", reader),
            topicList = topicList,
            type = type ?: throw missingProperty("type", "type", reader),
            author = author ?: throw missingProperty("author", "user", reader)
        )
    }

    /**
     * Writes every key for each item, in the same order as the option table. It does not rely on
     * the reader's order.
     */
    public override fun toJson(writer: JsonWriter, value_: RespApkCommunityItem?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        b.toJson(writer, value_.id)
        writer.name("bbs_post")
        c.toJson(writer, value_.normalPost)
        writer.name("content")
        b.toJson(writer, value_.content)
        writer.name("created_at")
        d.toJson(writer, value_.createTime)
        writer.name("is_like")
        e.toJson(writer, value_.isLike)
        writer.name("like_count")
        f.toJson(writer,value_.likeCount)
        writer.name("long_post")
        g.toJson(writer, value_.courseInfo)
        writer.name("reply_count")
        f.toJson(writer, value_.replyCount)
        writer.name("show_count")
        f.toJson(writer, value_.watchCount)
        writer.name("tag")
        h.toJson(writer, value_.topicList)
        writer.name("type")
        i.toJson(writer, value_.type)
        writer.name("user")
        j.toJson(writer, value_.author)
        writer.endObject()
    }

    /**
     * 42 is only the initial StringBuilder capacity. The text itself is the three appended pieces.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("RespApkCommunityItem").append(')')
    }
}
