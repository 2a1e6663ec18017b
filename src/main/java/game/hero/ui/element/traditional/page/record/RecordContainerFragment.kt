/*
 * Hosts a three-page ViewPager2 of record lists and keeps its tab buttons, pager position, top-bar
 * title and edit button in step with RecordContainerVM state. Tab clicks and page swipes both go
 * through selectTab, and invalidate pushes the selected tab back to the pager, so the view model
 * holds the one selected index. Edit mode disables the tab buttons and swiping. Both the system
 * back press and the top-bar back button pop the fragment only when the view model's canGoBack
 * returns true.
 */
package game.hero.ui.element.traditional.page.record

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentRecordContainerBinding
import game.hero.ui.element.traditional.ext.setOnSafeClickListener
import game.hero.ui.element.traditional.ext.setupViewPager
import game.hero.ui.holder.impl.record.RecordContainerVM
import key.KeyProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

// 开发注释：管理列表 fragment
class RecordContainerFragment :
    BaseBindingFrag<FragmentRecordContainerBinding>(R.layout.fragment_record_container) {


    companion object : KeyProvider {
        private const val tag = "RecordContainerFragment"

        /**
         * A getter that always returns the fixed tag string.
         */
        override val key: String get() = tag
    }


    private val viewModel: RecordContainerVM by fragmentViewModel()

    override val viewBinding: FragmentRecordContainerBinding by FragmentViewBindingDelegate(FragmentRecordContainerBinding::class.java, this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the fragment is not attached to an activity, no back callback is registered.
        val activity = activity ?: return
        // Tied to this fragment's lifecycle, so the dispatcher removes the callback when the
        // fragment is destroyed. Because it is created enabled, it takes every back press while
        // active, and a press is simply dropped when canGoBack returns false.
        activity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch {
                    if (viewModel.canGoBack()) {
                        popFragment()
                    }
                }
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // 编辑
        viewBinding.btnRecordContainerEdit.setOnSafeClickListener {
            viewModel.toggleEditMode()
        }

        // Tab buttons: 0 = download, 1 = upload, 2 = update
        viewBinding.btnRecordContainerTabDownload.setOnSafeClickListener {
            viewModel.selectTab(0)
        }
        viewBinding.btnRecordContainerTabUpload.setOnSafeClickListener {
            viewModel.selectTab(1)
        }
        viewBinding.btnRecordContainerTabUpdate.setOnSafeClickListener {
            viewModel.selectTab(2)
        }


        viewBinding.vp2RecordContainer.apply {
            this.setupViewPager()
            this.adapter = RecordContainerAdapter(this@RecordContainerFragment)
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Swipes report the new page to the view model instead of trusting the pager,
                    // so state and pager cannot drift apart.
                    viewModel.selectTab(position)
                }
            })
        }


        // Switch the edit button text between "edit" and "cancel" following the edit mode
        viewModel.stateFlow.map { it.isEditMode }.distinctUntilChanged().sample(200).onEach {
            // distinctUntilChanged drops repeated modes and sample(200) emits at most the latest
            // value per 200 ms window, so several quick toggles show only the mode they settle on.
            // The collection runs in the view lifecycle scope and stops when the view is
            // destroyed.
            val titleId = if (it) R.string.string_common_cancel else R.string.string_common_edit
            viewBinding.btnRecordContainerEdit.setText(titleId)

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    /**
     * Reapplies the whole state each time it runs, so every view property here is set from current
     * state and never depends on earlier calls.
     */
    override fun invalidate() = withState(viewModel) {
        viewBinding.btnRecordContainerTabDownload.isEnabled = !it.isEditMode
        viewBinding.btnRecordContainerTabUpload.isEnabled = !it.isEditMode
        viewBinding.btnRecordContainerTabUpdate.isEnabled = !it.isEditMode

        viewBinding.btnRecordContainerTabDownload.isSelected = it.selectedTab == 0
        viewBinding.btnRecordContainerTabUpload.isSelected = it.selectedTab == 1
        viewBinding.btnRecordContainerTabUpdate.isSelected = it.selectedTab == 2

        // Passing false jumps straight to the page, e.g. going from tab 0 to tab 2 does not scroll
        // visibly past page 1.
        viewBinding.vp2RecordContainer.setCurrentItem(it.selectedTab, false)

        // Any index other than 1 or 2, including 0, gets the download title.
        var titleId = when (it.selectedTab) {
            1 -> R.string.string_record_title_upload
            2 -> R.string.string_record_title_update
            else -> R.string.string_record_title_download
        }
        topBarViewBinding.tvCommonTopBarTitle.setText(titleId)

        // The update tab has no edit mode
        viewBinding.btnRecordContainerEdit.visibility = if (it.selectedTab == 2) View.GONE else View.VISIBLE

        // Together with the disabled tab buttons this keeps the page fixed while editing.
        viewBinding.vp2RecordContainer.isUserInputEnabled = !it.isEditMode
    }


    /**
     * Uses the same canGoBack check as the system back callback, so both back paths behave alike.
     */
    override fun onBackBtnClick() {
        lifecycleScope.launch {
            if (viewModel.canGoBack()) {
                popFragment()
            }
        }
    }
}
