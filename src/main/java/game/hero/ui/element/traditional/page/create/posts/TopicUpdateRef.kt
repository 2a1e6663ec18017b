/*
 * Callback that forwards a list of KeyValue topics to setKeyValues on the CreatePostsPresenter it
 * was built with.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.impl.create.posts.CreatePostsPresenter

internal class TopicUpdateRef(
    private val presenter: CreatePostsPresenter,
) : (List<KeyValue>) -> Unit {
    override fun invoke(keyValues: List<KeyValue>) {
        presenter.setKeyValues(keyValues)
    }
}
