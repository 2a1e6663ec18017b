/*
 * Opens a topic selection dialog for a post and loads the topic list through PostsTopicSelectVM
 * only when the state does not already hold one. startSelect reads the state and either shows the
 * dialog at once or asks the view model to load. bind subscribes to the load result and shows the
 * dialog when it succeeds, so bind must have been called for the loading path to show anything.
 * The chosen topics reach the caller through confirmBlock, which is handed to the dialog
 * unchanged.
 */
package apk.btnclick

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import personal.ErrorLogger
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import game.hero.ui.element.traditional.page.dialog.topic.select.rv.CreatePostsTopicSelectDialog
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import game.hero.ui.holder.impl.topic.posts.PostsTopicSelectState
import game.hero.ui.holder.impl.topic.posts.PostsTopicSelectVM

class PostsTopicSelectUseCase(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val mavericksView: MavericksView,
    private val viewModel: PostsTopicSelectVM,
    private val confirmBlock: (List<KeyValue>) -> Unit,
) {
    /**
     * An activity serves as the context, the lifecycle owner and the Mavericks view at once.
     */
    constructor(
        activity: BaseParcelableActivity<*, *>,
        viewModel: PostsTopicSelectVM,
        confirmBlock: (List<KeyValue>) -> Unit,
    ) : this(
        context = activity,
        lifecycleOwner = activity,
        mavericksView = activity,
        viewModel = viewModel,
        confirmBlock = confirmBlock,
    )

    /**
     * requireContext throws if the fragment is not attached, so this must only be built after
     * attachment.
     */
    constructor(
        fragment: BaseFragment,
        viewModel: PostsTopicSelectVM,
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
        // The dialog starts with curList as its preselected topics and calls confirmBlock with the
        // confirmed selection.
        val dialog = CreatePostsTopicSelectDialog(
            context = context,
            initData = curList,
            topicList = topicList,
            confirm = confirmBlock
        )
        XPopup.Builder(context)
            .asCustom(dialog)
            .show()
    }

    fun bind() {
        with(mavericksView) {
            // uniqueOnly keeps an unchanged result from being delivered again when the
            // subscription restarts, so the same load does not reopen the dialog. On success the
            // preselection comes from the state's curList, not from the list passed to
            // startSelect.
            viewModel.onAsync(
                PostsTopicSelectState::loadTopicAsync,
                uniqueOnly(),
                onFail = {
                    ErrorLogger.showError(throwable = it, context = context)
                },
                onSuccess = {
                    val curState = viewModel.awaitState()
                    showTopicDialog(curState.curList, it)
                }
            )
        }
    }

    /**
     * Runs in the lifecycle owner's scope, so the work is cancelled with it; searchKey and
     * isLoadMore are only forwarded to loadTopics.
     */
    fun startSelect(curList: List<KeyValue>, searchKey: String?, isLoadMore: Boolean) {
        lifecycleOwner.lifecycleScope.launch {
            val curState = viewModel.awaitState()
            // Reuse the already loaded topics; otherwise request them and let bind() show the dialog
            val topicList = curState.loadTopicAsync()
            // Null covers any state whose async holds no list yet, such as before the first load
            // has finished.
            if (topicList != null) {
                showTopicDialog(curList, topicList)
            } else {
                viewModel.loadTopics(curList, searchKey, isLoadMore)
            }
        }
    }
}
