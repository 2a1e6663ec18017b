/*
 * Checks the home screen's store tab against a local ApiServer whose shelf is seeded once for the
 * class, with two tw apps and one jp app. storeTab() builds a visible HomeActivity, selects the
 * second home tab and returns the single HomeStoreFragment. The tests click through its ranking
 * tabs, area picker, recommendation group and search. They find rows by view id with texts() and
 * views(), and poll with waitFor while background loads finish. Label order is what is checked: by
 * downloads, More (50) comes before Less (5), while only Less has an income of 7.
 */
package store

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.page.home.store.HomeStoreFragment
import game.hero.ui.element.traditional.page.home.store.RvItemStoreAreaSelect
import game.hero.ui.element.traditional.page.home.store.ranking.StoreDownloadRankingFrag
import game.hero.ui.element.traditional.page.home.store.ranking.StoreIncomeRankingFrag
import game.hero.ui.element.traditional.page.home.store.recommend.more.StoreRecommendMoreActivity
import game.hero.ui.element.traditional.page.home.store.search.StoreSearchActivity
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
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
            // Two tw RPG apps with 5 and 50 downloads, and a jp RPG app with 99 that must stay out
            // of the tw lists.
            server.shelf.add("tw", "RPG", "Less", downloads = 5, income = 7)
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

    /**
     * Pre-order search that collects the text of every view with the id. The cast assumes each
     * match is a TextView, and a match's own children are not searched.
     */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun waitFor(check: () -> Boolean) {
        // 101 rounds, since 0..100 is inclusive, each an idle plus a 30 ms sleep. The timeout
        // message prints the lambda's toString, not the condition.
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out: " + check)
    }

    /**
     * Pre-order list of every view that is an instance of type, the starting view included.
     */
    private fun <T> views(view: View, type: Class<T>): List<T> =
        listOfNotNull(view.takeIf { type.isInstance(it) }?.let(type::cast)) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    private fun storeTab(): Pair<HomeActivity, HomeStoreFragment> {
        // Built without an intent; visible() attaches the window so the views get laid out.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // The store tab is chosen by its position, index 1.
        home.findViewById<TabLayout>(R.id.tabHome)!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the fragment is not attached after idling, or if two are attached.
        return home to home.supportFragmentManager.fragments.filterIsInstance<HomeStoreFragment>().single()
    }

    private fun pageLabels(store: HomeStoreFragment, page: Class<out Fragment>) =
        store.childFragmentManager.fragments.single { page.isInstance(it) }.view?.let { texts(it, R.id.tvRvItemStoreSimpleApkLabel) }.orEmpty()

    @Test @Config(qualifiers = "h1200dp")
    fun theRankingTabsOrderByDownloadsAndIncome() {
        val (home, store) = storeTab()
        val tabs = home.findViewById<ViewGroup>(R.id.tlHomeStore)!!
        // Children 2 and 3 of tlHomeStore are clicked as the downloads and income ranking tabs.
        tabs.getChildAt(2).performClick()
        // Downloads order: More (50) before Less (5), and the jp app is absent.
        waitFor { pageLabels(store, StoreDownloadRankingFrag::class.java) == listOf("More", "Less") }
        tabs.getChildAt(3).performClick()
        // Income order puts Less, the app given income 7, first.
        waitFor { pageLabels(store, StoreIncomeRankingFrag::class.java) == listOf("Less", "More") }
    }

    @Test
    fun aPickedAreaReloadsTheStoreAndItsSearch() {
        val (home, _) = storeTab()
        home.findViewById<View>(R.id.bgStoreSearchArea)!!.performClick()
        // The shadow application gives the most recently shown popup window.
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView }
        // Finds the area row whose label contains the jp full name; rows are read again on each
        // call.
        val japan = { popup()?.let { views(it, RvItemStoreAreaSelect::class.java) }?.firstOrNull { "Area full jp" in texts(it, R.id.tvRvItemStoreAreaSelect) } }
        waitFor { japan() != null }
        japan()!!.performClick()
        val labels = { texts(home.window.decorView, R.id.tvRvItemStoreRecommendLabel) }
        // After the pick, the recommendations hold only the jp app.
        waitFor { labels() == listOf("Elsewhere") }
        assertEquals("Area short jp", home.findViewById<TextView>(R.id.tvStoreAreaShort)!!.text.toString())
        // the search opens in the picked area
        var opened: android.content.Intent? = null
        waitFor {
            // Clicks again on each round until a StoreSearchActivity intent appears; other started
            // intents are drained and skipped.
            home.findViewById<View>(R.id.btnStoreSearchInput)!!.performClick()
            opened = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == StoreSearchActivity::class.java.name }
            opened != null
        }
        val search = Robolectric.buildActivity(StoreSearchActivity::class.java, opened).setup().visible().get()
        // "e" also matches Less and More, so a result holding only Elsewhere shows the search
        // stayed in the picked area.
        search.findViewById<EditText>(R.id.etStoreSearch)!!.setText("e")
        search.findViewById<View>(R.id.btnStoreSearch)!!.performClick()
        waitFor { texts(search.window.decorView, R.id.tvRvItemStoreSimpleApkLabel).isNotEmpty() }
        assertEquals(listOf("Elsewhere"), texts(search.window.decorView, R.id.tvRvItemStoreSimpleApkLabel))
    }

    @Test
    fun theStoreTabRecommendsTheAreasApps() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        home.findViewById<TabLayout>(R.id.tabHome)!!.getTabAt(1)!!.select()
        val labels = { texts(home.window.decorView, R.id.tvRvItemStoreRecommendLabel) }
        // An inline wait that does not throw on timeout; the assertions after it report the
        // failure.
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (labels().isNotEmpty()) break
            Thread.sleep(30)
        }
        // the area's RPG group, most downloaded first (the row lays out what fits); other areas' apps stay out
        assertEquals("More", labels().first())
        // The jp app must not show among the tw recommendations.
        assertFalse("Elsewhere" in labels())
        // the group's all-button lists its apps on their own page
        home.findViewById<View>(R.id.btnRvItemStoreRecommendAll)!!.performClick()
        // Built from the intent the all-button started, popped from the shadow application.
        val more = Robolectric.buildActivity(StoreRecommendMoreActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        waitFor { texts(more.window.decorView, R.id.tvRvItemStoreSimpleApkLabel).isNotEmpty() }
        // The full group in download order: More (50) before Less (5).
        assertEquals(listOf("More", "Less"), texts(more.window.decorView, R.id.tvRvItemStoreSimpleApkLabel))
    }
}
