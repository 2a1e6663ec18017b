/*
 * Holds one TopPostsApkController and forwards each Boolean it receives to
 * toggleTopPosts2ApkDetail, acting as a one-argument callback.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.jvm.internal.FunctionReferenceImpl
import postsdetail.TopPostsApkController

internal class ToggleTopPosts2ApkDetailRef(receiver: Any?) : FunctionReferenceImpl(1, receiver, TopPostsApkController::class.java, "toggleTopPosts2ApkDetail", "toggleTopPosts2ApkDetail(Z)V", 0), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        callToggleTopPosts2ApkDetail(value)
    }

    /**
     * The receiver stored at construction is cast on every call, and a non-controller receiver
     * throws here.
     */
    fun callToggleTopPosts2ApkDetail(value: Boolean) {
        (receiver as TopPostsApkController).toggleTopPosts2ApkDetail(value)
    }
}
