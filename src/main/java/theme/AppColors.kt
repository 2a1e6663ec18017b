/*
 * Defines the app's colour set as a data class whose defaults are fixed colours or earlier
 * parameters, and passes it to composables through a static composition local. Because a default
 * can name an earlier parameter, the value actually passed flows on: AppColors(primary =
 * Color.Red) also makes selectedChip, gradientEnd, bubbleSelf, activeColor and bgPrimary red
 * unless those are given too. ComposeTheme provides a chosen AppColors together with a default
 * AppDimens. Composables then read the colours through AppColorsHolder.current. Code outside any
 * ComposeTheme gets a plain AppColors().
 */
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
    // The square's pages.
    val text: Color = textPrimary,
    val titleColor: Color = textPrimary,
    val descColor: Color = textSecondary,
    val infoColor: Color = textSecondary,
    val secondaryTextColor: Color = textSecondary,
    val itemBackground: Color = Color.White,
    val backgroundColor: Color = Color.White,
    val contentBackground: Color = Color(0xFFF5F5F5),
    val barBackground: Color = Color.White,
    val avatarBackground: Color = Color(0xFFEEEEEE),
    val searchBackground: Color = Color(0xFFF2F3F5),
    val searchButtonBackground: Color = Color(0xFFE8E9EB),
    val surfaceVariant: Color = Color(0xFFF2F3F5),
    val onPrimary: Color = Color.White,
    val selectedChip: Color = primary,
    val unselectedChip: Color = Color(0xFFF2F3F5),
    val unselectedText: Color = textSecondary,
    val borderColor: Color = Color(0xFFE5E5E5),
    val shadowColor: Color = Color(0x1A000000),
    val primaryIcon: Color = textPrimary,
    val textColor: Color = textPrimary,
    val badgeTextColor: Color = Color.White,
    // The chat page.
    val textHint: Color = Color(0xFFBBBBBB),
    val inputBackground: Color = Color(0xFFF2F3F5),
    val gradientStart: Color = Color(0xFF56CCF2),
    val gradientEnd: Color = primary,
    val bubbleSelf: Color = primary,
    val bubbleOther: Color = Color.White,
    val textOther: Color = textPrimary,
    val bubble: Color = imagePlaceholder,
    val bubbleBackground: Color = Color.White,
    val mask: Color = Color.Black,
    val errorColor: Color = Color(0xFFEB5757),
    val pausedColor: Color = Color(0xFFF2C94C),
    val activeColor: Color = primary,
    val progressTrack: Color = Color(0xFFE0E0E0),
    val subtitleColor: Color = textSecondary,
    val titleText: Color = textPrimary,
    val authorText: Color = textSecondary,
    val nickColor: Color = textPrimary,
    val groupBackground: Color = Color(0xFFF2F3F5),
    val countBackground: Color = Color(0xFFF2F3F5),
    val dividerColor: Color = Color(0xFFE5E5E5),
    val placeholderBackground: Color = imagePlaceholder,
    val surfaceBackground: Color = Color.White,
    val selectedBackground: Color = Color(0xFFE8E9EB),
    val listBackground: Color = Color(0xFFF2F3F5),
    val iconColor: Color = textSecondary,
    // The index's album page.
    val border: Color = borderColor,
    val onSurface: Color = textPrimary,
    // The app status button (ui/btn/ApkBtnStatusBtn): a tap's action on primary, progress and pauses on a track, failures in red.
    val bgPrimary: Color = primary,
    val bgSecondary: Color = progressTrack,
    val fontPrimary: Color = Color.White,
    val fontSecondary: Color = textPrimary,
    val fontTertiary: Color = errorColor,
)

/**
 * A static local does not track who reads it, so providing a different AppColors recomposes the
 * whole provided content. The lambda's AppColors() is what readers get when no provider is above
 * them.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors() }

object AppColorsHolder {
    /**
     * Returns the same LocalAppColors object, so providing through this or through LocalAppColors
     * has the same effect.
     */
    val local: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

    val current: AppColors
        /**
         * Composable getter, so it can be read only during composition; it gives the nearest
         * provided AppColors.
         */
        @Composable get() = LocalAppColors.current
}

/**
 * Provides the app's colours and dimensions to the content, inside a Material theme.
 */
@Composable
fun ComposeTheme(colors: AppColors = AppColors(), content: @Composable () -> Unit) {
    // Dimensions are always the defaults of AppDimens(); this function has no parameter to change
    // them.
    CompositionLocalProvider(LocalAppColors provides colors, LocalAppDimens provides AppDimens()) {
        // MaterialTheme is called with its own default colours and typography; nothing from
        // AppColors is passed into it.
        MaterialTheme(content = content)
    }
}
