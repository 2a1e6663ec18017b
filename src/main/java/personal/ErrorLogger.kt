package personal

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.R

/**
 * Logs a failure and shows its message as a short toast: the server's message for an
 * ApiException, the timeout text for a timeout, else the given text.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    fun showError(throwable: Throwable, context: Context?, @StringRes messageRes: Int = R.string.string_common_failed) {
        Log.w(TAG, "failure on ${context?.javaClass?.simpleName}", throwable)
        ErrorMessageMapper.toResultFromRes(throwable, messageRes).toastShort()
    }

    fun showError(throwable: Throwable, fragment: Fragment, @StringRes messageRes: Int = R.string.string_common_failed) =
        showError(throwable, fragment.context, messageRes)
}
