/*
 * Shows a tabbed pager of selectable lists, a search bar and a strip of chosen items, and submits
 * the choice when the continue button is pressed. GroupPlusVM holds the state. Page swipes write
 * the tab index into it, invalidate redraws the tab and the button from it, and a flow of its
 * groupItems fills the chosen-items strip. When the confirm request succeeds, a toast is shown. In
 * create mode it then opens a session with the result and closes; otherwise it just closes.
 */
package game.hero.ui.element.traditional.page.chat.group.plus

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import flows.mapItems
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentGroupPlusBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.holder.impl.chat.group.plus.GroupPlusArgs
import game.hero.ui.holder.impl.chat.group.plus.GroupPlusState
import game.hero.ui.holder.impl.chat.group.plus.GroupPlusVM
import helper.MessageToaster
import helper.SearchBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.GroupSelectModel
import navigation.ChatNavigator

class GroupPlusFrag : BaseBindingFrag<FragmentGroupPlusBinding>() {

    override val layoutRes = R.layout.fragment_group_plus

    override val viewBinding by FragmentViewBindingDelegate(FragmentGroupPlusBinding::class.java, this)

    private val viewModel: GroupPlusVM by fragmentViewModel()

    private val args: GroupPlusArgs by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the fragment subscribes once per instance. uniqueOnly keeps
        // the same confirm result from firing the toast and navigation a second time when the view
        // is rebuilt.
        viewModel.onAsync(
            GroupPlusState::confirmAsync, uniqueOnly(), onFail = {
                MessageToaster.showError(it, this@GroupPlusFrag)
            }, onSuccess = {
                ToastUtils.t(R.string.string_group_plus_continue_success)
                if (args.isCreate()) {
                    // The success value of confirmAsync is what gets opened. Navigation starts
                    // before closePage, while this fragment is still attached.
                    ChatNavigator.openSession(this@GroupPlusFrag, it)
                    closePage()
                } else {
                    closePage()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the saved tab on both the tab layout and the pager. Animation is off, so a
        // returning screen shows the page directly instead of scrolling to it.
        viewLifecycleOwner.lifecycleScope.launch {
            val state = viewModel.awaitState()
            val i = state.tabIndex
            viewBinding.tlGroupPlus.setCurrentItem(i, false, false)
            viewBinding.vpGroupPlus.setCurrentItem(i, false)
        }
        val titleR = if (args.isCreate()) {
            R.string.string_group_plus_title1
        } else {
            R.string.string_group_plus_title2
        }
        topBarViewBinding.tvCommonTopBarTitle.setText(titleR)
        SearchBarHelper.bindSearch(
            viewBinding.etGroupPlusSearch,
            null,
            false,
            null,
            false,
            null,
            viewModel.searchText(),
            viewModel::updateInput,
            viewModel::confirmSearch,
            viewLifecycleOwner.lifecycleScope
        )
        // Every page change is pushed into the view model. invalidate then mirrors that tabIndex
        // back onto the tab layout.
        viewBinding.vpGroupPlus.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.selectTab(position)
            }
        })
        // Each page is built for args.groupId.
        viewBinding.vpGroupPlus.setAdapter(GroupPlusListPagerAdapter(this, args.groupId))
        ViewPager1Delegate.install(viewBinding.vpGroupPlus, viewBinding.tlGroupPlus, true)

        viewBinding.btnGroupPlusContinue.onClick {
            viewModel.onContinue()
        }

        //选中列表--------------------------------------
        viewModel.stateFlow
            .map { it.groupItems }
            .distinctUntilChanged()
            .mapItems {
                // distinctUntilChanged above skips rebuilding these models when only other state
                // fields change. Keying models by item id lets the list diff by item.
                GroupSelectModel().id(it.id).name(it.name)
            }
            .flowOn(Dispatchers.Default)
            .onEach {
                // Runs on the main thread because the flowOn(Main) below applies to this step.
                viewBinding.rvGroupPlusSelect.setModels(it)
            }
            .flowOn(Dispatchers.Main)
            .collectIn(viewLifecycleOwner)
    }

    override fun invalidate() = withState(viewModel) {
        viewBinding.tlGroupPlus.setCurrentItem(it.tabIndex, false, false)
        // With three chosen items, the count 3 is formatted into the create or the add wording,
        // depending on the mode.
        val s = StringUtils.getString(
            if (args.isCreate()) R.string.string_group_plus_continue_format1
            else R.string.string_group_plus_continue_format2,
            it.groupItems.size
        )
        viewBinding.btnGroupPlusContinue.text = s
        // With no items chosen the button is disabled, so onContinue cannot be reached from it
        // with an empty selection.
        viewBinding.btnGroupPlusContinue.isEnabled = it.groupItems.isNotEmpty()
    }
}
