/*
 * Loads share text for an apk id or a post id and shows it in a dialog, throttling repeated
 * requests. shareApk and sharePosts go through shareWithThrottle to shareViewModel.loadShareText.
 * The subscription set up by bindLoad then hands the loaded ShareInfoConfig to showDialog or
 * reports the failure. bindShare2Im only reports the separate share-to-IM result as toasts. Both
 * bind methods return this, so they can be chained after construction.
 */
package apk.btnclick

import android.content.Context
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.blankj.utilcode.util.ToastUtils
import personal.ErrorLogger
import game.hero.ui.element.traditional.R
import share.ShareInfoConfig
import share.ShareInfoParam
import ui.share.im.Share2ImViewModel
import ui.share.im.ShareState
import app.ui.sharetext.ShareTextUS
import app.ui.sharetext.ShareTextViewModel

class ShareUseCase(
    private val context: Context,
    private val shareViewModel: ShareTextViewModel,
    private val share2ImVM: Share2ImViewModel,
    private val showDialog: (ShareInfoConfig) -> Unit,
) {
    constructor(
        fragment: Fragment,
        shareViewModel: ShareTextViewModel,
        share2ImVM: Share2ImViewModel,
        showDialog: (ShareInfoConfig) -> Unit,
    ) : this(
        context = fragment.requireContext(),
        shareViewModel = shareViewModel,
        share2ImVM = share2ImVM,
        showDialog = showDialog,
    )
    /**
     * Time of the last accepted request in milliseconds; starting at 0 lets the first call
     * through.
     */
    private var lastShowTime = 0L

    // Ignores requests made within a second of the last accepted one
    private fun shareWithThrottle(info: ShareInfoParam) {
        val curTime = System.currentTimeMillis()
        // Rejected calls leave lastShowTime unchanged. With a request accepted at 5000 ms, one at
        // 5999 ms is dropped and one at 6000 ms is accepted.
        if (curTime >= lastShowTime + 1_000) {
            lastShowTime = curTime
            shareViewModel.loadShareText(info)
        }
    }

    fun bindLoad(mavericksView: MavericksView): ShareUseCase {
        with(mavericksView) {
            // uniqueOnly stops an already handled result from reopening the dialog when the
            // subscription restarts. A failure is reported with the common fetch-failed message.
            shareViewModel.onAsync(
                ShareTextUS::loadAsync,
                uniqueOnly(),
                onFail = {
                    ErrorLogger.showError(
                        throwable = it,
                        context = context,
                        messageRes = R.string.string_common_fetch_share_failed
                    )
                },
                onSuccess = { showDialog(it) }
            )
        }
        return this
    }

    fun bindShare2Im(mavericksView: MavericksView): ShareUseCase {
        with(mavericksView) {
            // Only observes share2ImVM; nothing in this class starts that share.
            share2ImVM.onAsync(
                ShareState::shareAsync,
                uniqueOnly(),
                onFail = { ToastUtils.showShort(R.string.string_common_send_share_to_im_failed) },
                onSuccess = { ToastUtils.showShort(R.string.string_common_share_success) }
            )
        }
        return this
    }

    fun shareApk(apkId: String) {
        // The second ShareInfoParam argument is 1 here and 2 in sharePosts, which is the only
        // difference between the two entry points.
        shareWithThrottle(ShareInfoParam(apkId, 1))
    }

    fun sharePosts(postsId: String) {
        shareWithThrottle(ShareInfoParam(postsId, 2))
    }
}
