/*
 * Shows one game's community page. The view model's loaded state drives it: when loaded, it fills
 * in the game icon, label and owner, adds one text tab per tab and topic entry, and gives the
 * pager an adapter over those lists. While that value is null, a status pager is shown instead.
 * The create button opens a dialog whose two choices read the loaded state and start the
 * post-creation screen, with the first argument true for a course and false for a post. A non-null
 * id returned from that screen is passed to the view model's refresh.
 */
package game.hero.ui.element.traditional.page.community

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.StringUtils
import community.CommunityApkState
import game.hero.data.entity.apk.simple.SimpleApkInfo10 as SimpleApkInfo6
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragBriraTecBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.community.dialog.BriraTecPubDialog
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.holder.impl.community.BriraTecArgs
import game.hero.ui.holder.impl.community.BriraTecVM
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.launch.BriraTecLauncher
import app.launch.WelteTecNavigator
import com.lxj.xpopup.XPopup

class BriraTecFrag : BaseBindingFrag<FragBriraTecBinding>() {
    override val viewBinding: FragBriraTecBinding by FragmentViewBindingDelegate(
        FragBriraTecBinding::class.java,
        this
    )
    override val layoutId: Int = R.layout.frag_community_apk
    override val title: String = "社区-游戏"

    private val args: BriraTecArgs by args()
    private val viewModel: BriraTecVM by fragmentViewModel()

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * which the activity result API requires. The callback gets the returned post id, which may be
     * null.
     */
    private val createPostsLauncher: ActivityResultLauncher<CreatePostsArgs> =
        registerForActivityResult(CreatePostsContract) {
            needRefreshList(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so loading starts once per fragment instance and is not repeated
        // when only the view is recreated.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_community_apk_title)

        ViewPager1Delegate.install(
            viewBinding.vpBriraTec,
            viewBinding.tlBriraTec,
            false
        )
        viewBinding.btnBriraTecCreate.setClickAction {
            showPubDialog()
        }
        viewBinding.clBriraTecOwner.setClickAction {
            BriraTecLauncher.open(args.apkId)
        }

        // Keeps up to five pages on each side of the current one alive instead of letting the
        // pager destroy them.
        viewBinding.vpBriraTec.setOffscreenPageLimit(5)

        // distinctUntilChanged re-renders only when the loaded value itself changes, so other
        // state updates do not rebuild the tabs and adapter. Collecting with viewLifecycleOwner
        // stops this when the view is destroyed.
        val stateFlow = viewModel.stateFlow.map { it.loadAsync() }.distinctUntilChanged().onEach {
            renderState(it)
        }
        stateFlow.collectIn(viewLifecycleOwner)
    }

    private fun renderState(state: CommunityApkState?) {
        viewBinding.cardBriraTecOwner.isVisible = state != null
        viewBinding.tlBriraTec.isVisible = state != null
        // Visible only when permission exists and canCreate is true; a null state or null
        // permission hides the button.
        viewBinding.btnBriraTecCreate.isVisible = state?.permission?.canCreate == true
        if (state == null) {
            viewBinding.vpBriraTec.adapter = BriraTecStatusPagerAdapter(this)
        } else {
            viewBinding.ivBriraTecIcon.loadImage(state.apkInfo.iconUrl)
            viewBinding.tvBriraTecLabel.text = state.apkInfo.label
            bindOwner(state.owner)

            // Clears the previous tab views first; otherwise each new state would add another full
            // set of tabs.
            viewBinding.tlBriraTec.removeAllViews()
            // Tab order is every tabList entry followed by every topicList entry, and the same two
            // lists go to the adapter below. For example, 2 tabs and 3 topics give five tab views.
            val tab = state.tabList + state.topicList
            val tabViews = tab.map {
                TextView(
                    requireContext(),
                    null,
                    0,
                    R.style.styleBriraTecTabText
                ).apply {
                    text = it.value
                }
            }
            tabViews.forEach {
                viewBinding.tlBriraTec.addView(it)
            }
            viewBinding.vpBriraTec.adapter = BriraTecPagerAdapter(
                this,
                args.apkId,
                state.tabList,
                state.topicList
            )
        }
    }

    private fun bindOwner(info: SimpleUserInfo?) {
        viewBinding.ivBriraTecOwner.isVisible = info != null
        // With no owner, the avatar is hidden, the row is not clickable and the text shows the
        // blank placeholder. The click action and avatar load happen only when info is present.
        viewBinding.flowBriraTecOwner.isClickable = info != null
        viewBinding.tvBriraTecOwner.text =
            info?.nickname ?: StringUtils.getString(R.string.string_common_blank_holder)
        if (info != null) {
            viewBinding.flowBriraTecOwner.setClickAction {
                WelteTecNavigator.openWelteTec(info.userId)
            }
            viewBinding.ivBriraTecOwner.loadImage(info.avatar)
        }
    }

    private fun showPubDialog() {
        BriraTecPubDialog(requireContext(), {
            toPubPosts()
        }, {
            toPubCourse()
        }).let {
            XPopup.Builder(context)
                .asCustom(it)
                .show()
        }
    }

    private fun toPub(apkCallback: (SimpleApkInfo6) -> Unit) {
        lifecycleScope.launch {
            // Reads the state through awaitState inside lifecycleScope. If loadAsync gives null or
            // apkInfo is null, the callback never runs and the tap does nothing.
            viewModel.awaitState().loadAsync()?.apkInfo?.let {
                apkCallback.invoke(it)
            }
        }
    }

    private fun toPubCourse() {
        toPub { apkInfo ->
            val args = CreatePostsArgs.ApkInfo(true, apkInfo)
            createPostsLauncher.launch(args)
        }
    }

    private fun toPubPosts() {
        toPub { apkInfo ->
            val args = CreatePostsArgs.ApkInfo(false, apkInfo)
            createPostsLauncher.launch(args)
        }
    }

    private fun needRefreshList(postsId: String?) {
        // A null result skips the refresh entirely.
        if (postsId != null) {
            viewModel.needRefreshList(postsId)
        }
    }

    override fun invalidate() {}
}
