/*
 * Exercises the album, album post and grade pages under Robolectric against one local API server
 * shared by the whole class. Each test starts the home page on its personal tab so a user gets
 * signed in, seeds the server's store with apps, albums, posts and logs, then reaches the page
 * under test through a launcher, a navigator or the personal tab's pagers. It then polls the
 * screen and the store until both show the expected result. Because the store lives across tests,
 * objects are found by name, and counts are taken from the store instead of being fixed.
 */
package album

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.AlbumInsertNavigator
import app.launch.AlbumNavigator
import app.launch.TalsaVioLauncher
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import org.robolectric.android.controller.ActivityController
import game.hero.ui.element.traditional.page.album.insert.AlbumInsertActivity
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity
import game.hero.ui.element.traditional.page.detail.album.RvItemAlbumDetailApkModel_
import game.hero.ui.element.traditional.page.grade.today.GradeTodayActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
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

/** The album and grade jobs through the app's launchers, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class AlbumTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    /**
     * One server for the class; its url goes to the app through the hero.api.url property, which
     * is set before any activity is built.
     */
    companion object {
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
     * Returns the rows of the page's common list that hold the given view id; a page without that
     * list gives an empty list, and only children already laid out are seen.
     */
    private fun rows(page: android.app.Activity, title: Int) = page.findViewById<RecyclerView>(R.id.rvCommon)
        ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty().filter { it.findViewById<TextView>(title) != null }

    /**
     * Throws when the view holds no TextView with that id.
     */
    private fun android.view.View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Polls up to 100 times: 100 ms of main-looper time, then the check, then 50 ms of real sleep
     * so network replies can arrive, and finally fails naming what it waited for.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The app's own user: the one the home page signs in besides the seeded "hero". */
    private fun signIn() = Robolectric.buildActivity(HomeActivity::class.java).setup().personal().let {
        // The home page creates the app's user on the server; waiting here makes sure that user
        // exists before the test seeds anything for it.
        waitFor("the app's user") { server.store.users.values.any { it.nick != "hero" } }
        server.store.users.values.first { it.nick != "hero" }
    }

    @Test
    fun anAppIsInsertedIntoOneOfTheUsersAlbums() {
        val me = signIn()
        // The album is created on the server after sign-in, so the insert page can only learn of
        // it by loading it.
        val album = server.store.createAlbum(me, "Mine", "", emptyList())
        val app = server.store.apps.values.single { it.name == "Hero Chess" }
        AlbumInsertNavigator.openAlbumInsert(app.id)
        val page = Robolectric.buildActivity(AlbumInsertActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The row is looked up again on each poll, since the list may rebind its views.
        val row = { rows(page, R.id.tvRvItemAlbumInsertTitle).singleOrNull { it.text(R.id.tvRvItemAlbumInsertTitle) == "Mine" } }
        waitFor("the user's album") { row() != null }
        row()!!.findViewById<TextView>(R.id.btnRvItemAlbumInsert)!!.performClick()
        // The check reads the store's album object directly, so it passes once the server has
        // changed that album's app ids.
        waitFor("the app in the album on the server") { album.appIds == listOf(app.id) }
        waitFor("the row's count") { row()!!.text(R.id.tvRvItemAlbumInsertCount) == "1" }
        // Once the app is in the album, the row's insert button is disabled.
        assertEquals(false, row()!!.findViewById<TextView>(R.id.btnRvItemAlbumInsert)!!.isEnabled)
    }

    @Test
    fun todaysGradePageListsTheExperienceTheServerCountedForTheUser() {
        val me = signIn()
        server.store.createAlbum(me, "Today's", "", emptyList())
        TalsaVioLauncher.open()
        val page = Robolectric.buildActivity(GradeTodayActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // each album the user made today counts 5
        val albums = server.store.albums.values.count { it.uid == me.id }
        // The expected number of rows is counted from the store, since the class's shared store
        // may hold more of this user's albums than the one made here.
        waitFor("today's experience") { rows(page, R.id.tvRvItemGradeTodayExp).size == albums }
        // Each row reads as its title, a space and its experience, e.g. "Album +5".
        assertEquals(List(albums) { "Album +5" }, rows(page, R.id.tvRvItemGradeTodayExp).map { it.text(R.id.tvRvItemGradeTodayTitle) + " " + it.text(R.id.tvRvItemGradeTodayExp) })
    }

    @Test
    fun personalAlbumsTabListsTheUsersAlbums() {
        // Here the user is identified by the nick the personal tab shows, not by sign-in order.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().personal().get()
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        val me = server.store.users.values.single { it.nick == nick() }
        val apps = server.store.apps.keys.toList()
        server.store.createAlbum(me, "Shelf", "", apps)
        // Moves the personal pager to its fifth page, the one whose pager holds the albums lists.
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal)!!.currentItem = 4
        val list = { home.findViewById<android.view.View>(R.id.vpHomeTelroTo)?.findViewById<RecyclerView>(R.id.rvCommon) }
        // the tab's pager has no height under Robolectric: read the list's models, not its laid-out rows
        val shelf = { (list()?.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            .filterIsInstance<telroto.model.TelroToModel>().map { it.info }.firstOrNull { it.title == "Shelf" } }
        waitFor("the album in the mine list") { shelf() != null }
        // apkCount must equal the number of apps the album was made with, here every app in the
        // store.
        assertEquals(apps.size, shelf()!!.apkCount)
    }

    @Test
    fun personalAlbumsTabsSecondPageListsTheAlbumsTheUserCollected() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().personal().get()
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        val me = server.store.users.values.single { it.nick == nick() }
        val hero = server.store.users.values.first { it.nick == "hero" }
        server.store.collectAlbum(me, server.store.createAlbum(hero, "Liked", "", emptyList()).id, true)
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal)!!.currentItem = 4
        // The albums pager only exists after the personal pager has moved to its page, so it is
        // waited for before use.
        waitFor("the albums tab") { home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomeTelroTo) != null }
        val pager = home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomeTelroTo)!!
        pager.currentItem = 1
        // the page is the pager's child whose list holds the collect view model's models
        val titles = { (0 until pager.childCount).mapNotNull { pager.getChildAt(it).findViewById<RecyclerView>(R.id.rvCommon)?.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter }
            .flatMap { it.copyOfModels.filterIsInstance<telroto.model.TelroToModel>().map { m -> m.info.title } } }
        // Only membership is checked, since other collected albums may also be listed.
        waitFor("the collected album") { "Liked" in titles() }
    }

    @Test
    fun albumDetailShowsAnotherUsersAlbumAndCollectsIt() {
        val me = signIn()
        val hero = server.store.users.values.first { it.nick == "hero" }
        (1..2).forEach { server.store.addApp("Pick $it", "com.pick$it", "", 0) }
        // Two more apps make sure the album has at least three, enough to fill the cover's three
        // icons.
        val album = server.store.createAlbum(hero, "Picks", "Good ones", server.store.apps.keys.toList())
        AlbumNavigator.openAlbumDetailById(album.id, emptyList(), 0, null, null)
        val page = Robolectric.buildActivity(AlbumDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val header = page.window.decorView
        waitFor("the album's author") { header.text(R.id.tvAlbumDetailUserNick) == "hero" }
        assertEquals("Picks", header.text(R.id.tvAlbumDetailTitle))
        // the top bar's back and more buttons show their icons
        assertEquals(listOf(true, true), listOf(R.id.btnCommonTopBarBack, R.id.btnCommonTopBarMore).map { page.findViewById<android.widget.ImageView>(it)!!.drawable != null })
        // the cover shows the first three apps' icons and the album's app count
        val icons = listOf(R.id.ivAlbumIconLarge, R.id.ivAlbumIconSmall, R.id.ivAlbumIconSmallHorizontal, R.id.ivAlbumIconSmallVertical)
        assertEquals(listOf(true, true, true, false), icons.map { header.findViewById<android.view.View>(it)!!.visibility == android.view.View.VISIBLE })
        // The count shows the album's full number of apps, not only the icons on the cover.
        assertEquals(album.appIds.size.toString(), header.text(R.id.tvAlbumIconApkCount))
        val apps = { (page.findViewById<RecyclerView>(R.id.rvAlbumDetailApkList)!!.adapter as com.airbnb.epoxy.EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<RvItemAlbumDetailApkModel_>().map { it.info().label } }
        waitFor("the album's apps") { apps().size == album.appIds.size }
        // The apps must be listed in the album's own order.
        assertEquals(album.appIds.map { server.store.apps.getValue(it).name }, apps())
        page.findViewById<android.view.View>(R.id.btnAlbumDetailCountCollect)!!.performClick()
        // me.collected is the store's own set, so it changes when the server handles the collect
        // request.
        waitFor("the album collected on the server") { album.id in me.collected }
        // The collect count reads 1 after the request succeeds.
        assertEquals("1", header.text(R.id.tvAlbumDetailCountCollect))
    }

    @Test
    fun collectingAnAlbumItsAuthorDeletedMeanwhileTurnsTheCountBack() {
        signIn()
        val hero = server.store.users.values.first { it.nick == "hero" }
        val album = server.store.createAlbum(hero, "Gone", "", emptyList())
        val page = albumPage(album)
        val header = page.window.decorView
        waitFor("the album's author") { header.text(R.id.tvAlbumDetailUserNick) == "hero" }
        // Deleting the album between loading the page and tapping makes the server refuse the
        // collect request.
        server.store.deleteAlbum(hero, album.id)
        page.findViewById<android.view.View>(R.id.btnAlbumDetailCountCollect)!!.performClick()
        // There is no new state to wait for, so the loop idles a fixed 30 rounds to let the
        // request and any rollback finish.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } // the request fails
        // After the refused request the collect count must read 0.
        assertEquals("0", header.text(R.id.tvAlbumDetailCountCollect))
    }

    /** Opens [album]'s page as AlbumNavigator does. */
    private fun albumPage(album: stubs.api.ApiStore.Album) = AlbumNavigator.openAlbumDetailById(album.id, emptyList(), 0, null, null).let {
        // The navigator only queues an intent; the activity is built from that intent here.
        Robolectric.buildActivity(AlbumDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
    }

    /** Taps [view] (again every ~2 s) until the app starts [page]; that page's intent. */
    private fun tapUntilStarted(page: Class<*>, view: () -> android.view.View?): android.content.Intent {
        // Clearing earlier started activities ensures the intent found below is one the taps
        // caused.
        val app = shadowOf(RuntimeEnvironment.getApplication()).apply { clearNextStartedActivities() }
        var turn = 0
        // Taps on the first poll and on every twentieth after it, since a tap before the view is
        // bound or the data is loaded may start nothing; peeking leaves the queue untouched until
        // the right page shows up.
        waitFor(page.simpleName) { if (turn++ % 20 == 0) view()?.performClick(); app.peekNextStartedActivity()?.component?.className == page.name }
        return app.nextStartedActivity
    }

    @Test
    fun tappingAnAppOnTheAlbumPageOpensItsDetailPage() {
        signIn()
        val hero = server.store.users.values.first { it.nick == "hero" }
        val app = server.store.apps.values.single { it.name == "Hero Chess" }
        val album = server.store.createAlbum(hero, "Chess", "", listOf(app.id))
        val page = albumPage(album)
        val rv = page.findViewById<RecyclerView>(R.id.rvAlbumDetailApkList)!!
        // the header leaves the list no height under Robolectric: lay it out at a phone's size
        val row = { rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 480, 800)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it is game.hero.ui.element.traditional.page.detail.album.RvItemAlbumDetailApk } }
        // The lambda is re-run on every retry, so the list is measured and laid out again before
        // the app row is looked for.
        val intent = tapUntilStarted(game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity::class.java, row)
        // Mavericks passes page args under the "mavericks:arg" extra; the detail page must get the
        // app's id and the album it was opened from.
        val args = intent.getParcelableExtra<game.hero.ui.holder.impl.detail.apk.official.OfficialApkDetailArgs>("mavericks:arg")!!
        assertEquals(game.hero.data.entity.apk.ApkUniqueId.Id(app.id) to album.id, args.uniqueId to args.albumId)
    }

    @Test
    fun theAlbumPageCountsItsPostsSharesAndDownloadersAndThePostCountOpensThePosts() {
        val me = signIn()
        val hero = server.store.users.values.first { it.nick == "hero" }
        val apps = (1..2).map { server.store.addApp("Posted $it", "com.posted$it", "", 0).id }
        val album = server.store.createAlbum(me, "Posted", "", apps)
        listOf("First words", "Second words").forEach { server.store.albumPost(me, album.id, it, listOf(System.getProperty("hero.api.url") + "/upload/none.png")) }
        // shared to a group's files; its apps downloaded by two users, one of them twice
        server.addGroupFile("g1", me.id, 1, album.id)
        // Three download log entries from two users, so a downloader count of 2 means each user is
        // counted once.
        listOf(me.id to apps[0], me.id to apps[1], hero.id to apps[0]).forEach { (u, app) -> server.downloadLog += Triple(u, app, 0L) }
        val page = albumPage(album)
        waitFor("the album's title") { page.window.decorView.text(R.id.tvAlbumDetailTitle) == "Posted" }
        // Expects two posts, one share and two downloaders, as seeded above.
        assertEquals(listOf("2", "1", "2"), listOf(R.id.tvAlbumDetailCountPost, R.id.tvAlbumDetailCountShare, R.id.tvAlbumDetailDownloaderCount).map { page.window.decorView.text(it) })
        val intent = tapUntilStarted(game.hero.ui.element.traditional.page.posts.album.list.ZallaViaListActivity::class.java) { page.findViewById(R.id.btnAlbumDetailCountPost) }
        val posts = Robolectric.buildActivity(game.hero.ui.element.traditional.page.posts.album.list.ZallaViaListActivity::class.java, intent).setup().get()
        val rv = posts.findViewById<RecyclerView>(R.id.rvCommon)!!
        // The post list opened from the count shows this album's posts, newest first.
        waitFor("the album's post") { (rv.adapter as com.airbnb.epoxy.EpoxyControllerAdapter).copyOfModels.filterIsInstance<zallavia.model.ZallaViaListModel>().map { it.info.content } == listOf("Second words", "First words") }
        assertEquals("Posted", posts.findViewById<TextView>(R.id.tvRvItemZallaViaListTitle)!!.text.toString())
    }

    @Test
    fun anAppRowsButtonOnTheAlbumPageDownloadsTheApp() {
        signIn()
        val hero = server.store.users.values.first { it.nick == "hero" }
        val app = server.store.addApp("Sea Run", "com.sea.run", "", 0)
        // A tiny zip with a single classes.dex entry is stored among the server's files under this
        // app's apk key.
        server.store.files["apk/com.sea.run-1.apk"] = java.io.ByteArrayOutputStream().also { out ->
            java.util.zip.ZipOutputStream(out).use { it.putNextEntry(java.util.zip.ZipEntry("classes.dex")); it.write(1) } }.toByteArray()
        val page = albumPage(server.store.createAlbum(hero, "Sea", "", listOf(app.id)))
        val rv = page.findViewById<RecyclerView>(R.id.rvAlbumDetailApkList)!!
        val button = { rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 480, 800)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it is game.hero.ui.element.traditional.page.detail.album.RvItemAlbumDetailApk }
                ?.findViewById<android.view.View>(R.id.pbvRvItemAlbumDetailProgress) }
        // the button downloads once the row knows its state (nothing installed: downloadable); the stand-in counts the download
        var turn = 0
        // app.downloads is the store's own counter; exactly one download must have been counted.
        waitFor("the download") { if (turn++ % 20 == 0) button()?.performClick(); app.downloads == 1 }
    }

    @Test
    fun theSearchRowOfABigAlbumListsTheAppsWhoseNamesHoldTheWords() {
        signIn()
        val hero = server.store.users.values.first { it.nick == "hero" }
        // more apps than a page: the page offers its search row
        val fillers = (1..20).map { server.store.addApp("Filler $it", "com.filler$it", "", 0).id }
        val chess = server.store.apps.values.single { it.name == "Hero Chess" }
        val page = albumPage(server.store.createAlbum(hero, "Big", "", fillers + chess.id))
        val rv = page.findViewById<RecyclerView>(R.id.rvAlbumDetailApkList)!!
        val search = { rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 480, 800)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it is game.hero.ui.element.traditional.page.detail.album.RvItemAlbumDetailSearch }
                ?.findViewById<android.widget.EditText>(R.id.etCommonSearchInput) }
        waitFor("the search row") { search() != null }
        // Setting the text alone does not search; the editor's search action starts it.
        search()!!.run { setText("Chess"); onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) }
        val apps = { (rv.adapter as com.airbnb.epoxy.EpoxyControllerAdapter).copyOfModels.filterIsInstance<RvItemAlbumDetailApkModel_>().map { it.info().label } }
        // Among the album's apps, only Hero Chess has "Chess" in its name.
        waitFor("the found app alone") { apps() == listOf("Hero Chess") }
    }

    @Test
    fun theAuthorDeletesTheCurrentAlbumFromItsPagesMoreMenu() {
        val me = signIn()
        val album = server.store.createAlbum(me, "Hidden", "", emptyList())
        val page = albumPage(album)
        val root = page.window.decorView
        // The author's rows appear in the more menu only once the page has loaded the album's
        // author, which the nick shows.
        waitFor("the author's menu") { root.text(R.id.tvAlbumDetailUserNick) == me.nick }
        page.findViewById<android.view.View>(R.id.btnCommonTopBarMore)!!.performClick()
        // "Delete current" hides the album: it stays in the store and is only marked hidden.
        waitFor("the delete row") { root.withText("Delete current") != null }
        root.withText("Delete current")!!.performClick()
        waitFor("the confirm popup") { root.withText("OK") != null }
        root.withText("OK")!!.performClick()
        // the album leaves its author's lists on the server, and the page closes
        waitFor("the album hidden on the server") { album.hidden }
        waitFor("the page closed") { page.isFinishing }
    }

    /**
     * Depth-first search for the first TextView whose text equals t; used for menu rows and popup
     * buttons whose ids the test does not know.
     */
    private fun android.view.View.withText(t: String): android.view.View? = if (this is TextView && text.toString() == t) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }

    @Test
    fun theAuthorDeletesAnAlbumFromItsPagesMoreMenu() {
        val me = signIn()
        val album = server.store.createAlbum(me, "Old", "", emptyList())
        AlbumNavigator.openAlbumDetailById(album.id, emptyList(), 0, null, null)
        val page = Robolectric.buildActivity(AlbumDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val root = page.window.decorView
        waitFor("the author's menu") { root.text(R.id.tvAlbumDetailUserNick) == me.nick }
        page.findViewById<android.view.View>(R.id.btnCommonTopBarMore)!!.performClick()
        // Unlike "Delete current", "Delete all" removes the album from the store entirely.
        waitFor("the delete row") { root.withText("Delete all") != null }
        root.withText("Delete all")!!.performClick()
        waitFor("the confirm popup") { root.withText("OK") != null }
        root.withText("OK")!!.performClick()
        waitFor("the album gone from the server") { !server.store.albums.containsKey(album.id) }
        waitFor("the page closed") { page.isFinishing }
    }

    @Test
    fun theAuthorEditsTheAlbumFromItsPagesMoreMenuAndSavingChangesThatAlbum() {
        val me = signIn()
        val apps = (1..5).map { server.store.addApp("Draft App $it", "com.draft$it", "", 0).id }
        val album = server.store.createAlbum(me, "Draft", "Old text", apps)
        val page = albumPage(album)
        val root = page.window.decorView
        waitFor("the author's menu") { root.text(R.id.tvAlbumDetailUserNick) == me.nick }
        page.findViewById<android.view.View>(R.id.btnCommonTopBarMore)!!.performClick()
        waitFor("the edit row") { root.withText("Edit album") != null }
        // The edit row is tapped until the create page starts, and that page is built from the
        // intent that started it.
        val intent = tapUntilStarted(game.hero.ui.element.traditional.page.create.album.CreateAlbumActivity::class.java) { root.withText("Edit album") }
        val edit = Robolectric.buildActivity(game.hero.ui.element.traditional.page.create.album.CreateAlbumActivity::class.java, intent).setup().get().window.decorView
        // the edit page shows the album: its title, text and five apps
        waitFor("the album's title") { edit.text(R.id.etCreateAlbumTitle) == "Draft" }
        assertEquals("Old text", edit.text(R.id.etCreateAlbumDesc))
        waitFor("its apps") { edit.text(R.id.tvCreateAlbumSelect) == "Album select: 5" }
        edit.findViewById<android.widget.EditText>(R.id.etCreateAlbumTitle)!!.setText("Final")
        // The album count before saving, so the test can show the save edits the album instead of
        // adding one.
        val count = server.store.albums.size
        edit.findViewById<android.view.View>(R.id.btnCreateAlbumSave)!!.performClick()
        // saving changes that album on the server, with its apps kept; no second album
        waitFor("the album renamed") { album.title == "Final" }
        // Saving keeps the album's apps in their original order.
        assertEquals(apps, album.appIds.toList())
        assertEquals(count, server.store.albums.size)
    }

    /** The personal tab, the last of the home tabs. */
    private fun ActivityController<HomeActivity>.personal() = apply { get().findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() } }
}
