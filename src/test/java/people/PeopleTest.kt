/*
 * Drives the app's screens under Robolectric against an ApiServer from stubs, started once for the
 * class, and checks the app's views against the records the server's store holds. Most tests run
 * the launcher, take the activity it started as the home page, pick a tab, then poll with waitFor
 * until views, Epoxy models or server fields match. Views and tabs are found through helpers that
 * walk the view tree (lists, models) or the fragment tree (reloadLists). Server data is shared by
 * every test in the class, so several tests remove what they added once they finish.
 */
package people

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import org.robolectric.android.controller.ActivityController
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.personal.edit.nick.PersonalEditNickActivity
import game.hero.ui.element.traditional.page.personal.edit.signature.PersonalEditSignatureActivity
import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeActivity
import game.hero.ui.element.traditional.page.grade.home.AlroDorActivity
import game.hero.ui.element.traditional.epoxy.grade.home.GradeHomeGrowTaskModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.launch.ImageWatcherLauncher
import app.launch.WebNavigator
import app.launch.SearchUserLauncher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import game.hero.ui.element.traditional.page.find.user.SearchUserActivity
import app.launch.WelteTecNavigator
import game.hero.ui.element.traditional.page.personal.list.user.PersonalUserListActivity
import game.hero.ui.element.traditional.page.personal.others.WelteTecActivity
import android.webkit.WebView
import game.hero.ui.element.traditional.page.web.WebActivity
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.page.watcher.image.ImageWatcherActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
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
import org.robolectric.shadows.ShadowEnvironment
import stubs.api.ApiServer

