/*
 * Lets the user pick a group auto-join level and save it. invalidate rebuilds the list from the
 * view model state on each render, and clicking a row calls setCurLevel, so the next render moves
 * the check mark. The Save button calls postSave, and the postResultAsync subscription set up in
 * onCreate reports the outcome: an error goes to ErrorLogger, while success shows a toast and
 * finishes the activity.
 */
package game.hero.ui.element.traditional.page.chat.group.join

import android.os.Bundle
import android.view.View
import app.model.groupjoin.RvItemGroupAutoJoinModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragGroupAutoJoinBinding
import game.hero.ui.element.traditional.ext.setClickAction
import app.chat.groupjoin.GroupAutoJoinUS
import app.chat.groupjoin.GroupAutoJoinViewModel
import personal.ErrorLogger

class GroupAutoJoinFrag : BaseBindingFrag<FragGroupAutoJoinBinding>() {

    override val layoutRes: Int = R.layout.frag_group_auto_join

    private val viewModel: GroupAutoJoinViewModel by fragmentViewModel()

    override val viewBinding: FragGroupAutoJoinBinding by FragmentViewBindingDelegate(FragGroupAutoJoinBinding::class.java, this)

    override fun invalidate() = withState(viewModel) { state ->
        viewBinding.rvGroupAutoJoin.setModels(state.levelList.map {
            // Each level is converted with toInt and used as both the model id and the shown
            // level, so levels must be distinct for ids to be unique. With levelList 1, 3, 5 and
            // curLevel 3, only the middle row is checked.
            val level = it.toInt()
            RvItemGroupAutoJoinModel()
                .setIds(level)
                .setLevel(level)
                .setChecked(state.curLevel == level)
                .setClickListener { model, _, _, _ ->
                    viewModel.setCurLevel(model.level)
                }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reacts once to each result of the save request
        viewModel.onAsync(GroupAutoJoinUS::postResultAsync,
            uniqueOnly(),
            { err -> ErrorLogger.showError(err, this@GroupAutoJoinFrag) },
            {
                // After a successful save, the hosting activity is finished if the fragment is
                // still attached; otherwise activity is null and nothing closes.
                ToastUtils.showShort(R.string.string_group_clean_save_success)
                activity?.finish()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_group_auto_join)
        viewBinding.btnGroupAutoJoinSave.setClickAction {
            // The outcome of the save arrives through postResultAsync and is handled by the
            // subscription registered in onCreate.
            viewModel.postSave()
        }
    }
}
