package util

import com.blankj.utilcode.util.ConvertUtils

/** A byte count as text in the fitting unit (e.g. 1.50MB). */
object SizeFormatter {
    fun format(size: Long): String = ConvertUtils.byte2FitMemorySize(size)
}