/** The people jobs from the app's start, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class PeopleTest {

    /**
     * Runs before each test, ahead of any activity the test builds.
     */
    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    /**
     * Holds one server for the whole class: it is started before the first test and stopped after
     * the last, so users, posts, apps and logs one test leaves behind are still there for the
     * next.
     */
    companion object {
        // Every test reads and changes this server's store, shelf and download log directly, both
        // to seed data and to check what the app sent.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The address start() returns goes into the system property hero.api.url before any
            // activity is built; tests read that same property back to build expected image, web
            // and share URLs.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Clears the property after stopping, so nothing later in the run sees the address of
            // a server that is already stopped.
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Polls check up to 100 times. Each round advances the main looper's clock by 100 ms and runs
     * what falls due, then sleeps 50 ms so background threads can post results. That gives at most
     * 10 s of looper time and about 5 s of real sleep before the AssertionError that names what.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            // idleFor moves the looper clock forward, so delayed posts and animations run as well
            // as tasks that are already queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The check runs only after idling, so a value posted during this round is seen in the
            // same round.
            if (check()) return
            Thread.sleep(50)
        }
        // Reached only after all 100 rounds fail; the message carries what, so a timeout names the
        // step that hung.
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun editedNickAndSignatureAreSavedAndShownOnThePersonalTab() {
        val app = RuntimeEnvironment.getApplication()
        // Only this test grants storage permissions and mounts an external directory, before the
        // launcher runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Maps the app's uid to its own package name in the shadow package manager; the other
        // launches in this class do the same before asking for the launch intent.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The manifest's launch intent, so the launcher starts exactly as it would from the home
        // screen; !! fails the test at once if the package has no launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LauncherActivity::class.java, launch).setup()
        // Four seconds of looper time let the launcher's delayed work run; the activity it starts
        // is then read with nextStartedActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Builds the home page from the intent the launcher started and selects its last tab
        // through personal(), which returns the same controller.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().personal()
        // Re-reads the nick each time it is called, so the checks below see the text as it
        // changes; it is null while the view is missing.
        val nick = { home.get().findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        // a user signed in by an earlier test's app may show first: wait for one of this server's users
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        // single throws if no user, or more than one user, in the store has the shown nick, so
        // later asserts act on exactly one server record.
        val me = server.store.users.values.single { it.nick == nick() }

        // the profile's edit button opens the edit page, whose rows open the nick and signature pages
        home.get().findViewById<android.view.View>(R.id.btnHomePersonalEdit)!!.performClick()
        // The edit button's click only records a started intent; this builds the edit activity
        // from that intent.
        val edit = Robolectric.buildActivity(PersonalEditHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val editNick = edit.get().findViewById<TextView>(R.id.tvPersonalHomeNick)!!
        // Waits for the edit page to show the same nick as the tab before its row is tapped.
        waitFor("the nick on the edit page") { editNick.text.toString() == nick() }
        editNick.performClick()
        save(PersonalEditNickActivity::class.java, R.id.etPersonalEditNick, R.id.btnPersonalEditNickSave, "new hero")
        // After save returns, the edit page is expected to show the nick without the space.
        waitFor("the new nick on the edit page") { editNick.text.toString() == "newhero" }
        edit.get().findViewById<TextView>(R.id.tvPersonalHomeSignature)!!.performClick()
        save(PersonalEditSignatureActivity::class.java, R.id.etPersonalEditSignature, R.id.btnPersonalEditSignatureSave, "hi there")
        // spaces are dropped from a nick
        assertEquals("newhero", me.nick)
        // These are the server's own fields, so they prove what the app sent and not only what it
        // shows.
        assertEquals("hithere", me.desc)

        // Cycles the home activity through pause and resume; the nick and signature on the tab are
        // then expected to show the saved values.
        home.pause().resume()
        waitFor("the new nick on the tab") { nick() == "newhero" }
        assertEquals("hithere", home.get().findViewById<TextView>(R.id.tvPersonalSignature)!!.text.toString())
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    fun personalTabsCountTabsEachShowOnOneLine() {
        // The home page and its personal tab come from signedInHome; tlPersonal is the row of
        // count tabs.
        val tabs = signedInHome().first.findViewById<android.view.ViewGroup>(R.id.tlPersonal)!!
        // Re-reads the tab row each call, keeping only visible children; every child is cast to
        // TextView, so a child of any other type fails the test.
        val titles = { (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.filter { it.visibility == android.view.View.VISIBLE } }
        // With native graphics, lineCount comes from real text measurement; each visible tab must
        // have text and fit on one line.
        waitFor("the six counts, each on one line") { titles().all { it.text.isNotEmpty() && it.lineCount == 1 } }
    }

    @Test
    fun personalPostsAndAlbumsTabsSwitchTheirListsByTheTabButtons() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LauncherActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().personal().get()
        // The pager may not exist right after the tab is selected, so this waits for it before
        // setting its page.
        waitFor("the personal tab") { home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal) != null }
        // Page 5 of the personal pager holds the posts tab; page 4 below holds the albums tab.
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal)!!.currentItem = 5
        waitFor("the posts tab") { home.findViewById<TextView>(R.id.btnHomeTalteTorTabReply) != null }
        val posts = home.findViewById<TextView>(R.id.btnHomeTalteTorTabPosts)!!
        val reply = home.findViewById<TextView>(R.id.btnHomeTalteTorTabReply)!!
        // A tab button is disabled while its list is the one shown, so on entry the posts button
        // is already the active one.
        assertEquals(false, posts.isEnabled)
        reply.performClick()
        // After the reply tap the two buttons swap: reply turns disabled and posts turns enabled.
        waitFor("the reply list") { !reply.isEnabled && posts.isEnabled }
        // The reply list is expected at page 2 of the inner vpHomeTalteTor pager.
        assertEquals(2, home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomeTalteTor)!!.currentItem)

        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal)!!.currentItem = 4
        waitFor("the albums tab") { home.findViewById<TextView>(R.id.btnHomeTelroToCollect) != null }
        val collect = home.findViewById<TextView>(R.id.btnHomeTelroToCollect)!!
        collect.performClick()
        waitFor("the collected albums") { !collect.isEnabled && home.findViewById<TextView>(R.id.btnHomeTelroToMine)!!.isEnabled }
        // The collected albums list is expected at page 1 of vpHomeTelroTo.
        assertEquals(1, home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomeTelroTo)!!.currentItem)
    }

    @Test
    fun personalPlayTabHidesThePlayListOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LauncherActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Same start as signedInHome, but with the controller's activity kept inline.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().personal().get()
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        val me = server.store.users.values.single { it.nick == nick() }
        // Re-finds the switch on each call, since the play tab's view may be rebuilt while it
        // loads.
        val hide = { home.findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sbHomeValteBexHide) }
        waitFor("the play tab") { hide() != null }
        // the play list (the apps one downloaded) and the downloads page beside it
        val chess = server.store.apps.values.single { it.name == "Hero Chess" }
        // downloadLog entries are (user id, app id, time in epoch seconds); this one marks a
        // download of the chess app by the signed-in user.
        server.downloadLog += Triple(me.id, chess.id, System.currentTimeMillis() / 1000)
        waitFor("the played and downloaded rows") {
            reloadLists(home)
            // Page 0 is expected to show two rows for the same app, one from the play record and
            // one from the download record. A model without a play record falls back to its
            // download record's label.
            tabModels(home, 0).filterIsInstance<valtebex.ValteBexApkModel>().map { it.userPlayRecord?.apkInfo?.label ?: it.userDownRecord.apkInfo.label } == listOf("Hero Chess", "Hero Chess")
        }
        // The switch starts off; one click should turn the server's showPlay flag to 0 for this
        // user.
        assertEquals(false, hide()!!.isChecked)
        hide()!!.performClick()
        waitFor("the server to hide the play list") { me.showPlay == 0 }
    }

    /** Types [text] into the edit page just started and saves it; the page closes once the server took it. */
    private fun save(page: Class<out Activity>, input: Int, button: Int, text: String) {
        // The caller's click has only recorded an intent; this builds the page from the next
        // started activity.
        val edit = Robolectric.buildActivity(page, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        edit.findViewById<TextView>(input)!!.text = text
        // the page's view model takes the text into its state on a background thread
        Thread.sleep(300)
        // idle() runs the main-looper tasks posted so far, including any results those background
        // threads have posted.
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<TextView>(button)!!.performClick()
        // The page is expected to finish itself once the server accepts the text; waitFor times
        // out if it never does.
        waitFor("the saved text") { edit.isFinishing }
    }

    @Test
    fun messageTabsRankPageRanksUsersByYesterdaysExperience() {
        val (home, _) = signedInHome()
        // login returns a pair whose second item is the user; the new user is named riser so the
        // board's top row can be matched by nick.
        val riser = server.store.login("riser-device", "").second.apply { nick = "riser" }
        val post = server.store.createPost(riser, null, "yesterday", "hi", emptyList())
        // Integer division by 86400 floors to the start of the current UTC day; minus 3600 dates
        // the post 23:00 UTC yesterday. With now = 1,000,000,000 s, the day starts at 999,993,600,
        // so the post is dated 999,990,000.
        server.store.posts[post.id] = post.copy(createdAt = System.currentTimeMillis() / 1000 / 86400 * 86400 - 3600)
        // The message tab is the second to last of the home tabs, and its pager's page 2 is the
        // rank page.
        home.findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 2)!!.select() }
        waitFor("the message tab") { home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vptlHomeMessage) != null }
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vptlHomeMessage)!!.currentItem = 2
        // the rank page opens on the board of yesterday's experience: one post (10) yesterday tops it
        waitFor("the board's rows") { models(home).filterIsInstance<game.hero.ui.element.traditional.page.home.message.rank.RvItemHomeElmeNoModel_>()
            .firstOrNull()?.info()?.userInfo?.nick == "riser" }
    }

    @Test
    fun imageWatcherOpensAtTheImageTapped() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        // Both images use the server's own address as their host, taken from the property set
        // before the class ran.
        val images = listOf("a.png", "b.png").map { OssImageInfo(System.getProperty("hero.api.url")!!, "upload/hero-upload/$it") }
        // Index 1 asks the watcher to open on the second of the two images.
        ImageWatcherLauncher.open(1, images, ImageLoadLevel.Level3)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val watcher = Robolectric.buildActivity(ImageWatcherActivity::class.java, intent).setup().get()
        val pager = watcher.findViewById<ViewPager2>(R.id.vpImageWatcher)!!
        assertEquals(2, pager.adapter!!.itemCount)
        // The pager holds both images but starts on the tapped one, at page 1.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun webPageLoadsTheUrlItWasOpenedWith() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        // The page is served by the test server under its upload path.
        val url = System.getProperty("hero.api.url") + "/upload/hero-upload/help.html"
        WebNavigator.openWebUrl("Help", url)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("Help", web.findViewById<TextView>(R.id.tvCommonTopBarTitle)!!.text.toString())
        // The WebView is expected as the first child of containerWeb; the cast fails the test if
        // anything else comes first.
        val view = web.findViewById<android.view.ViewGroup>(R.id.containerWeb)!!.getChildAt(0) as WebView
        // The shadow WebView records the last URL it was asked to load, which must be the exact
        // URL passed in.
        assertEquals(url, shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun othersProfileShowsTheUserAndFollowingPutsUsInTheirFansList() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        // The store is expected to hold exactly one user named hero; single fails otherwise.
        val other = server.store.users.values.single { it.nick == "hero" }
        // This only records a started intent; the next line reads it back to build the profile
        // page.
        WelteTecNavigator.openWelteTec(other.id)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(WelteTecActivity::class.java, intent).setup().get()
        waitFor("the user's nick") { page.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() == "hero" }
        // the comments tab counts the posts the server holds for them: the seeded welcome post
        val tab = { i: Int -> (page.findViewById<android.view.ViewGroup>(R.id.tlPersonal)!!.getChildAt(i) as TextView).text.toString() }
        waitFor("the comments tab") { tab(4) == "Comment: 1" }
        // that tab lists their posts
        page.findViewById<android.view.ViewGroup>(R.id.tlPersonal)!!.getChildAt(4).performClick()
        // Each poll may refresh the paging lists, then keeps only post rows; their contents must
        // equal the one welcome post exactly.
        waitFor("their post's row") { reloadLists(page); models(page).filterIsInstance<game.hero.ui.element.traditional.page.home.square.item.SquareItemModel>()
            .map { it.item.postsInfo.content } == listOf("Welcome to Hero.") }
        val follow = page.findViewById<android.view.View>(R.id.btnWelteTecFollow)!!
        follow.performClick()
        // fans returns the users following the given id; any entry proves the follow reached the
        // server.
        waitFor("the follow on the server") { server.store.fans(other.id).isNotEmpty() }
        // The button shows the follow through its selected state.
        assertEquals(true, follow.isSelected)
        // the fans count opens the fans list, which the server computed from the follow
        page.findViewById<android.view.View>(R.id.flowPersonalCountFollower)!!.performClick()
        // The fans count's click starts the user list page, which is built here from that intent.
        val list = Robolectric.buildActivity(PersonalUserListActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val fan = server.store.fans(other.id).single().nick
        // Reads only the rows the RecyclerView has attached; an absent list yields an empty list
        // instead of a failure.
        val nicks = { list.findViewById<RecyclerView>(R.id.rvCommon)?.let { rv -> (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvRvItemPersonalUserListUserNick)?.text?.toString() } }.orEmpty() }
        // The list must hold exactly the one fan the server recorded, in that order.
        waitFor("the fans list") { nicks() == listOf(fan) }
    }

    @Test
    fun theNewUsersCountListsTheUsersWhoseInstallNamedTheUserAsInviter() {
        // The invite property is set before sign-in, so the user this test signs in is the one
        // that names hero as inviter.
        val hero = server.store.users.values.single { it.nick == "hero" }
        org.koin.core.context.GlobalContext.get().setProperty("apkInvite", hero.id) // the APK channel's invite, as ChannelInitializer keeps it
        // Only the user is kept from signedInHome; the home page itself is not needed here.
        val me = signedInHome().second
        WelteTecNavigator.openWelteTec(hero.id)
        val page = Robolectric.buildActivity(WelteTecActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Exactly one new user, this test's, is expected on hero's count.
        waitFor("the user's new users count") { page.findViewById<TextView>(R.id.tvPersonalCountNewUser)?.text?.toString() == "1" }
        page.findViewById<android.view.View>(R.id.flowPersonalCountNewUser)!!.performClick()
        val list = Robolectric.buildActivity(PersonalUserListActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val nicks = { list.findViewById<RecyclerView>(R.id.rvCommon)?.let { rv -> (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvRvItemPersonalUserListUserNick)?.text?.toString() } }.orEmpty() }
        // The list opened by that count must show exactly this test's signed-in user.
        waitFor("the new users list") { nicks() == listOf(me.nick) }
    }

    @Test
    fun othersProfileTabsListTheAppsTheyPlayedAndUploaded() {
        // A new user of its own, so the profile's counts start from zero apart from what this test
        // adds.
        val other = server.store.login("uploader-device", "").second.apply { nick = "uploader" }
        // Ownership makes the app count as this user's upload, while the next line logs it as
        // played.
        val upload = server.store.addApp("Their Upload", "game.their.upload", "", 1).apply { owner = other.id }
        server.downloadLog += Triple(other.id, upload.id, System.currentTimeMillis() / 1000)
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        WelteTecNavigator.openWelteTec(other.id)
        val page = Robolectric.buildActivity(WelteTecActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // play, stock, albums and comments: the downloads tab is for site managers only
        val tabs = page.findViewById<android.view.ViewGroup>(R.id.tlPersonal)!!
        val tab = { i: Int -> (tabs.getChildAt(i) as TextView).text.toString() }
        // Tab 0 counts plays and tab 2 counts uploads, each expected at 1.
        waitFor("the counts on the tabs") { tab(0) == "Play: 1" && tab(2) == "Stock: 1" }
        // Tab 1 stays GONE for a viewer who is not a site manager, and the pager then has four
        // pages.
        assertEquals(android.view.View.GONE, tabs.getChildAt(1).visibility)
        assertEquals(4, page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal)!!.adapter!!.count)
        // The play list must hold exactly the one app this user downloaded.
        waitFor("their played app's row") { reloadLists(page); models(page).filterIsInstance<valtebex.ValteBexApkModel>().map { it.userPlayRecord.apkInfo.label } == listOf("Their Upload") }
        tabs.getChildAt(2).performClick()
        // Compared as a set, so the same upload appearing in more than one row still passes.
        waitFor("their upload's row") { reloadLists(page); models(page).filterIsInstance<stock.model.PersonalStockApkModel>().map { it.info.apkInfo.label }.toSet() == setOf("Their Upload") }
    }

    @Test
    fun aSiteManagerSeesTheDownloadsTabOfAnotherUser() {
        val me = signedInHome().second
        // Raises the signed-in user's level on the server; the app only sees it once it reloads
        // the user's own info.
        me.level = 1
        val users = org.koin.core.context.GlobalContext.get().get<repository.UserRepository>()
        waitFor("the manager's level in the app") {
            // Errors are dropped and the load is retried on each poll, until the app's state
            // reports grade 1.
            runCatching { kotlinx.coroutines.runBlocking { users.loadMineInfo().collect {} } }
            app.message.repository.AppState.userInfo.value?.grade == 1
        }
        // Another user, whose downloads tab the manager is to see.
        val other = server.store.login("downloader-device", "").second
        val chess = server.store.apps.values.single { it.name == "Hero Chess" }
        server.downloadLog += Triple(other.id, chess.id, System.currentTimeMillis() / 1000)
        WelteTecNavigator.openWelteTec(other.id)
        val page = Robolectric.buildActivity(WelteTecActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val tabs = page.findViewById<android.view.ViewGroup>(R.id.tlPersonal)!!
        // For a manager the downloads tab is visible right away; its count arrives later.
        assertEquals(android.view.View.VISIBLE, tabs.getChildAt(1).visibility)
        waitFor("the downloads count") { (tabs.getChildAt(1) as TextView).text.toString() == "Down: 1" }
        tabs.getChildAt(1).performClick()
        waitFor("their download's row") { reloadLists(page); models(page)
            .filterIsInstance<valtebex.ValteBexApkModel>().mapNotNull { it.userDownRecord?.apkInfo?.label } == listOf("Hero Chess") }
        // Puts the level back, since the same user and server carry on into later tests.
        me.level = 0
    }

    @Test
    fun findUserByPartOfTheNickAndFollowThemFromTheRow() {
        val other = server.store.login("finder-device", "").second.apply { nick = "finder" }
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        SearchUserLauncher.open()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(SearchUserActivity::class.java, intent).setup().get()
        val input = page.findViewById<EditText>(R.id.etCommonSearchInput)!!
        // An upper-case part of the nick is expected to find the lower-case finder.
        input.setText("FIND")
        // The search runs on the editor's search action, as a keyboard's search key would send it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only rows that hold a nick view count, so headers or other row types in the list are
        // skipped.
        val rows = { page.findViewById<RecyclerView>(R.id.rvCommon)!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .filter { it.findViewById<TextView>(R.id.tvRvItemSearchUserNick) != null } }
        // Exactly one found user, finder, must be listed.
        waitFor("the found user") { rows().map { it.findViewById<TextView>(R.id.tvRvItemSearchUserNick)!!.text.toString() } == listOf("finder") }
        rows().single().findViewById<TextView>(R.id.btnRvItemSearchUserFollow)!!.performClick()
        waitFor("the follow on the server") { server.store.fans(other.id).isNotEmpty() }
        // The row's follow button must turn selected once the follow is stored.
        waitFor("the row's follow state") { rows().single().findViewById<TextView>(R.id.btnRvItemSearchUserFollow)!!.isSelected }
    }

    @Test
    fun userRankPagesSearchOpensTheUserSearch() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        val app = RuntimeEnvironment.getApplication()
        val rank = Robolectric.buildActivity(game.hero.ui.element.traditional.page.rank.user.UserRankActivity::class.java).setup().get()
        // Drains the shadow app's queue of started intents, so the assert below reads only the one
        // the search tap starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        rank.findViewById<android.view.View>(R.id.bgHolderSearch)!!.performClick()
        // The tap must start SearchUserActivity by its class name.
        assertEquals(SearchUserActivity::class.java.name, shadowOf(app).nextStartedActivity!!.component!!.className)
    }

    /** From the start to the home page with this server's user signed in; gives the page and the user. */
    private fun signedInHome(): Pair<HomeActivity, stubs.api.ApiStore.User> {
        val app = RuntimeEnvironment.getApplication()
        // Maps the app's uid to its own package, as the first test does before asking for the
        // launch intent.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        // Four seconds of looper time for the launcher's delayed start of the home page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().personal().get()
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        // single throws unless exactly one store user has the nick shown on the tab, so the
        // returned user is that tab's owner.
        return home to server.store.users.values.single { it.nick == nick() }
    }

    /** The models the lists of the personal tab's page [tab] hold (its pager has no height under Robolectric). */
    private fun tabModels(home: HomeActivity, tab: Int): List<Any> {
        // Setting the page makes the pager build that page, so its lists appear in the view tree
        // for models to collect.
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal)!!.currentItem = tab
        return models(home)
    }

    /**
     * Walks the view tree depth first and collects every RecyclerView, those nested in other lists
     * included, in tree order.
     */
    private fun lists(v: android.view.View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()

    /** The models the lists of [home] hold. */
    private fun models(home: Activity): List<Any> {
        // Joins the models of each list whose adapter is an Epoxy controller adapter; any other
        // list adds nothing.
        return lists(home.window.decorView).flatMap { (it.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty() }
    }

    @Test
    fun personalLikesTabListsTheAppsLiked() {
        val (home, me) = signedInHome()
        val chess = server.store.apps.values.single { it.name == "Hero Chess" }
        // the app's sign-in may still be renewing its token: like until the server took it
        waitFor("the like on the server") { if (me.id !in chess.likes) navigation.FollowNavigator.follow(chess.id); me.id in chess.likes }
        // Page 2 of the personal pager lists liked apps; exactly the chess app must be there.
        waitFor("the liked app's row") { tabModels(home, 2).filterIsInstance<brimeren.PeldeNoApkModel>().map { it.info.apkInfo.name } == listOf("Hero Chess") }
    }

    @Test
    fun aLikedAppsDownloadButtonStartsItsDownload() {
        val (home, me) = signedInHome()
        val chess = server.store.apps.values.single { it.name == "Hero Chess" }
        // Puts a one-byte file at the path built from the app's package name and version code, so
        // a download of it has content to fetch.
        server.store.files["apk/${chess.pkgName}-${chess.versionCode}.apk"] = byteArrayOf(1)
        waitFor("the like on the server") { if (me.id !in chess.likes) navigation.FollowNavigator.follow(chess.id); me.id in chess.likes }
        // a row follows its app's download while bound: its list is laid out on a screen's size
        val list = { tabModels(home, 2); lists(home.window.decorView).firstOrNull { l -> (l.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty().any { it is brimeren.PeldeNoApkModel } }
            ?.apply { measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY); layout(0, 0, 1080, 1920) } }
        // Lays the list out on each call, then takes the only liked-app model, or null while there
        // is none or more than one.
        val row = { list(); models(home).filterIsInstance<brimeren.PeldeNoApkModel>().singleOrNull() }
        // Waits until the row shows the state that offers a download before tapping.
        waitFor("the liked app's download button") { row()?.showStatus is app.install.InstallState.Running.Downloadable }
        // the row's button fetches the app (tapped again while the sign-in may renew its token)
        var taps = 0
        // Succeeds once the row reaches any Running state other than Downloadable, or Pending.
        // Otherwise the button is tapped on polls 1, 21, 41 and so on, since taps++ % 20 is 0 only
        // then, and the poll counts as failed.
        waitFor("the row's download state") { row()?.showStatus.let { it is app.install.InstallState.Running && it !is app.install.InstallState.Running.Downloadable || it is app.install.InstallState.Pending }
            || run { if (taps++ % 20 == 0) list()?.findViewById<android.view.View>(R.id.btnRvItemPeldeNoApkProgress)?.performClick(); false } }
        // The server must have logged a download of the chess app by this user.
        assertEquals(true, server.downloadLog.any { it.first == me.id && it.second == chess.id })
        // the play tab's test counts the downloads on the server
        server.downloadLog.removeIf { it.first == me.id }
    }

    @Test
    fun aLikedAppsShareSheetCopiesItsLinkAndCancelsTheLike() {
        val (home, me) = signedInHome()
        val chess = server.store.apps.values.single { it.name == "Hero Chess" }
        waitFor("the like on the server") { if (me.id !in chess.likes) navigation.FollowNavigator.follow(chess.id); me.id in chess.likes }
        // the tab's pager has no height under Robolectric: its list is laid out on a screen's size
        val more = { tabModels(home, 2); lists(home.window.decorView).firstOrNull { l -> (l.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty().any { it is brimeren.PeldeNoApkModel } }
            ?.run { measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY); layout(0, 0, 1080, 1920); findViewById<android.view.View>(R.id.btnRvItemPeldeNoApkMore) } }
        // Finds a button by the text of a string resource, whether it is a share sheet row or a
        // plain Button.
        fun button(text: Int): android.view.View? {
            // Lists the view and all its descendants, depth first.
            fun all(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
            val t = home.getString(text)
            // A share button's label is read from its tvRvItemDialogShareBtnTxt child, which !!
            // requires to be present.
            return all(home.window.decorView).firstOrNull { it is game.hero.ui.element.traditional.page.dialog.share.RvItemShareDialogBottomBtn && it.findViewById<TextView>(R.id.tvRvItemDialogShareBtnTxt)!!.text.toString() == t
                || it is android.widget.Button && it.text.toString() == t }
        }
        // the row's more button opens the share sheet; its copy button copies the link the server made
        waitFor("the liked app's row") { more() != null }
        // The more button must have a drawable set, so a blank button fails the test.
        assertEquals(true, (more() as android.widget.ImageView).drawable != null) // the button shows its icon
        more()!!.performClick()
        waitFor("the share sheet") { button(R.string.string_dialog_share_btn2) != null }
        // The second share button, by its string resource, is the one that copies the link.
        button(R.string.string_dialog_share_btn2)!!.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        // The clipboard must hold the server's address, then /s/1/, then the app's id.
        assertEquals(System.getProperty("hero.api.url") + "/s/1/" + chess.id, clip!!.primaryClip!!.getItemAt(0).text.toString())
        // its last button cancels the like, once confirmed (a second sheet waits a second)
        Thread.sleep(1000)
        more()!!.performClick()
        waitFor("the share sheet again") { button(R.string.string_common_like_cancel) != null }
        button(R.string.string_common_like_cancel)!!.performClick()
        waitFor("the confirm popup") { button(R.string.string_common_continue) != null }
        // Confirms the cancel in the popup; only then is the like expected to leave the server.
        button(R.string.string_common_continue)!!.performClick()
        // The server's likes set for the app must no longer hold this user.
        waitFor("the like off the server") { me.id !in chess.likes }
    }

    @Test
    fun personalReservationsTabListsTheAppsReserved() {
        val (home, me) = signedInHome()
        // An unreleased app added to the shelf, so it can be reserved.
        val quest = server.shelf.add("cn", "RPG", "Hero Quest", released = false)
        val api = org.koin.core.context.GlobalContext.get().get<app.network.api.ApkApi>()
        // the app's sign-in may still be renewing its token: call until the server took it
        waitFor("the reservation on the server") { runCatching { kotlinx.coroutines.runBlocking { api.subscribe(quest.id) } }; me.id in quest.reservedBy }
        // Page 3 lists reserved apps; exactly Hero Quest must be there.
        waitFor("the reserved app's row") { tabModels(home, 3).filterIsInstance<reserve.PersonalReserveApkModel>().map { it.apkInfo.label } == listOf("Hero Quest") }
    }

    @Test
    fun personalPostsTabListsOnesPostsAndFindsThemByTheirWords() {
        val (home, me) = signedInHome()
        // Two posts of the signed-in user with distinct words, so a search can tell them apart.
        val posts = listOf(server.store.createPost(me, null, "first", "hello world", emptyList()), server.store.createPost(me, null, "second", "good bye", emptyList()))
        // today's posts count on the grade page of another test
        try { postsTab(home) } finally { posts.forEach { server.store.posts.remove(it.id) } }
    }

    @Test
    fun personalPostsTabsCollectedListShowsThePostsCollected() {
        val (home, me) = signedInHome()
        val author = server.store.login("collected-author-device", "").second
        val post = server.store.createPost(author, null, "kept", "worth keeping", emptyList())
        try {
            // the post's page collects it: tap its collect mark (again while the sign-in renews its token) until the server holds it
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            // Opens the post's detail page; the queue was drained just before so the next started
            // intent is this one.
            app.launch.PostsDetailLauncher.open(game.hero.ui.holder.impl.detail.posts.PostsDetailArgs.Normal(post.id))
            val page = Robolectric.buildActivity(game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity::class.java,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
            // Waits until the post's own content is shown before tapping collect.
            waitFor("the post's page") { page.findViewById<TextView>(R.id.tvPostsDetailContent)!!.text.toString() == "worth keeping" }
            var taps = 0
            waitFor("the collect on the server") {
                // Taps collect on polls 1, 16, 31 and so on until the server's collected set for
                // this user holds the post.
                post.id in me.collectedPosts || run { if (taps++ % 15 == 0) page.findViewById<android.view.View>(R.id.ivPostsDetailCollect)!!.performClick(); false }
            }
            // Each poll sets the pager to page 5, then checks that the posts tab's collect button
            // exists.
            waitFor("the posts tab") { tabModels(home, 5).let { home.findViewById<TextView>(R.id.btnHomeTalteTorTabCollect) != null } }
            home.findViewById<TextView>(R.id.btnHomeTalteTorTabCollect)!!.performClick()
            val contents = { models(home).filterIsInstance<game.hero.ui.element.traditional.page.home.square.item.SquareItemModel>().map { it.item.postsInfo.content } }
            // Each poll may refresh the lists; the kept post's content must appear among the rows.
            waitFor("the collected post's row") { reloadLists(home); "worth keeping" in contents() }
        } finally { me.collectedPosts.clear(); server.store.posts.remove(post.id) }
    }

    @Test
    fun personalPostsTabsRepliesListShowsOnesRepliesUnderTheirPosts() {
        val (home, me) = signedInHome()
        val author = server.store.login("replied-author-device", "").second
        val post = server.store.createPost(author, null, "asked", "what do you think", emptyList())
        // A comment by the signed-in user under another author's post, then one reply to it by
        // that author.
        val reply = server.store.comment(me, post.id, "nice one")
        // The reply makes the row's reply count 1, as asserted below.
        server.store.reply(author, reply.id, me.id, "thanks")
        try {
            // Page 5 of the personal pager is the posts tab; this waits for its reply button.
            waitFor("the posts tab") { tabModels(home, 5).let { home.findViewById<TextView>(R.id.btnHomeTalteTorTabReply) != null } }
            home.findViewById<TextView>(R.id.btnHomeTalteTorTabReply)!!.performClick()
            val rows = { models(home).filterIsInstance<game.hero.ui.element.traditional.page.home.personal.posts.PersonalReplyItemModel>().map { it.info } }
            waitFor("the reply's row") { reloadLists(home); rows().any { it.content == "nice one" } }
            // the row names the post it is under and counts the replies it got
            assertEquals(post.id to 1, rows().single { it.content == "nice one" }.let { it.postsId to it.replyCount })
            // a tap on the row opens that post
            val app = RuntimeEnvironment.getApplication()
            // Drains started intents so the one read after the row tap is the detail page's.
            while (shadowOf(app).nextStartedActivity != null) Unit
            // single requires exactly one list in the tree to hold reply models.
            val list = lists(home.window.decorView).single { rv -> (rv.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty()
                .any { it is game.hero.ui.element.traditional.page.home.personal.posts.PersonalReplyItemModel } }
            // Lays the list out on a 1080 by 1920 pixel area so its rows exist as views to tap;
            // OR-ing a size with EXACTLY builds an exact measure spec for that size.
            list.measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<game.hero.ui.element.traditional.page.home.personal.posts.RvItemPersonalReply>().first().performClick()
            // The post's arguments travel in the intent under the mavericks:arg key.
            val opened = shadowOf(app).nextStartedActivity!!.getParcelableExtra<game.hero.ui.holder.impl.detail.posts.PostsDetailArgs>("mavericks:arg")
            assertEquals(post.id, (opened as game.hero.ui.holder.impl.detail.posts.PostsDetailArgs.Normal).postsId)
        } finally { server.store.comments.values.removeIf { it.postId == post.id }; server.store.posts.remove(post.id) }
    }

    private fun postsTab(home: HomeActivity) {
        val contents = { tabModels(home, 5).filterIsInstance<game.hero.ui.element.traditional.page.home.square.item.SquareItemModel>().map { it.item.postsInfo.content } }
        waitFor("the posts' rows") { reloadLists(home); contents().containsAll(listOf("hello world", "good bye")) }
        // the tab's search box asks the server for the posts holding the words
        val input = home.findViewById<android.view.View>(R.id.vpHomeTalteTor)!!.findViewById<EditText>(R.id.etCommonSearchInput)!!
        // hello matches only the first of the two posts.
        input.setText("hello")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // After the search, the list must hold exactly the one matching post.
        waitFor("the post found") { contents() == listOf("hello world") }
    }

    @Test
    fun aReservedAppsShareSheetCancelsTheReservation() {
        val (home, me) = signedInHome()
        // Named Hero Saga, apart from the other tests' shelf apps, so the row below can be picked
        // by its label.
        val quest = server.shelf.add("cn", "RPG", "Hero Saga", released = false)
        val api = org.koin.core.context.GlobalContext.get().get<app.network.api.ApkApi>()
        waitFor("the reservation on the server") { runCatching { kotlinx.coroutines.runBlocking { api.subscribe(quest.id) } }; me.id in quest.reservedBy }
        // the tab's pager has no height under Robolectric: its list is laid out on a screen's size
        val more = { tabModels(home, 3); reloadLists(home); lists(home.window.decorView).firstOrNull { l -> (l.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            .any { it is reserve.PersonalReserveApkModel && it.apkInfo.label == "Hero Saga" } }
            ?.run { measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY); layout(0, 0, 1080, 1920); findViewById<android.view.View>(R.id.btnRvItemPersonalReserveApkMore) } }
        // Lists the view and all its descendants, depth first.
        fun all(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
        // Matches a share sheet row by its label child, or a plain Button by its own text, against
        // the resource's string.
        fun button(text: Int) = home.getString(text).let { t -> all(home.window.decorView).firstOrNull { it is game.hero.ui.element.traditional.page.dialog.share.RvItemShareDialogBottomBtn
            && it.findViewById<TextView>(R.id.tvRvItemDialogShareBtnTxt)!!.text.toString() == t || it is android.widget.Button && it.text.toString() == t } }
        // the row's more button opens the share sheet; its last button cancels the reservation, once confirmed
        waitFor("the reserved app's row") { more() != null }
        // Opens the share sheet for the reserved app's row.
        more()!!.performClick()
        waitFor("the share sheet") { button(R.string.string_common_reverse_cancel) != null }
        button(R.string.string_common_reverse_cancel)!!.performClick()
        waitFor("the confirm popup") { button(R.string.string_common_continue) != null }
        button(R.string.string_common_continue)!!.performClick()
        // The reservation must be gone from the server's reservedBy set for this user.
        waitFor("the reservation off the server") { me.id !in quest.reservedBy }
    }

    @Test
    fun aReservedAppsRowOpensItsPage() {
        val (home, me) = signedInHome()
        // A separate unreleased app, picked below by its label.
        val legend = server.shelf.add("cn", "RPG", "Hero Legend", released = false)
        val api = org.koin.core.context.GlobalContext.get().get<app.network.api.ApkApi>()
        waitFor("the reservation on the server") { runCatching { kotlinx.coroutines.runBlocking { api.subscribe(legend.id) } }; me.id in legend.reservedBy }
        // the tab's pager has no height under Robolectric: its list is laid out on a screen's size
        val row = { tabModels(home, 3); reloadLists(home); lists(home.window.decorView).firstOrNull { l -> (l.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            .any { it is reserve.PersonalReserveApkModel && it.apkInfo.label == "Hero Legend" } }
            ?.run { measure(1080 or android.view.View.MeasureSpec.EXACTLY, 1920 or android.view.View.MeasureSpec.EXACTLY); layout(0, 0, 1080, 1920); (0 until childCount).map { getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvRvItemPersonalReserveApkLabel)?.text?.toString() == "Hero Legend" } } }
        // Each poll re-selects page 3, may refresh, lays out the list and looks for the row view
        // whose label is Hero Legend.
        waitFor("the reserved app's row") { row() != null }
        val app = RuntimeEnvironment.getApplication()
        // Drains started intents so the one read after the tap is the row's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The tap goes to the row's background view.
        row()!!.findViewById<android.view.View>(R.id.bgRvItemPersonalReserveApk)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity!!
        // The row must open the official app detail page, and carry the app's id as its unique id.
        assertEquals(game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(game.hero.data.entity.apk.ApkUniqueId.Id(legend.id),
            opened.getParcelableExtra<game.hero.ui.holder.impl.detail.apk.official.OfficialApkDetailArgs>("mavericks:arg")!!.uniqueId)
    }

    @Test
    fun personalStockTabListsTheAppsUploaded() {
        val (home, me) = signedInHome()
        // Ownership makes the new app one of the signed-in user's uploads.
        server.store.addApp("Hero Upload", "game.hero.upload", "", 1).owner = me.id
        // Page 1 lists uploads; the set must be exactly Hero Upload with a Pass status and a count
        // of 0. A row with any other status maps to a null count and fails the match.
        waitFor("the uploaded app's row") { reloadLists(home); tabModels(home, 1).filterIsInstance<stock.model.PersonalStockApkModel>()
            .map { it.info.apkInfo.label to (it.info.status as? game.hero.data.entity.user.UserStockApkStatus.Pass)?.count }.toSet() == setOf("Hero Upload" to 0) }
    }

    @Test
    fun gradeBadgeOpensTheGradePageWithTheLevelAndTodaysTasks() {
        val (home, me) = signedInHome()
        // Three posts by the signed-in user, all dated today.
        repeat(3) { server.store.createPost(me, null, "post $it", "hi", emptyList()) }
        home.findViewById<android.view.View>(R.id.ivPersonalGrade)!!.performClick()
        val page = Robolectric.buildActivity(AlroDorActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // three posts today: 30 experience, in level 2 (20 to 100) by 12%
        waitFor("today's experience") { page.findViewById<TextView>(R.id.tvAlroDorTodayExperience)!!.text.toString() == "30" }
        // Level 2 runs from 20 to 100, so 30 is 10 of 80 into it, 12.5 percent, which the bar
        // holds as 12.
        assertEquals(12, page.findViewById<android.widget.ProgressBar>(R.id.pvAlroDorProgress)!!.progress)
        val tasks = { (page.findViewById<RecyclerView>(R.id.rvCommon)!!.adapter as com.airbnb.epoxy.EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<GradeHomeGrowTaskModel>().map { it.task().title to it.task().count } }
        // The task list must be exactly these three, in this order, with three posts and nothing
        // else.
        waitFor("today's tasks") { tasks() == listOf("Post" to 3, "Comment" to 0, "Album" to 0) }
    }

    /**
     * Counts calls to reloadLists; JUnit makes a new test instance for each test, so the count
     * starts at 0 in each test.
     */
    private var reloads = 0
    /** Reloads the page's lists now and then: a first load may meet the app's sign-in still renewing its token. */
    private fun reloadLists(page: androidx.fragment.app.FragmentActivity) {
        // Collects every fragment depth first, with the fragments nested in each one's child
        // manager.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Refreshes every paging fragment's view model on calls 1, 11, 21 and so on, since
        // reloads++ % 10 is 0 only then; the other calls do nothing.
        if (reloads++ % 10 == 0) all(page.supportFragmentManager).filterIsInstance<game.hero.ui.element.traditional.base.BasePagingFragment<*, *, *, *>>().forEach { it.viewModel.refresh() }
    }

    /** The personal tab, the last of the home tabs. */
    private fun ActivityController<HomeActivity>.personal() = apply { get().findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() } }
}
