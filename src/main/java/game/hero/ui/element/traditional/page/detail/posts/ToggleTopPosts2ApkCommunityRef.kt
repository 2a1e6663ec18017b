/*
 * Binds toggleTopPosts2ApkCommunity of one TopPostsApkController as a Function1<Boolean, Unit>, so
 * callers can pass the toggle around as a Boolean callback.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.jvm.internal.FunctionReferenceImpl
import postsdetail.TopPostsApkController

internal class ToggleTopPosts2ApkCommunityRef(receiver: Any?) : FunctionReferenceImpl(1, receiver, TopPostsApkController::class.java, "toggleTopPosts2ApkCommunity", "toggleTopPosts2ApkCommunity(Z)V", 0), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        callToggleTopPosts2ApkCommunity(value)
    }

    /**
     * The flag reaches the controller unchanged; any receiver other than a TopPostsApkController
     * makes the cast throw.
     */
    fun callToggleTopPosts2ApkCommunity(value: Boolean) {
        (receiver as TopPostsApkController).toggleTopPosts2ApkCommunity(value)
    }
}
