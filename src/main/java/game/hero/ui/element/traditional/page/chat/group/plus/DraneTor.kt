/*
 * Screen for picking users to add to a group, or to a new group when args.isCreate is set, with
 * all selection state held in DraneTorVm. Pager page changes and search input are pushed into the
 * view model, and invalidate redraws the tab and the continue button from its state. The selected
 * list is turned into row models off the main thread for the selection list. Continue calls
 * confirm, and the confirmAsync subscription made in onCreate shows a toast, opens the new session
 * when creating, and closes the page.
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
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentGroupPlusBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.holder.impl.chat.group.plus.DraneTorArgs
import app.dranetor.DraneTorState
import app.dranetor.DraneTorVm
import personal.ErrorLogger
import personal.MediaEditorHelper
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import groupplus.GroupPlusUserSimpleModel
import app.launch.ChatHomeLauncher
import kotlinx.coroutines.Dispatchers

/**
 * 拉人到群
 */
class DraneTor : BaseBindingFrag<FragmentGroupPlusBinding>() {

    override val layoutId = R.layout.fragment_group_plus

    override val viewBinding: FragmentGroupPlusBinding by FragmentViewBindingDelegate(
        FragmentGroupPlusBinding::class.java,
        this
    )

    private val viewModel: DraneTorVm by fragmentViewModel()

    private val args: DraneTorArgs by args()

    override fun invalidate() = withState(viewModel) {
        viewBinding.tlGroupPlus.setCurrentItem(it.curTab, false, false)

        // The format string depends on isCreate and gets the selection count, so with 3 users
        // picked the count 3 is filled into it.
        val text = StringUtils.getString(
            if (args.isCreate) R.string.string_group_plus_continue_format1 else R.string.string_group_plus_continue_format2,
            it.selectList.size
        )
        viewBinding.btnGroupPlusContinue.text = text
        // With an empty selection the button is disabled, so confirm can't be triggered with
        // nobody chosen.
        viewBinding.btnGroupPlusContinue.isEnabled = it.selectList.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly delivers only new confirmAsync values, so a success already handled is not
        // replayed when the fragment subscribes again.
        viewModel.onAsync(
            DraneTorState::confirmAsync,
            uniqueOnly(),
            onFail = {
                ErrorLogger.showError(it, this)
            }) {
            ToastUtils.showShort(R.string.string_group_plus_continue_success)
            // The success value of confirmAsync is passed to openSession only in create mode.
            if (args.isCreate) {
                //创建群聊成功, 直接打开群聊
                ChatHomeLauncher.openSession(it)
            }
            finishPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // awaitState reads the current state once, so a restored tab index is applied to both the
        // tab layout and the pager before any page change listener fires.
        viewLifecycleOwner.lifecycleScope.launch {
            val index = viewModel.awaitState().curTab
            viewBinding.tlGroupPlus.setCurrentItem(index, false, false)
            viewBinding.vpGroupPlus.setCurrentItem(index, false)
        }

        //初始化
        topBarViewBinding.tvCommonTopBarTitle.setText(
            if (args.isCreate) R.string.string_group_plus_title1 else R.string.string_group_plus_title2
        )

        //输入数据监听
        MediaEditorHelper.bindSearchInput(
            viewBinding.etGroupPlusSearch,
            null,
            false,
            null,
            false,
            null,
            viewModel.inputFlow,
            viewModel::updateInput,
            viewModel::setSearchWords,
            viewLifecycleOwner.lifecycleScope
        )

        //viewpager
        viewBinding.vpGroupPlus.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            // Swiping writes the page index back into state, and invalidate then moves the tab
            // layout to match.
            override fun onPageSelected(position: Int) {
                viewModel.selectIndex(position)
            }
        })
        viewBinding.vpGroupPlus.adapter = GroupPlusListPagerAdapter(this, args.groupId)
        //viewpager

        //tab
        ViewPager1Delegate.install(
            viewBinding.vpGroupPlus, viewBinding.tlGroupPlus, true
        )
        //tab

        //confirm
        viewBinding.btnGroupPlusContinue.onClick {
            // The result is not handled here; it arrives through the confirmAsync subscription
            // registered in onCreate.
            viewModel.confirm()
        }
        //confirm

        //flow
        viewModel.stateFlow.map { it.selectList }.distinctUntilChanged()
            .map { list -> list.map { item ->
                GroupPlusUserSimpleModel()
                    .title(item.uniqueId)
                    .info(item.user)
            } }.flowOn(Dispatchers.Default)
            .onEach {
                // distinctUntilChanged skips rebuilding the models when only other state fields
                // change, and the first flowOn moves the model mapping onto Dispatchers.Default
                // while setModels runs on the main thread.
                viewBinding.rvGroupPlusSelect.setModels(it)
            }.flowOn(Dispatchers.Main)
            .collectIn(viewLifecycleOwner)
        //flow

    }

}
