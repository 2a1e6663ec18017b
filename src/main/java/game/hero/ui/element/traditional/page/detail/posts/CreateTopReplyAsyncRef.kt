/*
 * Property reference to PostsViewModel.createTopReplyAsync; get reads that Async from whichever
 * view model it is handed.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlin.jvm.internal.PropertyReference1Impl
import posts.PostsViewModel

internal object CreateTopReplyAsyncRef : PropertyReference1Impl(PostsViewModel::class.java, "createTopReplyAsync", "getCreateTopReplyAsync()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        // A null or non-PostsViewModel receiver makes this cast throw.
        return (receiver as PostsViewModel).createTopReplyAsync
    }
}
