/*
 * Defines default spacings in dp and exposes them through a static composition local.
 * AppDimens.current and AppDimensHolder.current both read LocalAppDimens, so either one returns
 * what ComposeTheme provided, or AppDimens() when there is no provider.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's common spacing for Compose pages.
 */
data class AppDimens(
    val pagePadding: Dp = 16.dp,
    val itemSpacing: Dp = 12.dp,
    val cornerRadius: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val pageHorizontal: Dp = 16.dp,
    val topBarHeight: Dp = 56.dp,
    // The chat page's bottom panels.
    val bottomPanelHeight: Dp = 260.dp,
    val gutter: Dp = 16.dp,
    val innerGutter: Dp = 8.dp,
) {
    companion object {
        val current: AppDimens
            @Composable get() = LocalAppDimens.current
    }
}

/**
 * The default AppDimens() here is what is read outside ComposeTheme.
 */
val LocalAppDimens: ProvidableCompositionLocal<AppDimens> = staticCompositionLocalOf { AppDimens() }

object AppDimensHolder {
    val current: AppDimens
        @Composable get() = LocalAppDimens.current
}
