/*
 * Runs the signature edit page. Typed text goes to editViewModel, and its textFlow decides whether
 * save is enabled. Save hands the text in editViewModel's state to
 * userEditViewModel.updateSignature. The answer arrives on updateSignatureState: on success the
 * page shows a toast and closes its activity, and on failure it shows the save-failed message.
 * Both view models belong to this fragment, so nothing depends on invalidate.
 */
package game.hero.ui.element.traditional.page.personal.edit.signature

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPersonalEditSignatureBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.personal.edit.PersonalEditSignatureViewModel
import game.hero.ui.holder.impl.personal.edit.UserEditState
import game.hero.ui.holder.impl.personal.edit.UserEditViewModel
import kotlinx.coroutines.flow.onEach
import personal.ErrorLogger

/**
 * Edits the signed-in user's signature: the page starts from the current one (the activity's argument),
 * the view model keeps the typed text, and save sends it; on success the page closes.
 */
class PersonalEditSignatureFragment : BaseBindingFrag<FragmentPersonalEditSignatureBinding>() {

    override val layoutId = R.layout.fragment_personal_edit_signature

    override val viewBinding by FragmentViewBindingDelegate(FragmentPersonalEditSignatureBinding::class.java, this)

    private val editViewModel: PersonalEditSignatureViewModel by fragmentViewModel()

    private val userEditViewModel: UserEditViewModel by fragmentViewModel()

    override val title = "个人中心-编辑-signature"

    override fun invalidate() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_personal_edit_signature_title)
        // Read as a plain string under Mavericks.KEY_ARG; when absent it is "", and every
        // non-empty text then differs from it.
        val origin = arguments?.getString(Mavericks.KEY_ARG).orEmpty()
        // Skipped after recreation so the EditText keeps its restored, possibly edited content.
        if (savedInstanceState == null) {
            viewBinding.etPersonalEditSignature.setText(origin)
        }
        // Registered after the initial setText, so the starting text does not reach editViewModel
        // by this route.
        viewBinding.etPersonalEditSignature.doAfterTextChanged { editViewModel.setText(it?.toString()) }
        // Save is offered once the text differs from the current one and is not empty.
        editViewModel.textFlow.onEach { text ->
            viewBinding.btnPersonalEditSignatureSave.isEnabled = text.isNotEmpty() && text != origin
        }.collectIn(viewLifecycleOwner)
        viewBinding.btnPersonalEditSignatureSave.setClickAction {
            // The value sent comes from editViewModel's state; a null text becomes "".
            withState(editViewModel) { userEditViewModel.updateSignature(it.text.orEmpty()) }
        }
        // uniqueOnly keeps an already handled result from firing again on a new view, so the
        // activity is not finished twice.
        userEditViewModel.onAsync(UserEditState::updateSignatureState, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this, R.string.string_common_save_failed)
        }, onSuccess = {
            ToastUtils.showShort(R.string.string_common_save_success)
            activity?.finish()
        })
    }
}
