package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colours for Compose pages.
 */
data class AppColors(
    val background: Color = Color(0xFFF8F8F8),
    val surface: Color = Color.White,
    val primary: Color = Color(0xFF2F80ED),
    val secondary: Color = Color(0xFF56CCF2),
    val textPrimary: Color = Color(0xFF333333),
    val textSecondary: Color = Color(0xFF999999),
    val cardBackground: Color = Color.White,
    val iconBackground: Color = Color(0xFFF2F2F2),
    val panelBackground: Color = Color(0xFFF5F5F5),
    val imagePlaceholder: Color = Color(0xFFEEEEEE),
)

val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors() }

object AppColorsHolder {
    val local: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

    val current: AppColors
        @Composable get() = LocalAppColors.current
}

/**
 * Provides the app's colours and dimensions to the content, inside a Material theme.
 */
@Composable
fun ComposeTheme(colors: AppColors = AppColors(), content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalAppColors provides colors, LocalAppDimens provides AppDimens()) {
        MaterialTheme(content = content)
    }
}
