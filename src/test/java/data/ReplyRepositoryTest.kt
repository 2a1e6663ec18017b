/*
 * Exercises comments and replies on posts through the app's repositories against a local
 * ApiServer, whose store each test seeds and then reads. Every test signs in through
 * AuthRepositoryImpl first. Posts are created straight in the store under that user, so only the
 * call under test goes through the app. Besides ReplyRepositoryImpl, it covers pinning with
 * TopRepositoryImpl, the like ranking with RankRepositoryImpl and the interaction log from
 * ImChatRepository. The log merges each new page with the list the caller passes in
 * PagingRequestParam.
 */
package data

import android.os.Looper
import apk.paging.PagingRequestParam
import app.rank.RankUserItem
import game.hero.data.entity.rank.user.RankUserType
import app.chat.data.ImChatRepository
import app.chat.model.ListFilter
import app.error.ApiException
import interaction.InteractiveType
import app.message.repository.AuthRepositoryImpl
import app.message.repository.RankRepositoryImpl
import app.message.repository.ReplyRepositoryImpl
import app.message.repository.TopRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** A post's replies through ReplyRepositoryImpl: comment, replies, their pages, delete, errors; the message log's pages of them. */
@RunWith(RobolectricTestRunner::class)
class ReplyRepositoryTest {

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

    private val koin by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get() }

    @Test
    fun commentRepliesAndTheirPages() = runBlocking {
        val me = AuthRepositoryImpl(koin).observeFeed().first()
        val post = server.store.createPost(server.store.users.getValue(me.userId), null, "", "hello", emptyList())
        val repo = ReplyRepositoryImpl(koin)

        // The post belongs to the signed-in user, so the new comment is expected to be both
        // isMaster and deletable.
        val top = repo.addComment(post.id, "first!", null, null).first()
        assertEquals(me.userId, top.userInfo.userId)
        assertTrue(top.isMaster && top.permission.canDelete)
        // The server's id of the comment, which the replies below need as their parent.
        val topId = server.store.topComments(post.id).single().id
        // Adds three replies, r0, r1 and r2. Only r2 names the user as the one replied to, and
        // that comes back as replyUserInfo below.
        for (i in 0..2) repo.addSubReply(post.id, "r$i", topId, null, if (i == 2) me.userId else null).first()

        // Pages of two: the first has more; the second is merged after the first, and is the last.
        val first = repo.loadReplies(post.id, topId, PagingRequestParam(1, 2, emptyList(), null)).first()
        assertTrue(first.hasMore)
        // The first page's items are passed as the list the second page is merged after, so the
        // result holds all three replies.
        val all = repo.loadReplies(post.id, topId, PagingRequestParam(2, 2, first.list, null)).first()
        assertFalse(all.hasMore)
        assertEquals(listOf("r0", "r1", "r2"), all.list.map { it.content })
        assertEquals(null, all.list[0].replyUserInfo)
        assertEquals(me.userId, all.list[2].replyUserInfo?.userId)

        // Deleting r0 by its commentId leaves two replies under the comment on the server.
        repo.deleteReply(all.list[0].commentId).first()
        assertEquals(2, server.store.replies(topId).size)
    }

    @Test
    fun postAuthorPinsAComment() = runBlocking {
        val me = AuthRepositoryImpl(koin).observeFeed().first()
        val post = server.store.createPost(server.store.users.getValue(me.userId), null, "", "pin", emptyList())
        ReplyRepositoryImpl(koin).addComment(post.id, "pin me", null, null).first()
        val commentId = server.store.topComments(post.id).single().id
        // The flow tells the new state: not pinned before, so pinned now.
        assertTrue(TopRepositoryImpl(koin).setCommentTop(commentId, false).first())
        // The store keeps pins under "0:" followed by the post id.
        assertTrue(commentId in server.store.pins.getValue("0:${post.id}"))
        // Passing true, the current pinned state, unpins the comment, and the flow gives false.
        assertFalse(TopRepositoryImpl(koin).setCommentTop(commentId, true).first())
    }

    @Test
    fun likedPostsRankTheirAuthor() = runBlocking {
        val me = AuthRepositoryImpl(koin).observeFeed().first()
        // One like, from the id "fan", on the user's post.
        server.store.createPost(server.store.users.getValue(me.userId), null, "", "liked", emptyList()).likes += "fan"
        val board = RankRepositoryImpl(koin).listUsersByType(RankUserType.Like).first()
        assertEquals(me.userId, board.first().userInfo.userId)
        // The ranking's number for the entry is its like count, 1 here.
        assertEquals(RankUserItem.NumberType.LikeCount(1), board.first().numberType)
    }

    @Test
    fun messageLogPagesDropWhatAnEarlierPageHeldAndEndOnAnEmptyOne() = runBlocking {
        val me = AuthRepositoryImpl(koin).observeFeed().first()
        // A second account, signed in from another device id; the second element of the pair is
        // the user that comment() takes as author.
        val fan = server.store.login("fan-device", "android").second
        val post = server.store.createPost(server.store.users.getValue(me.userId), null, "", "log", emptyList())
        // Adds a comment by that account and rewrites its createdAt, so the log's order is fixed,
        // with the newest first.
        fun comment(text: String, at: Long) = server.store.comment(fan, post.id, text).let { server.store.comments[it.id] = it.copy(createdAt = at) }
        // Times 300, 200 and 100 put the log in the order c1, c2, c3.
        comment("c1", 300); comment("c2", 200); comment("c3", 100)
        val log = koin.get<ImChatRepository>()
        // Every entry here is a Comment, so the cast gives its text.
        fun texts(list: List<interaction.InteractiveInfo>) = list.map { (it.type as InteractiveType.Comment).text }

        // Page 1 with size 2 holds c1 and c2.
        val first = log.loadInteractiveList(ListFilter.All, PagingRequestParam(1, 2, emptyList(), null)).first()
        assertEquals(listOf("c1", "c2"), texts(first.list))
        // A newer comment shifts the server's pages: page 2 starts with c2 again, which the merge keeps once.
        comment("c0", 400)
        // With c0 at 400 now first, the server's page 2 is c2, c3. c2 is already in first.list, so
        // the merge adds only c3.
        val second = log.loadInteractiveList(ListFilter.All, PagingRequestParam(2, 2, first.list, null)).first()
        assertEquals(listOf("c1", "c2", "c3"), texts(second.list))
        // The page held two items, so more are still reported, although nothing follows c3.
        assertTrue(second.hasMore)
        // Only an empty page ends the list.
        val last = log.loadInteractiveList(ListFilter.All, PagingRequestParam(3, 2, second.list, null)).first()
        // Page 3 lies past the four comments, so it is empty, hasMore turns false and the list
        // stays as passed in.
        assertFalse(last.hasMore)
        assertEquals(second.list, last.list)
    }

    @Test
    fun serverRefusalBecomesApiException() = runBlocking {
        AuthRepositoryImpl(koin).observeFeed().first()
        // The post id "404" is not in the store, so the server refuses the comment.
        val error = runCatching { ReplyRepositoryImpl(koin).addComment("404", "x", null, null).first() }.exceptionOrNull()
        // The refusal arrives as the CodeException subtype of ApiException, with the server's text
        // in msg.
        assertTrue(error is ApiException.CodeException)
        assertEquals("post not found", (error as ApiException).msg)
    }
}
