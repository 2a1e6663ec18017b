/*
 * Personal home screen: it wires the edit, download, grade and manager-settings buttons, then
 * binds user info, six tab titles with counts, and a paged tab view. Data comes from UserInfoVM
 * flows collected on the view lifecycle, and the view model is refreshed on every resume. Tab
 * titles go through bindTabTitle into the generic bindUserInfo, which redraws a title only when
 * its selected count changes.
 */
package game.hero.ui.element.traditional.page.home.personal

import app.launch.UserEditHomeLauncher
import app.launch.AlroDorLauncher
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentHomePesonalBinding
import game.hero.ui.element.traditional.databinding.IncludePersonalCommonOpenBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.holder.impl.manager.home.ManagerHomeArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import personal.PersonalUtil
import user.UserInfo
import game.hero.ui.holder.impl.personal.info.mine.UserInfoVM

class HomePersonalFragment : BaseBindingFrag<FragmentHomePesonalBinding>() {

    override val layoutResId = R.layout.fragment_home_pesonal

    override val backView: View? = null

    override val viewBinding: FragmentHomePesonalBinding by FragmentViewBindingDelegate(
        FragmentHomePesonalBinding::class.java,
        this
    )

    /**
     * A second binding on the same fragment, used for the included common layout that holds the
     * grade icon, user info views and the pager.
     */
    private val commonViewBinding: IncludePersonalCommonOpenBinding by FragmentViewBindingDelegate(
        IncludePersonalCommonOpenBinding::class.java,
        this
    )

    private val viewModel: UserInfoVM by fragmentViewModel()

    /**
     * Left empty: views are updated by the flows collected in onViewCreated, not by state
     * invalidation.
     */
    override fun invalidate() {

    }

    override val title: String = "个人中心"

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so counts and permissions changed on other screens show when the
        // user returns.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.btnHomePersonalEdit.setClickAction { UserEditHomeLauncher.open() }

        viewBinding.btnHomePersonalToDownload.setClickAction(ManageRecordLauncher)

        commonViewBinding.ivPersonalGrade.setClickAction(AlroDorLauncher::open)
        PersonalUtil.bindUserInfo(commonViewBinding, viewModel.userInfoFlow(), viewLifecycleOwner)
        PersonalUtil.bindFollowCounts(commonViewBinding, null)
        val stateFlow = viewModel.userInfoFlow()
        val argsFlow = viewModel.permissionsFlow()
        // The settings button is shown and bound only while the user is a manager.
        argsFlow.map {
            // distinctUntilChanged compares the whole args object, so visibility and the click
            // action are set again only when some permission field changes.
            ManagerHomeArgs(it.isManager, it.canManageGames, it.canManageComments, it.canManageAlbums)
        }.distinctUntilChanged().onEach { args ->
            viewBinding.btnHomePersonalSetting.visibility =
                if (args.isManager) View.VISIBLE else View.GONE
        }.filter { it.isManager }.onEach { args ->
            viewBinding.btnHomePersonalSetting.setClickAction(ManagerHomeLauncher(args))
        }.collectIn(viewLifecycleOwner)
        // Tab indexes 0 to 5 must match the order of the tab views in tlPersonal.
        bindTabTitle(stateFlow, 0, R.string.string_personal_tab_play_format, { it.playCount })
        bindTabTitle(stateFlow, 1, R.string.string_personal_tab_stock_format, { it.stockCount })
        bindTabTitle(stateFlow, 2, R.string.string_personal_tab_like_format, { it.likeCount })
        bindTabTitle(stateFlow, 3, R.string.string_personal_tab_reserve_format, { it.reserveCount })
        bindTabTitle(stateFlow, 4, R.string.string_personal_tab_album_format, { it.albumCount })
        bindTabTitle(stateFlow, 5, R.string.string_personal_tab_comment_format, { it.commentCount })
        // The adapter is set before the delegate links the tab layout to the pager.
        commonViewBinding.vpPersonal.adapter = HomePersonalAdapter(this)
        ViewPager1Delegate.install(
            commonViewBinding.vpPersonal,
            viewBinding.tlPersonal
        )
    }

    // Shows the count picked by selector in the title of the tab at index.
    private fun bindTabTitle(
        stateFlow: Flow<UserInfo>, index: Int, @StringRes formatRes: Int, selector: (UserInfo) -> Int
    ) {
        // For example, a playCount of 12 fills the play format string with 12. A child at index
        // that is not a TextView is skipped without error.
        bindUserInfo(stateFlow, selector) { v: Int ->
            (viewBinding.tlPersonal[index] as? TextView)
                ?.setText(StringUtils.getString(formatRes, v))
        }
    }

    /**
     * Each selector gets its own collection, so a change in one count leaves the other titles
     * untouched.
     */
    private fun <T> bindUserInfo(
        stateFlow: Flow<UserInfo>,
        selector: (UserInfo) -> T,
        action: (T) -> Unit
    ) {
        // The collection runs in the view lifecycle scope and stops when the fragment's view is
        // destroyed.
        stateFlow.map { selector(it) }
            .distinctUntilChanged()
            .onEach(action)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
