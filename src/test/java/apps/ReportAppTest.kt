/*
 * One test files a report against an app through the report page and checks what the API server
 * receives. It signs the device in and opens the page through its launcher. It waits until the
 * reason list shows every reason the server offers, then picks the first reason and types a
 * description. After submitting, it checks the stored report's type, app id, reasons and text, and
 * that the page finishes.
 */
package apps

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.launch.ReportLauncher
import app.message.repository.AuthRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import game.hero.data.entity.report.ReportArgs
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.report.apk.ReportApkActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** Reporting an app from its launcher: the reasons the stand-in lists, one picked, the report it keeps. */
@RunWith(RobolectricTestRunner::class)
class ReportAppTest {

    companion object {
        /**
         * One server serves the whole class; its address reaches the app through the system
         * property set before the test runs.
         */
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Up to 100 rounds of 100 ms looper time plus a 50 ms sleep, about 15 s. The timeout message
     * names what was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun anAppIsReportedWithTheReasonPicked() {
        val app = server.store.addApp("Sky Quest", "com.sky", "", 0)
        // the device signs in as the splash does
        shadowOf(Looper.getMainLooper()).idle()
        // Blocks until the auth feed emits once, so the report page runs signed in.
        runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first() }
        ReportLauncher.open(ReportArgs.Apk(app.id))
        val page = Robolectric.buildActivity(ReportApkActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            .setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvReportReason)!!
        // The item count must match the server's list, and at least one row must be laid out, so
        // getChildAt(0) below is not null.
        waitFor("the reasons") { list.adapter?.itemCount == server.reportReasons.size && list.childCount > 0 }
        list.getChildAt(0).performClick()
        page.findViewById<EditText>(R.id.etReportInput)!!.setText("a copy of another app")
        // the page's view model takes the pick and the text into its state on a background thread
        Thread.sleep(300)
        // Draining the looper afterwards delivers those state updates before the submit tap.
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.btnReportApkSubmit)!!.performClick()
        waitFor("the report") { server.reports.isNotEmpty() }
        // single fails unless exactly one report arrived.
        val report = server.reports.single()
        // Type, app id, the first reason the server offered, and the typed text must all reach the
        // server as sent.
        assertEquals(listOf("1", app.id, listOf(server.reportReasons[0]), "a copy of another app"),
            listOf(report["type"], report["id"], report["reasons"], report["content"]))
        waitFor("the page to close") { page.isFinishing }
    }
}
