/*
 * Lets the user pick one day from a list and then either save that choice or clean right away, all
 * through RentaTixVM. Button taps post requests to the view model, and onCreate subscribes once to
 * the async result. invalidate rebuilds the day list from the current state on every change, so
 * tapping a day sets curDay and redraws the checks.
 */
package game.hero.ui.element.traditional.page.chat.group.clean

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragRentaTixBinding
import game.hero.ui.element.traditional.ext.setClickAction
import rentatix.RentaTixModel
import game.hero.ui.holder.impl.chat.group.clean.RentaTixUS as RentaTixState
import game.hero.ui.holder.impl.chat.group.clean.RentaTixVM as RentaTixViewModel
import personal.ErrorLogger

@StabilityInferred(parameters = 0)
class RentaTixFrag : BaseBindingFrag<FragRentaTixBinding>() {

    override val layoutId: Int = R.layout.frag_group_clean

    override val viewBinding: FragRentaTixBinding by FragmentViewBindingDelegate(FragRentaTixBinding::class.java, this)

    private val viewModel: RentaTixViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_group_clean)
        viewBinding.btnRentaTixSave.setClickAction { viewModel.postClean(false) }
        viewBinding.btnRentaTixNow.setClickAction { viewModel.postClean(true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly delivers each async result once, so a finished request is not toasted again
        // when the view is recreated; failures go to ErrorLogger.
        viewModel.onAsync(RentaTixState::postResultAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this)
        }) {
            // True shows the clean-success toast and keeps the screen open; false shows the
            // save-success toast and closes the activity.
            if (it) {
                ToastUtils.showShort(R.string.string_group_clean_clean_success)
            } else {
                ToastUtils.showShort(R.string.string_group_clean_save_success)
                activity?.finish()
            }
        }
    }

    override fun invalidate() {
        withState(viewModel) {
            // Each row's id is its day, and only the row equal to curDay is checked; if curDay is
            // not in dayList, no row is checked.
            viewBinding.rvRentaTix.setModels(it.dayList.map { day ->
                RentaTixModel().id(day)
                    .setDay(day)
                    .setChecked(it.curDay == day)
                    .setClickListener { model, parentView, clickView, position ->
                        viewModel.setCurDay(model.day)
                    }
            })
        }
    }
}
