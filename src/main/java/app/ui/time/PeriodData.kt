/*
 * Formats time relative to now, which defaults to construction time; a non-zero formatRes wraps
 * the text in that string resource.
 */
package app.ui.time

import com.blankj.utilcode.util.StringUtils
import personal.TimeFormatter

data class PeriodData(
    val time: Long,
    val now: Long = System.currentTimeMillis(),
    val formatRes: Int = 0,
) {
    fun formatPeriod() : String {
        val s = TimeFormatter.formatPeriod(time, now)
        return if(formatRes!=0) StringUtils.getString(formatRes, s)
        else s
    }
}
