/*
 * Binds toggleTopPosts2Square of one PostsDetailFragment as a Function0 that can be passed around
 * as a no-argument callback.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ToggleTopPosts2SquareRef(receiver: Any?) : FunctionReferenceImpl(0, receiver, PostsDetailFragment::class.java, "toggleTopPosts2Square", "toggleTopPosts2Square()V", 0), Function0<Unit> {
    override fun invoke() {
        callToggleTopPosts2Square()
    }

    /**
     * Each call casts the stored receiver, so a wrong type throws.
     */
    fun callToggleTopPosts2Square() {
        (receiver as PostsDetailFragment).toggleTopPosts2Square()
    }
}
