/*
 * Exercises three feed view models of the square, LanriVexRecommendVM, LanriVexTypeListVM and
 * LanriVexFollowVM, directly with the Koin container and without any screen. Each test adds users,
 * apps and posts to the class's ApiServer, starts a load, polls the Mavericks state with await
 * until its paging data is Success, then compares post ids. The three tests share the server, so
 * posts from one test stay on it for the tests that run after it.
 */
package square

import android.os.Looper
import app.home.square.LanriVexRecommendUiState
import app.home.square.LanriVexRecommendVM
import app.home.squaretype.LanriVexTypeListUS
import app.home.squaretype.LanriVexTypeListVM
import app.square2.FeedItem
import app.square.FeedItem as FollowItem
import home.square.follow.LanriVexFollowUS
import home.square.follow.LanriVexFollowVM
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import game.hero.data.entity.common.KeyValue
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** The square's feeds through their view models and SquareRepositoryImpl, from the stand-in server's posts. */
@RunWith(RobolectricTestRunner::class)
class SquareFeedTest {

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
     * The first read idles the main looper before taking Koin's global container.
     */
    private val koin by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get() }

    /**
     * Runs up to 500 rounds of idling, reading the state with withState and sleeping 20 ms; the
     * error shows the last state seen.
     */
    private fun <S : MavericksState> await(vm: MavericksViewModel<S>, cond: (S) -> Boolean): S {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(vm) { it }
            if (cond(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("state never came: " + withState(vm) { it })
    }

    @Test
    fun recommendListsPostsByLikesWithBoardsNoticesAndSearch() {
        // Reading koin here forces the lazy setup before any view model is built.
        val k = koin
        val store = server.store
        val author = store.login("dev-a", "android").second
        val game = store.addApp("Dragon Quest", "com.dq", "rpg", 0)
        val quiet = store.createPost(author, null, "", "first post", emptyList())
        val liked = store.createPost(author, game.id, "", "dragon tips", listOf("rpg"))
        // One like puts this post ahead of quiet, which has none.
        liked.likes += "someone"
        val vm = LanriVexRecommendVM(k, LanriVexRecommendUiState())
        vm.load()
        val s = await(vm) { it.pagingData.asyncState is Success }
        // The most liked first; the boards are the apps that have posts; the notice board's text.
        val ids = s.pagingData.items.map { (it as FeedItem.PostsInfo).postsInfo.postsId }
        assertEquals(liked.id, ids.first())
        // quiet has no app and no likes, yet it stays in the feed.
        assertTrue(quiet.id in ids)
        assertEquals("Dragon Quest", (s.pagingData.items[0] as FeedItem.PostsInfo).postsInfo.apkInfo?.label)
        // orEmpty makes a missing board list fail the check instead of throwing.
        assertTrue(s.bbsList.orEmpty().any { it.label == "Dragon Quest" })
        assertEquals(listOf("Welcome"), s.noticeList?.map { it.text })

        vm.search("first")
        // Waiting on searchWords as well keeps the earlier Success of the unfiltered feed from
        // ending the wait.
        val found = await(vm) { it.searchWords == "first" && it.pagingData.asyncState is Success }
        // Only quiet contains first; dragon tips is left out.
        assertEquals(listOf(quiet.id), found.pagingData.items.map { (it as FeedItem.PostsInfo).postsInfo.postsId })
    }

    @Test
    fun typePageListsThePostsAboutAppsOfItsType() {
        val k = koin
        val store = server.store
        val author = store.login("dev-b", "android").second
        val tool = store.addApp("Tool Box", "com.tool", "tools", 1)
        val post = store.createPost(author, tool.id, "", "a handy tool", emptyList())
        store.createPost(author, null, "", "no app", emptyList())
        // The expected result holds only the Tool Box post. The post with no app is left out, and
        // so are posts from other tests on the shared server, such as the one on Dragon Quest if
        // that test ran first.
        val vm = LanriVexTypeListVM(k, LanriVexTypeListUS(), KeyValue("1", "Tools"))
        vm.refresh()
        val s = await(vm) { it.pagingData.asyncState is Success }
        assertEquals(listOf(post.id), s.pagingData.items.map { it.postsId })
    }

    @Test
    fun followPageOffersUsersToFollowThenTheirPosts() {
        val k = koin
        val other = server.store.login("dev-c", "android").second
        val post = server.store.createPost(other, null, "", "follow me", emptyList())
        val vm = LanriVexFollowVM(k, LanriVexFollowUS())
        vm.load()
        val s = await(vm) { it.pagingData.asyncState is Success }
        // Before following, the feed is expected to offer the new user with their post attached.
        val user = s.pagingData.items.filterIsInstance<FollowItem.UserItem>().first { it.userInfo.userId == other.id }
        assertEquals(post.id, user.postsInfo?.postsId)
        vm.toggleFollowUser(other.id)
        // Waits for the follow request to finish before checking the server.
        await(vm) { it.followAsync is Success }
        // fans reads the server's side: the other user now has at least one follower.
        assertTrue(server.store.fans(other.id).isNotEmpty())
        vm.refresh()
        // all is true on an empty list, so an empty Success also ends this wait; the next
        // assertion then fails on it.
        val followed = await(vm) { it.pagingData.asyncState is Success && it.pagingData.items.all { i -> i is FollowItem.PostsItem } }
        // Only the followed user's post is expected, and dev-c has just one.
        assertEquals(listOf(post.id), followed.pagingData.items.map { (it as FollowItem.PostsItem).postsInfo.postsId })
    }
}
