/*
 * Opens the clean and auto-join settings pages through their launchers, builds each started
 * activity under Robolectric, picks a row by index and saves, then checks the value recorded in
 * the API server's store. The server starts once per class and is published under hero.api.url.
 * await drains the main looper and retries every 20 ms, up to 500 times.
 */
package message

import android.os.Looper
import android.widget.TextView
import app.launch.GroupAutoJoinLauncher
import app.launch.RentaTixLauncher
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.chat.group.clean.RentaTixActivity
import game.hero.ui.element.traditional.page.chat.group.clean.rv.RvItemRentaTix
import game.hero.ui.element.traditional.page.chat.group.join.GroupAutoJoinActivity
import game.hero.ui.element.traditional.page.chat.group.join.rv.RvItemGroupAutoJoin
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** A group's settings pages (clean, auto join), opened by their launchers, save the choice on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupSettingsTest {

    companion object {
        private val api = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("hero.api.url", api.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            api.stop()
            System.clearProperty("hero.api.url")
        }
    }

    private fun await(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun savesTheChosenCleanPeriod() {
        // Idling first lets queued start-up work run before the launcher is used.
        shadowOf(Looper.getMainLooper()).idle()
        RentaTixLauncher.open("g1", 7)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(RentaTixActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRentaTix)!!
        // Rows are bound only after layout, so the count is polled until it is exactly 4 before a
        // row is picked by index.
        await("the day rows") { list.childCount == 4 }
        // rows are 7, 14, 21 and 30 days: choose 14, then save
        (list.getChildAt(1) as RvItemRentaTix).findViewById<android.view.View>(R.id.bgRvItemRentaTix)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<TextView>(R.id.btnRentaTixSave)!!.performClick()
        // Waits for any entry, then requires exactly the pair 0 to 14, whose second half is the 14
        // days picked.
        await("the setting stored") { api.store.groupClean["g1"] != null }
        assertEquals(0 to 14, api.store.groupClean["g1"])
        // Saving is also expected to finish the page, which is polled for.
        await("the page closed") { page.isFinishing }
        assertTrue(page.isFinishing)
    }

    @Test
    fun savesTheChosenAutoJoinLevel() {
        shadowOf(Looper.getMainLooper()).idle()
        GroupAutoJoinLauncher.open("g2", -1)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(GroupAutoJoinActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvGroupAutoJoin)!!
        // The row count is polled until it is exactly 5 before index 3 is picked.
        await("the level rows") { list.childCount == 5 }
        // rows are -1 (none), 0 (everyone), 5, 10 and 15: choose 10, then save
        (list.getChildAt(3) as RvItemGroupAutoJoin).findViewById<android.view.View>(R.id.bgRvItemGroupAutoJoin)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<TextView>(R.id.btnGroupAutoJoinSave)!!.performClick()
        await("the level stored") { api.store.groupAutoJoin["g2"] != null }
        // The stored level for g2 must be the 10 of the picked row.
        assertEquals(10, api.store.groupAutoJoin["g2"])
    }
}
