/*
 * Reads and writes ImPostsInfo as JSON for Moshi, delegating each field to an adapter fetched once
 * in the constructor. fromJson gathers fields into locals while scanning keys in any order, and
 * keeps a bit mask of which parameters that have Kotlin defaults were present. When both defaulted
 * parameters were present it calls the ordinary constructor; otherwise it reflectively calls the
 * synthetic constructor Kotlin generates for default arguments, passing the mask so defaults fill
 * the missing ones, and caches that constructor in constructorRef.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ImPostsInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ImPostsInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "author", "title",
            "content", "image", "isVideoImage", "apkInfo", "groupInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val authorAdapter: JsonAdapter<ImSimpleUser> = moshi.adapter(ImSimpleUser::class.java,
            emptySet(), "author")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val imageInfoAdapter: JsonAdapter<ImImageInfo> = moshi.adapter(ImImageInfo::class.java,
            emptySet(), "imageInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java.let{
        Boolean::class.java.kotlin.javaPrimitiveType!!},
            emptySet(), "isVideoImage")

    private val apkInfoAdapter: JsonAdapter<ImSimpleApkInfo> = moshi.adapter(ImSimpleApkInfo::class.java,
            emptySet(), "apkInfo")

    private val groupInfoAdapter: JsonAdapter<ImPostsGroupInfo> =
            moshi.adapter(ImPostsGroupInfo::class.java, emptySet(), "groupInfo")

    /**
     * Volatile so a constructor stored by one thread is seen by others; it stays null until the
     * first fromJson call that needs defaults.
     */
    @Volatile
    private var constructorRef: Constructor<ImPostsInfo>? = null

    /**
     * In the mask, bit n stands for constructor parameter n, so title (index 2) uses 4 and
     * isVideoImage (index 5) uses 0x20; a set bit means the default is used.
     */
    override fun fromJson(reader: JsonReader): ImPostsInfo {
        // A bit is cleared for each parameter with a default value that was present in the JSON.
        var result: Int = -1

        var id: String? = null
        var author: ImSimpleUser? = null
        var title: String? = null
        var content: String? = null
        var imageInfo: ImImageInfo? = null
        var isVideoImage: Boolean = false
        var apkInfo: ImSimpleApkInfo? = null
        var groupInfo: ImPostsGroupInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
                2 -> {
                    title = titleAdapter.fromJson(reader)
                    result = result and 4.inv()
                }

                3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                // imageInfo, apkInfo and groupInfo have no defaults, so an absent or null key
                // leaves them null and touches no mask bit.
                4 -> imageInfo = imageInfoAdapter.fromJson(reader)
                5 -> {
                    isVideoImage =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVideoImage",
                                    "isVideoImage", reader)

                    result = result and 0x20.inv()
                }

                6 -> apkInfo = apkInfoAdapter.fromJson(reader)
                7 -> groupInfo = groupInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -37 is -1 with bits 4 and 0x20 cleared (-1 - 4 - 32), meaning both title and
        // isVideoImage appeared; if only title appeared, result is -5 and the reflective branch
        // runs.
        return if (result == -37) {
            ImPostsInfo(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    author = author ?: throw Util.missingProperty("author", "author", reader),
                    title = title,
                    content = content ?: throw Util.missingProperty("content", "content", reader),
                    imageInfo = imageInfo,
                    isVideoImage = isVideoImage,
                    apkInfo = apkInfo,
                    groupInfo = groupInfo
            )
        } else {
            // The synthetic constructor takes the eight declared parameters, then the mask as an
            // int and a trailing marker parameter, for which null is passed.
            val localConstructor: Constructor<ImPostsInfo> = this.constructorRef ?: ImPostsInfo::class.java.let{ (ImPostsInfo::class.java as Class<ImPostsInfo>)}.getDeclaredConstructor(
                        String::class.java,
                        ImSimpleUser::class.java,
                        String::class.java,
                        String::class.java,
                        ImImageInfo::class.java,
                        Boolean::class.java.let { Boolean::class.java.kotlin.javaPrimitiveType!! },
                        ImSimpleApkInfo::class.java,
                        ImPostsGroupInfo::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }
            // Required fields are checked in this branch too, so a missing id, author or content
            // throws missingProperty either way.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    author ?: throw Util.missingProperty("author", "author", reader),
                    title,
                    content ?: throw Util.missingProperty("content", "content", reader),
                    imageInfo,
                    isVideoImage,
                    apkInfo,
                    groupInfo,
                    result,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImPostsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in fixed order, with imageInfo under the JSON name image, matching the
        // names fromJson looks for.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("image")
        imageInfoAdapter.toJson(writer, value_.imageInfo)
        writer.name("isVideoImage")
        booleanAdapter.toJson(writer, value_.isVideoImage)
        writer.name("apkInfo")
        apkInfoAdapter.toJson(writer, value_.apkInfo)
        writer.name("groupInfo")
        groupInfoAdapter.toJson(writer, value_.groupInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 equals the output length: 21 for the prefix, 11 for the class name and 1
        // for the parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("ImPostsInfo")
            append(')')
        }
    }
}
