package game.hero.ui.element.traditional.page.detail.apk.official

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ak.DownTypeState
import ca.ButtonStatus
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import p9.UserManager
import rf.openPostsDetail
import sl.ApkDetailState
import tj.PlatformShareHelper
import tj.TextShareHelper
import wa.ShareTextResult
import zn.ShareState

class ApkDetailFragment : Fragment(), MavericksView {

    private val apkArgs: ApkDetailArgs by args()

    private val detailViewModel: ApkDetailViewModel by fragmentViewModel()

    private val tagCreateViewModel: TagCreateItemViewModel by activityViewModel()

    private val hostViewModel: HostViewModel by activityViewModel()

    private val downTypeViewModel: DownTypeViewModel by fragmentViewModel()

    private val shareViewModel: ShareViewModel by fragmentViewModel()

    private val downloadHelper = ApkDownloadHelper(this)

    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires. The empty callback ignores the result.
     */
    private val createPostsLauncher = registerForActivityResult(CreatePostsContract()) { }

    private val visibilityTracker by lazy { EpoxyVisibilityTracker() }

    private val onRefresh: (String) -> Unit = {
        detailViewModel.refresh()
    }

    private val createPostsClick: (SimpleApkInfo6) -> Unit = { apkInfo ->
        createPostsLauncher.launch(CreatePostsArgs.ApkInfo(false, apkInfo))
    }

    private val createPostsFromApkClick: (SimpleApkInfo6) -> Unit = { apkInfo ->
        createPostsLauncher.launch(CreatePostsArgs.ApkInfo(true, apkInfo))
    }

    private val postsClick: (String) -> Unit = { postsId ->
        openPostsDetail(PostsDetailArgs.Normal(postsId))
    }

    /**
     * Yields null until the apk info has loaded.
     */
    private val apkIdSelector = { state: ApkDetailState ->
        state.apkInfoAsync()?.apkId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailViewModel.onAsync(ApkDetailState::toggleCollectAsync)
        // The flag picks the toast, the "older" text when true and the "latest" text when false.
        detailViewModel.onAsync(ApkDetailState::requestUpdateAsync, onSuccess = { isOlder ->
            ToastUtils.r(
                if (isOlder) R.string.string_apk_detail_request_update_older
                else R.string.string_apk_detail_request_update_latest
            )
        })
        downTypeViewModel.onAsync(DownTypeState::requestDownState)
        shareViewModel.onAsync(ShareState::shareAsync, onSuccess = ::showShareDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Whether the apk's uploader is the signed-in user
        detailViewModel.stateFlow.map { state ->
            val userId = state.apkInfoAsync()?.user?.userId
            // The null check matters: an apk with no uploader never counts as the signed-in
            // user's, even when currentUserId() is also null.
            userId != null && userId == UserManager.currentUserId()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * No-op, so state changes reach this screen only through the subscriptions set up here.
     */
    override fun invalidate() = Unit

    private fun refreshDloadBtn(status: ButtonStatus) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads the latest state once. If the apk info has not loaded yet, the click is
            // dropped.
            val info = detailViewModel.awaitState().apkInfoAsync() ?: return@launch
            // A valid id goes through the status-driven button flow using the id from the args.
            // Otherwise the download starts directly from the loaded package details.
            if (info.apkId.isValid()) {
                downloadHelper.onButtonClick(status, apkArgs.apkId, apkArgs.source) { }
            } else {
                downloadHelper.startDownload(
                    apkArgs.logInfo, info.packageName, info.name, info.iconUrl,
                    info.versionCode, info.versionName, false, apkArgs.apkId
                )
            }
        }
    }

    private fun showShareDialog(result: ShareTextResult) {
        // Each action closes the popup once the share went through
        val textShare: BasePopupView.() -> Unit = {
            if (TextShareHelper.share(result.text)) {
                s()
            }
        }
        val platformShare: BasePopupView.() -> Unit = {
            if (PlatformShareHelper.share(result.text, true)) {
                s()
            }
        }
        SharePopup.show(requireContext(), textShare, platformShare)
    }
}
