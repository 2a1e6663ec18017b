/*
 * Opens the posts detail page, forwarding the caller's PostsDetailArgs to PostsDetailActivity
 * unchanged.
 */
package app.launch

import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs

object PostsDetailLauncher {
    fun open(args: PostsDetailArgs) {
        PostsDetailActivity.open(args)
    }
}
