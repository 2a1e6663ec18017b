/*
 * Binds deleteHidePosts of one PostsDetailFragment as a Function1<Boolean, Unit>, passing the flag
 * through unchanged.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The leading 1 is the arity, matching Function1 and the single Boolean in the (Z)V signature.
 */
internal class DeleteHidePostsRef(receiver: Any?) : FunctionReferenceImpl(1, receiver, PostsDetailFragment::class.java, "deleteHidePosts", "deleteHidePosts(Z)V", 0), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        callDeleteHidePosts(value)
    }

    /**
     * The receiver cast runs on every call.
     */
    fun callDeleteHidePosts(value: Boolean) {
        (receiver as PostsDetailFragment).deleteHidePosts(value)
    }
}
