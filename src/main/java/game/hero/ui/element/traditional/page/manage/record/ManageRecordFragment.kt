/*
 * Three tab buttons and a ViewPager both drive one tab index held in ManageRecordViewModel. Taps
 * call selectTab with 0, 1 or 2, swipes report the page position through the same method, and the
 * edit button toggles edit mode. invalidate then redraws the buttons, the pager and the edit
 * button from that one state.
 */
package game.hero.ui.element.traditional.page.manage.record

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.manage.record.ManageRecordViewModel
import app.manage.record.RecordContainerState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentManageRecordBinding
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * The record screen that ManageRecordActivity hosts: download, upload and update tabs over
 * ManageRecordAdapter's pages, starting on the tab of ManageRecordArgs; edit mode locks the tabs.
 */
class ManageRecordFragment : BaseBindingFrag<FragmentManageRecordBinding>() {

    override val layoutResId: Int = R.layout.fragment_manage_record

    override val viewBinding: FragmentManageRecordBinding by FragmentViewBindingDelegate(
        FragmentManageRecordBinding::class.java, this
    )

    private val viewModel: ManageRecordViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnManageRecordTabDownload.setText(R.string.string_manage_record_tab_download)
        viewBinding.btnManageRecordTabUpload.setText(R.string.string_manage_record_tab_upload)
        viewBinding.btnManageRecordTabUpdate.setText(R.string.string_manage_record_tab_update)
        viewBinding.btnManageRecordEdit.setClickAction { viewModel.toggleEditMode() }
        viewBinding.btnManageRecordTabDownload.setClickAction { viewModel.selectTab(0) }
        viewBinding.btnManageRecordTabUpload.setClickAction { viewModel.selectTab(1) }
        viewBinding.btnManageRecordTabUpdate.setClickAction { viewModel.selectTab(2) }
        viewBinding.vpManageRecord.apply {
            adapter = ManageRecordAdapter(this@ManageRecordFragment)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // A swipe writes the index to state, and invalidate then sets the same item.
                // ViewPager ignores a request for its current page, so the two don't loop.
                override fun onPageSelected(position: Int) = viewModel.selectTab(position)
            })
        }
    }

    override fun invalidate() = withState(viewModel) { state: RecordContainerState ->
        val tabs = listOf(
            viewBinding.btnManageRecordTabDownload,
            viewBinding.btnManageRecordTabUpload,
            viewBinding.btnManageRecordTabUpdate
        )
        // List order matches selectTab's numbers: 0 download, 1 upload, 2 update.
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = state.curTab == index
            // Tab buttons are disabled while editing, so a tap can't switch tabs mid-selection.
            tab.isEnabled = !state.isEditMode
        }
        // Passing false jumps straight to the page without a scroll animation.
        viewBinding.vpManageRecord.setCurrentItem(state.curTab, false)
        // The same button enters and leaves edit mode: it reads Cancel while editing and Edit
        // otherwise.
        viewBinding.btnManageRecordEdit.setText(
            if (state.isEditMode) R.string.string_common_cancel else R.string.string_common_edit
        )
        // The update tab has no edit mode.
        viewBinding.btnManageRecordEdit.visibility = if (state.curTab == 2) View.GONE else View.VISIBLE
    }
}
