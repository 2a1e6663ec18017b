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

    // The tab titles WelteTecFollowScope fills, by its indices 0-4.
    private val tabLabels = intArrayOf(
        R.string.string_welte_tec_tab_follow_format, R.string.string_welte_tec_tab_fans_format,
        R.string.string_personal_tab_like_format, R.string.string_welte_tec_tab_posts_format,
        R.string.string_personal_tab_album_format,
    )

    fun getViewModelOf(): WelteTecVM = viewModel

    fun callBindTabTitle(scope: CoroutineScope, flow: Flow<Int>, index: Int) =
        TabBinder(flow, this, index, tabLabels[index]).bind(scope)

    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userFlow = viewModel.stateFlow.mapNotNull { it.loadAsync() }
        PersonalUtil.bindUserInfo(commonViewBinding, userFlow, viewLifecycleOwner)
        PersonalUtil.bindFollowCounts(commonViewBinding, args.userId)
        viewLifecycleOwner.lifecycleScope.launch { WelteTecFollowScope(userFlow, this@WelteTecFragment)(this) }
        viewBinding.btnWelteTecFollow.setClickAction {
            // nothing to change until the profile has loaded
            withState(viewModel, FollowStatusFilter)?.let(viewModel::toggleFollow)
        }
        // the download-record page (BelviNexRecordFragment) is absent: no one may look at it yet
        commonViewBinding.vpPersonal.adapter = WelteTecAdapter(this, args.userId, false)
        ViewPager1Delegate.install(commonViewBinding.vpPersonal, viewBinding.tlPersonal)
        viewModel.loadUserInfo()
    }
}
