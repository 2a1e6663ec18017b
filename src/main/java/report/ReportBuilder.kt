/*
 * Accumulates key-value lines into an aligned text report and writes it to a log under a tag.
 */
package report

import textutil.clear

class ReportBuilder(
    private val keyLength: Int
) {
    private val builder = StringBuilder()

    private val padding = "                                                                                                    "

    fun addLine(key: String = "", value: String): ReportBuilder {
        if (key.isEmpty()) {
            builder.append("$value \n")
        } else if (key.length < keyLength) {
            // Pads short keys so the equals signs line up; with keyLength 50, the key "name" gets
            // 46 spaces.
            builder.append("$key${padding.subSequence(0, keyLength - key.length)} = $value \n")
        } else {
            builder.append("$key = $value \n")
        }
        return this
    }

    fun log(tag: String) {
        val string = builder.toString()
        Logger2.log(tag, string)
        // Emptying the buffer after logging lets the same builder start a new report.
        builder.clear()
    }

    companion object Factory {
        fun create(keyLength: Int = 50): ReportBuilder {
            return ReportBuilder(keyLength)
        }
    }
}
