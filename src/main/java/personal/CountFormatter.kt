/*
 * Shortens counts: below 1000 the plain number, from 1000 thousands with "k", and from 10000
 * ten-thousands with "w". Each value is truncated, not rounded, to at most maxDecimalSize
 * decimals.
 */
package personal

object CountFormatter {

  private fun formatRatio(num: Long, base: Long, maxDecimalSize: Int): String {
    return formatDecimal(num * 1.0 / base, maxDecimalSize)
  }

  // Truncates to maxDecimalSize decimals, then drops trailing "0"s and a trailing ".".
  fun formatDecimal(num: Double, maxDecimalSize: Int): String {
    val decimalSize = 0.coerceAtLeast(maxDecimalSize)
    val numStr = num.toString()
    var index = numStr.indexOf('.')
    if (index == -1) {
      return numStr
    }
    // The end is clamped to the range from index to length. For example, "1.2345" with 2 decimals
    // gives "1.23", and "1.0" trims to "1".
    var end = index + decimalSize + 1
    end = end.coerceIn(index, numStr.length)
    val result = numStr.substring(0, end)
    return result.trimEnd('0').removeSuffix(".")
  }

  fun formatInt(num: Int, maxDecimalSize: Int = 2): String {
    return formatLong(num.toLong(), maxDecimalSize = maxDecimalSize)
  }

  fun formatLong(num: Long, maxDecimalSize: Int = 2): String {
    val k = 1000L
    val w = 10 * k
    var str = ""
    var unit = ""
    when {
      num >= w -> {
        // For example, 12345 becomes 1.2345 and then "1.23w".
        str = formatRatio(num, base = w, maxDecimalSize = maxDecimalSize)
        unit = "w"
      }
      num >= k -> {
        str = formatRatio(num, base = k, maxDecimalSize = maxDecimalSize)
        unit = "k"
      }
      else -> str = num.toString()
    }
    return "$str$unit"
  }
}
