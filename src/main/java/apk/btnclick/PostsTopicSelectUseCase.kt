package apk.btnclick

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import personal.ErrorLogger
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.compose.base.activity.BaseActivity
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import game.hero.ui.element.traditional.page.dialog.topic.select.rv.CreatePostsTopicSelectDialog
import i8.a_2
import kotlinx.coroutines.launch
import topic.CourseEditorState
import topic.CourseEditorViewModel

/**
 * Shows the topic picker once a topic list is available and passes the confirmed selection to
 * confirmBlock.
 */
class PostsTopicSelectUseCase(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val mavericksView: MavericksView,
    private val viewModel: CourseEditorViewModel,
    private val confirmBlock: (List<KeyValue>) -> Unit,
) {
    constructor(
        activity: BaseActivity,
        viewModel: CourseEditorViewModel,
        confirmBlock: (List<KeyValue>) -> Unit,
    ) : this(
        context = activity,
        lifecycleOwner = activity,
        mavericksView = activity,
        viewModel = viewModel,
        confirmBlock = confirmBlock,
    )

    constructor(
        fragment: BaseFragment,
        viewModel: CourseEditorViewModel,
        confirmBlock: (List<KeyValue>) -> Unit,
    ) : this(
        context = fragment.requireContext(),
        lifecycleOwner = fragment,
        mavericksView = fragment,
        viewModel = viewModel,
        confirmBlock = confirmBlock,
    )

    private fun showTopicDialog(
        curList: List<KeyValue>,
        topicList: List<KeyValue>,
    ) {
        val dialog = CreatePostsTopicSelectDialog(
            context = context,
            initData = curList,
            topicList = topicList,
            confirm = confirmBlock
        )
        a_2.a_3(context)
            .t(true)
            .g(dialog)
            .O()
    }

    /**
     * Call before startSelect; otherwise a topic list loaded on demand has no observer to open the
     * dialog.
     */
    fun bind() {
        with(mavericksView) {
            // uniqueOnly() opens the dialog once per distinct loadTopicAsync result, not again on
            // re-subscription.
            viewModel.onAsync(
                CourseEditorState::loadTopicAsync,
                uniqueOnly(),
                onFail = {
                    ErrorLogger.showError(throwable = it, context = context)
                },
                onSuccess = {
                    val curState = viewModel.q()
                    showTopicDialog(curState.selectedTopics, it)
                }
            )
        }
    }

    fun startSelect(curList: List<KeyValue>, searchKey: String?, isLoadMore: Boolean) {
        lifecycleOwner.lifecycleScope.launch {
            val curState = viewModel.q()
            // Reuse the already loaded topics; otherwise request them and let bind() show the dialog
            val topicList = curState.loadTopicAsync()
            if (topicList != null) {
                showTopicDialog(curList, topicList)
            } else {
                // searchKey and isLoadMore are used only on this path.
                viewModel.loadTopics(curList, searchKey, isLoadMore)
            }
        }
    }
}
