/*
 * Pins the text getStatusText gives for each InstallState. setUp points the utility library at the
 * test application and fixes the default locale, and every expected string is resolved from that
 * application's own resources. So only the mapping from state to string is checked, not the
 * wording. The first test walks one download's states in order. The second covers the variants
 * that turn on the update flag, the stocker flag, or the processing state.
 */
package apps

import android.app.Application
import app.install.InstallState
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.getStatusText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The label the app's download button shows for each state a download goes through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApkStatusTextTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Done before each test, so any resource lookup that goes through the library's global
        // context finds this application.
        Utils.init(app)
        // A fixed locale keeps locale-sensitive number formatting, such as the decimal separator
        // in "45.67%", the same on every machine.
        Locale.setDefault(Locale.US)
    }

    @Test
    fun aDownloadsLabelFollowsItsStates() {
        // Worked number: Working's expected "45.67%" agrees with both its 0.4567F fraction and
        // 4567 of 10_000, shown as a percentage with two decimals. The terminal Done state maps to
        // an empty string.
        val steps = listOf(
            InstallState.Running.Downloadable("7", "a.b", 3, isUpdate = false),
            InstallState.Pending.Awaiting("7", hasStocker = false, position = 4),
            InstallState.Running.Working("7", "a.b", 3, 0.4567F, 4567, 10_000),
            InstallState.Running.Paused("7", "a.b", 3, 0.5F),
            InstallState.Running.Installing("7", "App", "a.b", 3, "1.0"),
            InstallState.Opening.Launch("a.b"),
            InstallState.Done,
        ).map { it.getStatusText() }
        // Awaiting's place in line, 4, is formatted into its string, so the expected text is built
        // from the same format with the same argument.
        assertEquals(
            listOf(
                app.getString(R.string.string_common_apk_can_dload),
                app.getString(R.string.string_common_request_stock_status_await_format, 4),
                "45.67%",
                app.getString(R.string.string_common_status_paused),
                app.getString(R.string.string_common_apk_can_install),
                app.getString(R.string.string_common_apk_can_launch),
                "",
            ),
            steps
        )
    }

    @Test
    fun anUpdateAndAStockRequestHaveTheirOwnTexts() {
        assertEquals(
            app.getString(R.string.string_common_apk_can_update),
            InstallState.Running.Downloadable("7", "a.b", 4, isUpdate = true).getStatusText()
        )
        // With hasStocker true, the awaiting text switches to the update-request format and still
        // carries the place, here 1.
        assertEquals(
            app.getString(R.string.string_common_request_update_status_await_format, 1),
            InstallState.Pending.Awaiting("7", hasStocker = true, position = 1).getStatusText()
        )
        // Processing has a single busy text, with no place to format into it.
        assertEquals(
            app.getString(R.string.string_common_request_stock_status_busy),
            InstallState.Pending.Processing("7", hasStocker = false).getStatusText()
        )
    }
}
