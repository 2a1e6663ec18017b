/*
 * Builds one PostsTopicModel per KeyValue and adds each to the given EpoxyController in list
 * order, and clicking a model sets that model's KeyValue on the fragment's view model.
 */
package game.hero.ui.element.traditional.page.create.posts

import com.airbnb.epoxy.EpoxyController
import game.hero.data.entity.common.KeyValue
import app.posts.models.PostsTopicModel

internal class TopicModelsBuilder(
    private val keyValues: List<KeyValue>,
    private val fragment: CreatePostsFragment,
) : (EpoxyController) -> Unit {
    override fun invoke(
        controller: EpoxyController,
    ) {
        keyValues.forEach { keyValue ->
            PostsTopicModel().apply {
                // The key becomes the Epoxy model id, so keys must not repeat within one
                // controller.
                setId(keyValue.key)
                setInfo(keyValue)
                setClick(
                    { model, parentView, clickedView, position ->
                        fragment.peekViewModel().setKeyValue(model.info)
                    },
                )
            }.also(controller::add)
        }
    }
}
