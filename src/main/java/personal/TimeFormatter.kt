package personal

import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time texts of the lists and detail pages: a relative period ("3 minutes ago") for recent times,
 * a date for older ones.
 */
object TimeFormatter {

    const val datePattern = "yyyy-MM-dd"
    private const val minute = 60_000L
    private const val hour = 60 * minute
    private const val day = 24 * hour

    fun formatTime(time: Long, pattern: String = "yyyy-MM-dd HH:mm"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    fun format(time: Long): String = formatTime(time)

    /** Under a minute: "just now"; then minutes, hours and days up to a week; older: the date. */
    fun formatPeriod(time: Long, now: Long = System.currentTimeMillis()): String {
        val d = now - time
        return when {
            d < minute -> StringUtils.getString(R.string.string_period_just_now)
            d < hour -> StringUtils.getString(R.string.string_period_minutes, (d / minute).toInt())
            d < day -> StringUtils.getString(R.string.string_period_hours, (d / hour).toInt())
            d < 7 * day -> StringUtils.getString(R.string.string_period_days, (d / day).toInt())
            else -> formatTime(time, datePattern)
        }
    }

    fun formatRelative(time: Long): String = formatPeriod(time)

    // people: the profile header's active time (a period) and join time (a date and time)
    fun now(): Long = System.currentTimeMillis()

    fun formatDuration(time: Long): String = formatPeriod(time)

    fun formatDateTime(time: Long, now: Long): String =
        formatTime(time, if (formatTime(time, "yyyy") == formatTime(now, "yyyy")) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm")
}
