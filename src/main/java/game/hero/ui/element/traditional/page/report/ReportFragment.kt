/*
 * Shows a report screen where the user picks reasons from a list, types extra text and submits
 * both through ReportViewModel. Each state change re-runs invalidate, which enables the submit
 * button and rebuilds the reason rows with their checked marks. Row taps and text edits feed back
 * into the view model. onCreate watches the submit result to show a busy dialog, then a toast, and
 * closes the activity on success. A soft-keyboard listener registered in onViewCreated moves the
 * layout between its two motion states and is removed in onDestroyView.
 */
package game.hero.ui.element.traditional.page.report

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentReportBinding
import game.hero.ui.element.traditional.ext.loadingDialog
import game.hero.ui.element.traditional.ext.setClickListenerForAll
import filter.TimeInputFilter
import androidx.core.widget.doAfterTextChanged
import report3.ReportUS
import report3.ReportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFragment : BaseBindingFrag<FragmentReportBinding>() {

    override val layoutId: Int = R.layout.fragment_report
    override val viewBinding: FragmentReportBinding by FragmentViewBindingDelegate(FragmentReportBinding::class.java, this)
    private val viewModel: ReportViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            viewBinding.btnReportApkSubmit.isEnabled = state.isSubmittable
            // Rows are rebuilt from reasonList on every invalidate, with the index as the row id.
            // Two equal reason strings therefore still get distinct ids, but both show checked
            // once that string is in selectedList.
            viewBinding.rvReportReason.withModels {
                state.reasonList.forEachIndexed { index, s ->
                    add(RvItemReportReasonModel_().apply {
                        id(index)
                        reason(s)
                        checked(state.selectedList.contains(s))
                        // The tap sends the row's own reason text to selectReason, so the view
                        // model receives the string, not the index.
                        click { model, _, _, _ ->
                            viewModel.selectReason(model.reason())
                        }
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With uniqueOnly, each new submitState value is handled once instead of being replayed
        // when the lifecycle restarts, so the toast and finish do not repeat.
        viewModel.onEach(ReportUS::submitState, deliveryMode = uniqueOnly()) {
            when (it) {
                is Loading -> {
                    loadingDialog().showLoading(R.string.string_common_submit_busy).show()
                }

                is Success -> {
                    loadingDialog().observe(it) {
                        ToastUtils.showShort(R.string.string_report_submit_success)
                        activity?.finish()
                    }
                }

                is Fail -> {
                    loadingDialog().observe(it) {
                        ToastUtils.showShort(R.string.string_common_submit_fail)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Returns early when no activity is attached. That skips the unregister call below, where
        // requireActivity would throw.
        KeyboardUtils.hideSoftInput((activity ?: return).window)
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_report_title)
        viewBinding.btnReportApkSubmit.setClickListenerForAll {
            // Submit runs on Dispatchers.Default, off the main thread, and its outcome arrives
            // through submitState in onCreate.
            lifecycleScope.launch(Dispatchers.Default) { viewModel.submit() }
        }
        viewBinding.etReportInput.apply {
            // Keeps any filters already set on the field and appends the TimeInputFilter after
            // them.
            filters = arrayOf(*filters, TimeInputFilter.create())
            // A null Editable is sent as an empty string.
            doAfterTextChanged { viewModel.updateInput(it?.toString().orEmpty()) }
        }
        // Without an attached activity, no keyboard listener is registered.
        KeyboardUtils.registerSoftInputChangedListener(activity ?: return) {
            // 键盘显示隐藏
            changeBottomHeight(it)
        }
    }

    /**
     * Any positive keyboard height counts as shown and moves mlReport to its end state. Zero or a
     * negative height returns it to the start state.
     */
    private fun changeBottomHeight(keyboardShowHeight: Int) {
        if (keyboardShowHeight > 0) {
            viewBinding.mlReport.transitionToEnd()
        } else {
            viewBinding.mlReport.transitionToStart()
        }
    }

}
