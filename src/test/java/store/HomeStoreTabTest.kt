package store

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** The home screen's store tab shows the area's apps grouped by category, from the stand-in's shelf. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreTabTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("hero.api.url", server.start())
            server.shelf.add("tw", "RPG", "Less", downloads = 5)
            server.shelf.add("tw", "RPG", "More", downloads = 50)
            server.shelf.add("jp", "RPG", "Elsewhere", downloads = 99)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun theStoreTabRecommendsTheAreasApps() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        home.findViewById<TabLayout>(R.id.tabHome)!!.getTabAt(1)!!.select()
        val labels = { texts(home.window.decorView, R.id.tvRvItemStoreRecommendLabel) }
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (labels().isNotEmpty()) break
            Thread.sleep(30)
        }
        // the area's RPG group, most downloaded first (the row lays out what fits); other areas' apps stay out
        assertEquals("More", labels().first())
        assertFalse("Elsewhere" in labels())
    }
}
