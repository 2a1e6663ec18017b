/*
 * Forwards publish input, with the fragment's posts id, to its publisher.
 */
package game.hero.ui.element.traditional.page.detail.posts

import android.net.Uri

internal class PublishCallback(private val fragment: PostsDetailFragment) : (String, String?, Uri?) -> Unit {
    /**
     * args.id is read on each call, so the id current at publish time is used.
     */
    override fun invoke(content: String, content2: String?, adImg: Uri?) {
        fragment.publisher.publish(fragment.args.id, content, content2, adImg)
    }
}
