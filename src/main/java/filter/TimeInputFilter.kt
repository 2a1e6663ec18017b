package filter

import android.text.InputFilter

/** The report text's limit: at most [MAX] characters. */
object TimeInputFilter {
    const val MAX = 200

    fun create(): InputFilter = InputFilter.LengthFilter(MAX)
}
