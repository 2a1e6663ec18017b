/*
 * Draws a clickable button whose colours and label follow the current InstallState subclass.
 * ApkBtnStatusBtn first asks three private helpers for background colour, text colour and label.
 * It then chooses one of three layouts: a label with optional caller text for Downloadable, a
 * progress fill under the label for working, paused and failed states, or a plain label. Colours
 * are cached per subclass and theme, while the label's string id is cached per state value. Done
 * and any other state not matched in the layout switch get an empty coloured box that still
 * responds to clicks.
 */
package ui.btn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.install.InstallState
import game.hero.ui.element.traditional.R
import personal.CountFormatter
import theme.LocalAppColors
import ui.clickable.modifier.clickableCustom

/**
 * The text lambda is composable and is read only for Downloadable; its default returns an empty
 * string, so that state then shows the status label alone.
 */
@Composable
fun ApkBtnStatusBtn(
    apkBtnStatus: InstallState,
    modifier: Modifier,
    onClick: () -> Unit,
    text: @Composable () -> String = { "" }
) {
    // All three helpers run for every state, including ones the switch below draws nothing for,
    // since their own switches have no else branch.
    val bgColor = getBgColor(apkBtnStatus)
    val fontColor = getFontColor(apkBtnStatus)
    val status = getStatusText(apkBtnStatus)

    Box(
        modifier = modifier
            .background(bgColor)
            .clickableCustom(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        when (apkBtnStatus) {
            is InstallState.Running.Downloadable -> {
                // Caller text is appended after a space: status "S" with text "12 MB" shows "S 12
                // MB", while empty text leaves just "S".
                val text = text()
                Text(
                    text = if (text.isEmpty()) status else "$status $text",
                    color = fontColor,
                    fontSize = 42.sp
                )
            }

            is InstallState.Running.Working,
            is InstallState.Removing.RemoveWorking,
            is InstallState.Running.Paused,
            is InstallState.Removing.RemovePaused,
            is InstallState.Running.Failed,
            is InstallState.Removing.RemoveFailed,
            is InstallState.Pending.Failure -> {
                // Box stacks its children in call order, so the fill is drawn first and the label
                // sits on top of it.
                ProgressBg(apkBtnStatus)
                Text(
                    text = status,
                    color = fontColor,
                    fontSize = 42.sp
                )
            }

            is InstallState.Running.Extracting,
            is InstallState.Running.ExtractFailed,
            is InstallState.Running.Installing,
            is InstallState.Removing.Removable,
            InstallState.Removing.RemoveDone,
            is InstallState.Pending.Awaiting,
            is InstallState.Pending.Processing,
            is InstallState.Opening.Detail,
            is InstallState.Opening.Launch -> {
                // These states have no fill and no caller text; only the colour and label from the
                // helpers change between them.
                Text(
                    text = status,
                    color = fontColor,
                    fontSize = 42.sp
                )
            }

            else -> {}
        }
    }
}

/**
 * The BoxScope receiver is what allows align, which pins the fill to the left edge of the parent
 * button.
 */
@Composable
private fun BoxScope.ProgressBg(apkBtnStatus: InstallState) {
    // Width is the state's progress as a fraction of the button, so progress 0.3 covers the left
    // 30%. Compose's fillMaxWidth accepts only fractions from 0 to 1. The fill uses bgPrimary,
    // drawn over the bgSecondary these states get from getBgColor.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(apkBtnStatus.progress)
            .background(LocalAppColors.current.bgPrimary)
            .align(Alignment.CenterStart)
    )
}

@Composable
private fun getBgColor(apkBtnStatus: InstallState): Color {
    val appColors = LocalAppColors.current
    // Cached per subclass of InstallState and per theme: a changed property within the same
    // subclass keeps the colour picked the first time.
    return remember(apkBtnStatus.javaClass, appColors) {
        // Idle and actionable states get bgPrimary; working, paused and failed states get
        // bgSecondary, so the primary-coloured progress fill stands apart from the unfilled part.
        when (apkBtnStatus) {
            is InstallState.Running.Downloadable,
            is InstallState.Removing.Removable,
            is InstallState.Opening.Detail,
            is InstallState.Running.Extracting,
            is InstallState.Running.Installing,
            is InstallState.Pending.Awaiting,
            is InstallState.Opening.Launch,
            InstallState.Removing.RemoveDone,
            InstallState.Done -> appColors.bgPrimary

            is InstallState.Running.ExtractFailed,
            is InstallState.Running.Failed,
            is InstallState.Pending.Failure,
            is InstallState.Removing.RemoveFailed,
            is InstallState.Running.Paused,
            is InstallState.Removing.RemovePaused,
            is InstallState.Running.Working,
            is InstallState.Pending.Processing,
            is InstallState.Removing.RemoveWorking -> appColors.bgSecondary
        }
    }
}

