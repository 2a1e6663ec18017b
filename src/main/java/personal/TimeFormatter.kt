package personal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats times given in epoch milliseconds with SimpleDateFormat patterns in the default time
 * zone.
 */
object TimeFormatter {
    const val defaultPattern = "yyyy-MM-dd HH:mm"

    fun datePattern(): String = "yyyy-MM-dd"

    fun timePattern(): String = "HH:mm"

    fun now(): Long = System.currentTimeMillis()

    /** Each pattern formats the time once; the parts are joined with a space. */
    fun format(time: Long, vararg patterns: String = arrayOf(defaultPattern)): String =
        patterns.joinToString(" ") { formatTime(time, it) }

    fun formatTime(time: Long, pattern: String = defaultPattern): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    fun formatDate(time: Long): String = formatTime(time, datePattern())
}
