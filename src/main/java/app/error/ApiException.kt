/*
 * Turns a non-zero API response code into a typed exception. parse gets the code and message
 * already read, plus a JsonReader still inside the response object. For 2000 and 4000 it reads the
 * rest of that object to decode the "data" payload before throwing. It throws for every non-zero
 * code, so it returns only when the code is 0.
 */
package app.error

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import game.hero.data.network.entity.resp.GradeLowInfo
import game.hero.data.network.entity.resp.NoDloadTimesInfo

sealed class ApiException private constructor(
    val code: Int,
    val msg: String
) : Exception("code:$code,msg:$msg") {

    class CodeException(code: Int, msg: String) : ApiException(code, msg)

    class MessageException(msg: String) : ApiException(5000, msg)

    class NoDloadTimesException(
        msg: String,
        val canUpgrade: Boolean,
        val shareUrl: String
    ) : ApiException(2000, msg)

    class GradeLowException(
        msg: String,
        val canUpgrade: Boolean
    ) : ApiException(2000, msg)

    companion object {
        // Throws the exception matching a non-zero response code; 2000 and 4000 read the "data" field first.
        fun parse(code: Int, msg: String, jsonReader: JsonReader, moshi: Moshi) {
            when (code) {
                2000 -> {
                    val adapter = moshi.adapter(GradeLowInfo::class.java)

                    var info: GradeLowInfo? = null
                    // Reads every remaining name in the object: index 0 of options is "data" and
                    // is decoded, while any other key is skipped.
                    while (jsonReader.hasNext()) {
                        when (jsonReader.selectName(options)) {
                            0 -> info = adapter.fromJson(jsonReader)
                            else -> jsonReader.skipValue()
                        }
                    }
                    // Closes the response object, leaving the reader past it for the caller.
                    jsonReader.endObject()

                    // If "data" was absent or decoded as null, info stays null and control falls
                    // through to the generic check, so code 2000 without data yields
                    // CodeException(2000, msg).
                    info?.let {
                        throw GradeLowException(msg, it.canUpgrade)
                    }
                }

                4000 -> {
                    val adapter = moshi.adapter(NoDloadTimesInfo::class.java)

                    var info: NoDloadTimesInfo? = null
                    while (jsonReader.hasNext()) {
                        when (jsonReader.selectName(options)) {
                            0 -> info = adapter.fromJson(jsonReader)
                            else -> jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()

                    info?.let {
                        throw NoDloadTimesException(msg, it.canUpgrade, it.shareUrl)
                    }
                }

                5000 -> {
                    throw MessageException(msg)
                }
            }

            // Reached for codes other than 2000, 4000 and 5000, and for 2000 or 4000 without data;
            // code 0 returns with the reader untouched.
            if (code != 0) {
                throw CodeException(code, msg)
            }
        }

        /**
         * Built on first use, then shared by both payload branches.
         */
        private val options by lazy {
            JsonReader.Options.of("data")
        }
    }
}