@Composable
private fun getFontColor(apkBtnStatus: InstallState): Color {
    val appColors = LocalAppColors.current
    // Cached per subclass and theme, as in getBgColor; failure states get fontTertiary, pauses and
    // in-progress states fontSecondary.
    return remember(apkBtnStatus.javaClass, appColors) {
        // Done shares fontSecondary with the busy states here, although its background above is
        // bgPrimary like the idle states.
        when (apkBtnStatus) {
            is InstallState.Running.Downloadable,
            is InstallState.Running.Extracting,
            is InstallState.Running.Installing,
            is InstallState.Opening.Detail,
            is InstallState.Opening.Launch,
            is InstallState.Pending.Awaiting,
            InstallState.Removing.RemoveDone,
            is InstallState.Removing.Removable -> appColors.fontPrimary

            is InstallState.Running.Working,
            is InstallState.Pending.Processing,
            is InstallState.Removing.RemovePaused,
            is InstallState.Removing.RemoveWorking,
            is InstallState.Running.Paused,
            InstallState.Done -> appColors.fontSecondary

            // 错误状态使用 tertiary 字体颜色
            is InstallState.Running.ExtractFailed,
            is InstallState.Running.Failed,
            is InstallState.Pending.Failure,
            is InstallState.Removing.RemoveFailed -> appColors.fontTertiary
        }
    }
}

@Composable
private fun getStatusText(apkBtnStatus: InstallState): String {
    // Keyed on the state itself, so isUpdate or hasStocker changing while the subclass stays the
    // same picks the string id again. Null means the text depends on progress or position and is
    // built below on every call.
    val resId = remember(apkBtnStatus) {
        // Three states map to null: Working, RemoveWorking and Awaiting. Every other state maps to
        // a fixed resource, chosen by isUpdate or hasStocker where the state carries one.
        when (apkBtnStatus) {
            is InstallState.Running.Downloadable -> if (apkBtnStatus.isUpdate) R.string.string_common_apk_can_update else R.string.string_common_apk_can_dload
            is InstallState.Running.Extracting -> R.string.string_common_apk_can_extracting
            is InstallState.Running.ExtractFailed -> R.string.string_common_apk_extracting_failed
            is InstallState.Running.Working -> null
            is InstallState.Running.Paused -> R.string.string_common_status_paused
            is InstallState.Running.Installing -> R.string.string_common_apk_can_install
            is InstallState.Running.Failed -> R.string.string_common_dload_status_failed
            is InstallState.Pending.Awaiting -> null
            is InstallState.Pending.Processing -> if (apkBtnStatus.hasStocker) R.string.string_common_request_update_status_busy else R.string.string_common_request_stock_status_busy
            is InstallState.Pending.Failure -> if (apkBtnStatus.hasStocker) R.string.string_common_request_update_status_failed_short else R.string.string_common_request_stock_status_failed_short
            is InstallState.Opening.Detail -> R.string.string_common_btn_watch
            is InstallState.Opening.Launch -> R.string.string_common_apk_can_launch
            is InstallState.Removing.Removable -> R.string.string_common_apk_can_uload
            // RemoveDone and Done both use the same resource id, so these two states show
            // identical labels.
            InstallState.Removing.RemoveDone -> R.string.string_common_blank
            is InstallState.Removing.RemoveFailed -> R.string.string_common_upload_status_failed
            is InstallState.Removing.RemoveWorking -> null
            is InstallState.Removing.RemovePaused -> R.string.string_common_status_paused
            InstallState.Done -> R.string.string_common_blank
        }
    }
    // stringResource is called on only one side of this branch, so which composable calls run
    // depends on whether resId is null.
    return if (resId != null)
        stringResource(resId)
    else {
        // Only the three null-mapped states reach this switch, so the else branch matches none of
        // the states above. Working progress 0.456 becomes 45.6, which is passed to formatDecimal
        // with 0 as its second argument, and "%" is appended. Awaiting fills its format string
        // with the queue position, picking the update or stock wording by hasStocker.
        when (apkBtnStatus) {
            is InstallState.Removing.RemoveWorking,
            is InstallState.Running.Working -> CountFormatter.formatDecimal(apkBtnStatus.progress * 100.0, 0) + "%"
            is InstallState.Pending.Awaiting -> stringResource(
                if (apkBtnStatus.hasStocker) R.string.string_common_request_update_status_await_format else R.string.string_common_request_stock_status_await_format,
                apkBtnStatus.position
            )
            else -> ""
        }
    }
}
