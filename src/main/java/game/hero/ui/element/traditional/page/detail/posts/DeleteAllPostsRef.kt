/*
 * Wraps deleteAllPosts of one PostsDetailFragment as a no-argument Function0, so invoking it runs
 * that fragment's method.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteAllPostsRef(receiver: Any?) : FunctionReferenceImpl(0, receiver, PostsDetailFragment::class.java, "deleteAllPosts", "deleteAllPosts()V", 0), Function0<Unit> {
    override fun invoke() {
        callDeleteAllPosts()
    }

    /**
     * The receiver fixed at construction is cast on each call, so a wrong type fails only here.
     */
    fun callDeleteAllPosts() {
        (receiver as PostsDetailFragment).deleteAllPosts()
    }
}
