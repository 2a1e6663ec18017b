/*
 * Shows the conversations a shared item can be sent to, and sends it on request. invalidate
 * rebuilds the list from Share2ImViewModel state each time it runs, disabling the share button for
 * sessions already in successSet. A row click opens that chat, and a share click passes the
 * session with the ImShare args to startShare. onViewCreated sets the title, toggles the search
 * bar from the conversation count and binds the search field to the same view model.
 */
package game.hero.ui.element.traditional.page.share.im

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import personal.MediaEditorHelper
import app.launch.ChatHomeLauncher
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import game.hero.lib.im.entity.ImShare
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentShareToImBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.collectIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import share.model.RvItemShareToImModel
import ui.share.im.Share2ImViewModel

class ShareToImFragment : BaseBindingFrag<FragmentShareToImBinding>() {

    /**
     * Scoped to the activity, so the state outlives this fragment's view and is shared with
     * anything else in that activity.
     */
    private val viewModel: Share2ImViewModel by activityViewModel()
    override val layoutResId: Int = R.layout.fragment_share_to_im
    override val viewBinding: FragmentShareToImBinding by FragmentViewBindingDelegate(FragmentShareToImBinding::class.java, this)
    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)
    private val args: ImShare by args()

    override fun invalidate() {
        withState(viewModel) { state ->
            viewBinding.rvShareToIm.withModels {
                state.list.forEach { item ->
                    val enable = !state.successSet.contains(item.info.sessionId)
                    RvItemShareToImModel().let { model ->
                        model.setKey(item.info.sessionId)
                        model.setConversation(item)
                        model.setCanShare(enable)
                        model.setClick { clickedModel, _, _, _ ->
                            ChatHomeLauncher.openSession(clickedModel.conversation.info.session)
                        }
                        model.setShareClick { clickedModel, _, _, _ ->
                            viewModel.startShare(clickedModel.conversation.info.session, args)
                        }
                        add(model)
                    }

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_share_to_im_title)
        // The search bar is only shown when there are more than ten conversations
        viewModel.stateFlow
            .map { state -> state.conversationList.size > 10 }
            .distinctUntilChanged()
            .onEach { hasManyItemsFlow ->
                viewBinding.spaceHolderSearch.isVisible = hasManyItemsFlow
                searchBinding.flowCommonSearch.isGone = !hasManyItemsFlow
            }
            .collectIn(viewLifecycleOwner)
        MediaEditorHelper.bindSearchInput(
            searchBinding.etCommonSearchInput,
            null,
            false,
            null,
            viewModel,
            viewLifecycleOwner.lifecycleScope
        )
    }
}
