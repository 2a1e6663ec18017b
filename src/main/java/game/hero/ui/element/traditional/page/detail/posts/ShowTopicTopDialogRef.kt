/*
 * Binds showTopicTopDialog of the PostsDetailFragment given at construction as a plain no-argument
 * callback.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowTopicTopDialogRef(receiver: Any?) : FunctionReferenceImpl(0, receiver, PostsDetailFragment::class.java, "showTopicTopDialog", "showTopicTopDialog()V", 0), Function0<Unit> {
    override fun invoke() {
        callShowTopicTopDialog()
    }

    /**
     * Casting happens per call, so a receiver of the wrong type throws only when invoked.
     */
    fun callShowTopicTopDialog() {
        (receiver as PostsDetailFragment).showTopicTopDialog()
    }
}
