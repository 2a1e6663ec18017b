/*
 * Click callback that opens the posts detail screen in its Normal mode for the id of the post
 * shared in the message.
 */
package chat.home.items

import app.launch.PostsDetailLauncher
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs

internal class PostsDetailNavigation(
    private val message: ChatMessage.PostsShareMessage
) : () -> Unit {
    override fun invoke() {
        val normal = PostsDetailArgs.Normal(
            postsId = message.postsInfo.id
        )
        PostsDetailLauncher.open(args = normal)
    }
}
