/*
 * Shows the forum page in Compose, full screen, and turns its actions into activity launches. The
 * page view model is built lazily from the activity-wide user info view model and three callbacks.
 * Those callbacks open the post editor in short or long mode or open the package upload picker.
 * Reload intents from the page come back through onAction and go to that view model.
 */
package game.hero.ui.element.compose.page.home.square

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.activityViewModel
import fullscreen.FullScreenPage
import game.hero.ui.element.compose.base.fragment.BaseFragment
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.upload.list.ApkUploadListContract
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.personal.info.mine.UserInfoVM
import game.hero.ui.holder.impl.upload.list.ApkUploadListArgs
import app.lanrivex.LanriVexPage
import squarelist.PageVM

/**
 * 论坛页面
 */
class LanriVexFrag : BaseFragment<LanriVexFrag.Intent>() {

    sealed class Intent {
        object Reload : Intent()
    }

    private val userVM: UserInfoVM by activityViewModel()

    /**
     * Built on first access, so the activity-scoped userVM is only read once the page needs it.
     */
    private val pageVM by lazy {
        PageVM(
            this,
            userVM,
            ::toPubShort,
            ::toPubLong,
            ::toUploadApk,
            null,
        )
    }

    /**
     * 打开发布状态的回调
     */
    private val createPostsLauncher = registerForActivityResult(CreatePostsContract) {

    }

    private fun reloadPage() {
        pageVM.reload()
    }

    /**
     * 发布长文
     */
    private fun toPubLong() {
        // Long posts pass true and short posts pass false; both start with an empty list.
        createPostsLauncher.launch(
            CreatePostsArgs.None(
                true,
                emptyList()
            )
        )
    }

    /**
     * 发布短文
     */
    private fun toPubShort() {
        createPostsLauncher.launch(
            CreatePostsArgs.None(
                false,
                emptyList()
            )
        )
    }

    /**
     * 打开选择待发送的安装包回调
     */
    private val apkUploadLauncher = registerForActivityResult(ApkUploadListContract) {

    }

    private fun toUploadApk() {
        apkUploadLauncher.launch(ApkUploadListArgs.Share)
    }

    @Composable
    override fun ComposeContent() {
        FullScreenPage() {
            LanriVexPage(::onAction)
        }
    }

    /**
     * Adding an Intent subtype requires a branch here, since the when is exhaustive over the
     * sealed class.
     */
    protected fun onAction(intent: Intent) {
        when (intent) {
            Intent.Reload -> {
                reloadPage()
            }
        }
    }

}
