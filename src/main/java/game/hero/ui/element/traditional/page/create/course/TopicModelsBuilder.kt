/*
 * Fills an EpoxyController with one CreateCourseTopicModel per KeyValue in the captured list, in
 * list order. A click on a model reads that model's info back and passes it to selectTopic on the
 * fragment's view model.
 */
package game.hero.ui.element.traditional.page.create.course

import android.view.View
import com.airbnb.epoxy.EpoxyController
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.page.create.course.rv.RvItemCreateCourseTopic
import itemmodels.CreateCourseTopicModel

internal class TopicModelsBuilder(
    private val topics: List<KeyValue>,
    private val fragment: CreateCourseFragment
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        buildModels(controller)
    }


    private fun buildModels(withModels: EpoxyController) {
        val topics = topics
        for (t in topics) {
            val model = CreateCourseTopicModel()
            // The entry's key becomes the Epoxy model id, which should be unique per build, so
            // duplicate keys in topics would give clashing ids.
            model.id(t.key)
            model.info(t)
            model.clickListener { clickedModel, topic, view, position ->
                onTopicClicked(
                    fragment,
                    clickedModel,
                    topic,
                    view,
                    position
                )
            }
            withModels.add(model)
        }
    }

    private fun onTopicClicked(
        fragment: CreateCourseFragment,
        model: CreateCourseTopicModel,
        topic: RvItemCreateCourseTopic,
        view: View,
        i: Int
    ) {
        // Selects the KeyValue bound to the clicked model through info(), fetching the view model
        // from the fragment at click time rather than at build time.
        CreateCourseFragment.getViewModelOf(fragment).selectTopic(model.info())
    }
}
