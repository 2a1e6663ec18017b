/*
 * Maps each InstallState subtype to a short localized status string for status labels. Each
 * subtype has its own extension that picks a string resource through StringUtils. getStatusText
 * dispatches over all of them with a when used as an expression, which the compiler requires to
 * cover every subtype. As a result, adding a state to InstallState needs a new branch here.
 * Progress states are shown as a two-decimal percentage. Done and RemoveDone give an empty string.
 */
package game.hero.ui.element.traditional.ext

import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import app.install.InstallState

/**
 * isUpdate alone decides between the update text and the download text.
 */
fun InstallState.Running.Downloadable.getUpdateOrDownloadText(): String {
    return StringUtils.getString(if (this.isUpdate) R.string.string_common_apk_can_update else R.string.string_common_apk_can_dload)
}

fun InstallState.Running.ExtractFailed.getExtractFailedText(): String {
    return StringUtils.getString(R.string.string_common_apk_extracting_failed)
}

fun InstallState.Running.Extracting.getExtractingText(): String {
    return StringUtils.getString(R.string.string_common_apk_can_extracting)
}

fun InstallState.Running.Failed.getFailStatusText(): String {
    return StringUtils.getString(R.string.string_common_status_fail)
}

fun InstallState.Running.Installing.getInstallText(): String {
    return StringUtils.getString(R.string.string_common_apk_can_install)
}

fun InstallState.Running.Paused.getPausedText(): String {
    return StringUtils.getString(R.string.string_common_status_paused)
}

/**
 * progress is scaled by 100 and %% prints a literal percent sign, so 0.4567 becomes "45.67%".
 * String.format uses the default locale, so the decimal separator can be a comma.
 */
fun InstallState.Running.Working.getDownloadPercentText(): String {
    return String.format("%.2f%%", progress * 100)
}

fun InstallState.Opening.Detail.getWatchText(): String {
    return StringUtils.getString(R.string.string_common_btn_watch)
}

fun InstallState.Opening.Launch.getLaunchText(): String {
    return StringUtils.getString(R.string.string_common_apk_can_launch)
}

/**
 * hasStocker picks the update or the stock format string, and position fills that format's
 * placeholder.
 */
fun InstallState.Pending.Awaiting.getAwaitText(): String {
    return StringUtils.getString(
        if (this.hasStocker) R.string.string_common_request_update_status_await_format else R.string.string_common_request_stock_status_await_format,
        position
    )
}

/**
 * Uses the same hasStocker choice as the await text, but these strings take no format arguments.
 */
fun InstallState.Pending.Failure.getFailedShortText(): String {
    return StringUtils.getString(
        if (this.hasStocker) R.string.string_common_request_update_status_failed_short else R.string.string_common_request_stock_status_failed_short,

    )
}

fun InstallState.Pending.Processing.getBusyText(): String {
    return StringUtils.getString(
        if (this.hasStocker) R.string.string_common_request_update_status_busy else R.string.string_common_request_stock_status_busy,

    )
}

fun InstallState.Removing.Removable.getUploadText(): String {
    return StringUtils.getString(R.string.string_common_apk_can_uload)
}

fun InstallState.Removing.RemoveFailed.getFailedStatusText(): String {
    return StringUtils.getString(R.string.string_common_status_fail)
}

fun InstallState.Removing.RemovePaused.getPausedStatusText(): String {
    return StringUtils.getString(R.string.string_common_status_paused)
}

/**
 * Uses the same formatting as the download percentage, so 0.5 gives "50.00%".
 */
fun InstallState.Removing.RemoveWorking.getUploadPercentText(): String {
    return String.format("%.2f%%", progress * 100)
}

/**
 * Each branch only forwards to the matching extension, so text changes belong in those functions,
 * not here.
 */
fun InstallState.getStatusText(): String {
    return when (this) {
        is InstallState.Running.Downloadable -> this.getUpdateOrDownloadText()
        is InstallState.Running.ExtractFailed -> this.getExtractFailedText()
        is InstallState.Running.Extracting -> this.getExtractingText()
        is InstallState.Running.Failed -> this.getFailStatusText()
        is InstallState.Running.Installing -> this.getInstallText()
        is InstallState.Running.Paused -> this.getPausedText()
        is InstallState.Running.Working -> this.getDownloadPercentText()
        is InstallState.Opening.Detail -> this.getWatchText()
        is InstallState.Opening.Launch -> this.getLaunchText()
        // Done and RemoveDone are matched by equality rather than is, and show no text.
        InstallState.Done -> ""
        is InstallState.Pending.Awaiting -> this.getAwaitText()
        is InstallState.Pending.Failure -> this.getFailedShortText()
        is InstallState.Pending.Processing -> this.getBusyText()
        is InstallState.Removing.Removable -> this.getUploadText()
        is InstallState.Removing.RemoveFailed -> this.getFailedStatusText()
        is InstallState.Removing.RemovePaused -> this.getPausedStatusText()
        InstallState.Removing.RemoveDone -> ""
        is InstallState.Removing.RemoveWorking -> this.getUploadPercentText()
    }
}
