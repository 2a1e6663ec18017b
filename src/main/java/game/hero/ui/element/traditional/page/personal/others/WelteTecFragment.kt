/*
 * Builds another user's profile page from WelteTecVM. The loaded user, taken from the state flow,
 * feeds the shared header through PersonalUtil and the follow logic in WelteTecFollowScope. Follow
 * counts are bound from the user id in args. The follow button toggles through the view model once
 * the follow status can be read from state. Tabs and pager are linked with an adapter given
 * canLook, and loading the user info is requested last.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.holder.impl.personal.info.other.WelteTecArgs
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentPersonalOthersBinding
import game.hero.ui.element.traditional.databinding.IncludePersonalCommonOpenBinding
import game.hero.ui.element.traditional.ext.setClickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import com.airbnb.mvrx.withState
import kotlinx.coroutines.launch
import personal.PersonalUtil
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import weltetec.WelteTecVM
import app.message.repository.AppState
import androidx.core.view.isVisible
import user.PersonalManagerState

/** Another user's profile: the shared header, the follow button and the count tabs. */
class WelteTecFragment : BaseBindingFrag<FragmentPersonalOthersBinding>() {

    override val layoutRes = R.layout.fragment_personal_others

    public override val viewBinding: FragmentPersonalOthersBinding by FragmentViewBindingDelegate(
        FragmentPersonalOthersBinding::class.java, this
    )

    private val commonViewBinding: IncludePersonalCommonOpenBinding by FragmentViewBindingDelegate(
        IncludePersonalCommonOpenBinding::class.java, this
    )

    private val viewModel: WelteTecVM by fragmentViewModel()

    private val args: WelteTecArgs by args()

    override val title: String = "他人中心"

    // The tab titles WelteTecFollowScope fills, by its indices 0-4: the pages of WelteTecAdapter.
    private val tabLabels = intArrayOf(
        R.string.string_personal_tab_play_format, R.string.string_personal_tab_down_format,
        R.string.string_personal_tab_stock_format, R.string.string_personal_tab_album_format,
        R.string.string_personal_tab_comment_format,
    )

    /**
     * Exposes the fragment-scoped view model to code outside this class.
     */
    fun getViewModelOf(): WelteTecVM = viewModel

    /**
     * index picks the label from tabLabels; a value outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun callBindTabTitle(scope: CoroutineScope, flow: Flow<Int>, index: Int) =
        TabBinder(flow, this, index, tabLabels[index]).bind(scope)

    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States whose loadAsync() is null are skipped, so consumers only see a loaded user.
        val userFlow = viewModel.stateFlow.mapNotNull { it.loadAsync() }
        PersonalUtil.bindUserInfo(commonViewBinding, userFlow, viewLifecycleOwner)
        PersonalUtil.bindFollowCounts(commonViewBinding, args.userId)
        // Runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { WelteTecFollowScope(userFlow, this@WelteTecFragment)(this) }
        viewBinding.btnWelteTecFollow.setClickAction {
            // nothing to change until the profile has loaded
            withState(viewModel, FollowStatusFilter)?.let(viewModel::toggleFollow)
        }
        // site managers may look at a user's downloads; for others that page and its tab are left out
        val canLook = AppState.userInfo.value?.managerState.let { it != null && it != PersonalManagerState.ManagerNone }
        // Child 1 is the second tab; hiding it leaves the other children at their indices.
        viewBinding.tlPersonal.getChildAt(1).isVisible = canLook
        commonViewBinding.vpPersonal.adapter = WelteTecAdapter(this, args.userId, canLook)
        // Installed after the adapter is set, so page swipes and tab taps stay linked.
        ViewPager1Delegate.install(commonViewBinding.vpPersonal, viewBinding.tlPersonal)
        // Requested after every collector above is in place.
        viewModel.loadUserInfo()
    }
}
