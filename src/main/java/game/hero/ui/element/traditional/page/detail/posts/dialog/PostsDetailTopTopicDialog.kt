/*
 * Shows a bottom sheet grid of topics and redraws it from a flow each time the flow emits a
 * different list. onCreate wires the close button and sets up a four-column grid with spacing. It
 * then starts collecting the flow in the dialog's lifecycleScope, so collection ends with that
 * lifecycle. Each tap passes the tapped model's top state and topic key to toggleTopTopicBlock.
 * The sheet keeps no topic state of its own, so any new highlight comes only from a later emission
 * of the flow.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import divider.DividerUtil
import entity.KeyValueFlag
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogPostsDetailTopTopicBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.detail.posts.item.postsDetailTopTopicItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 帖子详情-置顶话题
 */
@SuppressLint("ViewConstructor")
class PostsDetailTopTopicDialog(
    context: Context,
    private val topTopicListFlow: Flow<List<KeyValueFlag<KeyValue, Boolean>>>,
    private val toggleTopTopicBlock: (isTop: Boolean, id: String) -> Unit
) : BaseBottomDialog<DialogPostsDetailTopTopicBinding>(context) {


    /**
     * requireContext throws if the fragment is not attached when the sheet is built.
     */
    constructor(
        fragment: Fragment,
        topTopicListFlow: Flow<List<KeyValueFlag<KeyValue, Boolean>>>,
        toggleTopTopicBlock: (isTop: Boolean, id: String) -> Unit
    ) : this(
        fragment.requireContext(),
        topTopicListFlow,
        toggleTopTopicBlock
    )

    override val layoutRes: Int = R.layout.dialog_posts_detail_top_topic

    override fun bindView(view: View): DialogPostsDetailTopTopicBinding {
        return DialogPostsDetailTopTopicBinding.bind(view)
    }

    /**
     * Rebuilds the whole model list on each call. Item ids come from topic.key.key, so keys should
     * be unique within one list, and topic.flag alone decides the highlight.
     */
    private fun renderTopics(topics: List<KeyValueFlag<KeyValue, Boolean>>) {
        viewBinding.rvPostsDetailTopTopic.withModels {
            topics.forEach { topic ->
                postsDetailTopTopicItem {
                    id(topic.key.key)
                    topic(topic.key)
                    isHighlighted(topic.flag)
                    topicClick { model, _, _, _ ->
                        toggleTopTopicBlock.invoke(model.isTop(), model.info().key)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        viewBinding.btnPostsDetailTopTopicClose.setClickAction { dismiss() }

        val spanCount = 4
        viewBinding.rvPostsDetailTopTopic.setLayoutManager(GridLayoutManager(context, spanCount))

        val grid = DividerUtil.builder(context).asSpace().size(22, 3).build()
        grid.addTo(viewBinding.rvPostsDetailTopTopic)

        // distinctUntilChanged drops an emission equal to the previous list, which avoids
        // rebuilding identical models.
        topTopicListFlow.distinctUntilChanged().onEach { renderTopics(it) }.launchIn(lifecycleScope)
    }
}
