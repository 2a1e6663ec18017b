/*
 * Wires the nick edit page together. The EditText feeds editViewModel, whose textFlow turns the
 * save button on or off. A tap sends the text held in editViewModel's state to
 * userEditViewModel.updateNick. The outcome comes back through updateNickState: success shows a
 * toast and finishes the host activity, and failure shows the save-failed error. Both view models
 * are scoped to this fragment, and the page is driven by these flows rather than by invalidate.
 */
package game.hero.ui.element.traditional.page.personal.edit.nick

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
import game.hero.ui.element.traditional.databinding.FragmentPersonalEditNickBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.personal.edit.PersonalEditNickViewModel
import game.hero.ui.holder.impl.personal.edit.UserEditState
import game.hero.ui.holder.impl.personal.edit.UserEditViewModel
import kotlinx.coroutines.flow.onEach
import personal.ErrorLogger

/**
 * Edits the signed-in user's nick: the page starts from the current one (the activity's argument),
 * the view model keeps the typed text, and save sends it; on success the page closes.
 */
class PersonalEditNickFragment : BaseBindingFrag<FragmentPersonalEditNickBinding>() {

    override val layoutId = R.layout.fragment_personal_edit_nick

    override val viewBinding by FragmentViewBindingDelegate(FragmentPersonalEditNickBinding::class.java, this)

    private val editViewModel: PersonalEditNickViewModel by fragmentViewModel()

    private val userEditViewModel: UserEditViewModel by fragmentViewModel()

    override val title = "个人中心-编辑-nick"

    override fun invalidate() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_personal_edit_nick_title)
        // A missing argument becomes "", so any non-empty text counts as different from it.
        val origin = arguments?.getString(Mavericks.KEY_ARG).orEmpty()
        // Only on first creation: after recreation the EditText restores what the user typed, and
        // setting it again would discard that.
        if (savedInstanceState == null) {
            viewBinding.etPersonalEditNick.setText(origin)
        }
        // Attached after the initial setText, so that first value is not sent to editViewModel
        // through this listener.
        viewBinding.etPersonalEditNick.doAfterTextChanged { editViewModel.setText(it?.toString()) }
        // Save is offered once the text differs from the current one and is not empty.
        editViewModel.textFlow.onEach { text ->
            viewBinding.btnPersonalEditNickSave.isEnabled = text.isNotEmpty() && text != origin
        }.collectIn(viewLifecycleOwner)
        viewBinding.btnPersonalEditNickSave.setClickAction {
            // Reads the text from editViewModel's state, not from the EditText; null is sent as an
            // empty string.
            withState(editViewModel) { userEditViewModel.updateNick(it.text.orEmpty()) }
        }
        // uniqueOnly delivers each result once, so the toast and finish are not repeated when the
        // view is created again.
        userEditViewModel.onAsync(UserEditState::updateNickState, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this, R.string.string_common_save_failed)
        }, onSuccess = {
            ToastUtils.showShort(R.string.string_common_save_success)
            activity?.finish()
        })
    }
}
