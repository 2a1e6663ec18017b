/*
 * Shows one app under review and lets a reviewer pass or refuse it or download its file. Clicks go
 * to VerifyApkDetailVM, and invalidate redraws the page from that view model's state whenever the
 * state changes. A download result the view model fetches is handed on to ApkBtnStatusViewModel.
 * loadData starts the fetch once the listeners are in place.
 */
package game.hero.ui.element.traditional.page.verify.apk.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.verifyapk.ApkReviewResult
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragVerifyApkDetailBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import game.hero.ui.holder.impl.verify.apk.detail.VerifyApkDetailState
import game.hero.ui.holder.impl.verify.apk.detail.VerifyApkDetailVM
import status.VerifyStatus

/** An app under review: the app, where its review stands, pass/refuse while it waits, and its download. */
class VerifyApkDetailFrag : BaseBindingFrag<FragVerifyApkDetailBinding>() {

    override val layoutRes: Int = R.layout.frag_verify_apk_detail

    override val viewBinding: FragVerifyApkDetailBinding by FragmentViewBindingDelegate(FragVerifyApkDetailBinding::class.java, this)

    /**
     * Both view models are scoped to this fragment, so they last as long as it does and survive a
     * configuration change.
     */
    private val viewModel: VerifyApkDetailVM by fragmentViewModel()

    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_verify_apk_detail_title)
        viewBinding.btnVerifyApkDetailPass.setClickAction { viewModel.postVerifyResult(ApkReviewResult.Pass) }
        viewBinding.btnVerifyApkDetailRefuse.setClickAction { viewModel.postVerifyResult(ApkReviewResult.Refuse) }
        viewBinding.btnVerifyApkDetailDown.setClickAction { viewModel.startDload() }
        // the files under review download as any app's do
        viewModel.onAsync(VerifyApkDetailState::fetchDloadAsync, uniqueOnly()) {
            if (it is ApkDloadInfo.Detail) apkBtnStatusViewModel.recordDownloadInfo(it)
        }
        viewModel.loadData()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val detail = state.fetchDataAsync() ?: return@withState
        viewBinding.ivVerifyApkDetailIcon.loadImage(detail.info.icon)
        viewBinding.tvVerifyApkDetailLabel.text = detail.info.label
        viewBinding.tvVerifyApkDetailPkg.text = StringUtils.getString(R.string.string_verify_apk_detail_pkg_format, detail.info.packageName)
        viewBinding.tvVerifyApkDetailVersion.text = StringUtils.getString(R.string.string_verify_apk_detail_version_format, detail.info.versionName)
        // Passed shows the pass record, Failed the refuse record, and every other status,
        // InProgress included, the waiting one.
        viewBinding.tvVerifyApkDetailStatus.setText(when (detail.status) {
            VerifyStatus.Passed -> R.string.string_verify_apk_detail_record_pass
            VerifyStatus.Failed -> R.string.string_verify_apk_detail_record_refuse
            else -> R.string.string_verify_apk_detail_record_wait
        })
        // a verdict is given once
        val waiting = detail.status == VerifyStatus.InProgress
        // Example: Passed hides both buttons and InProgress shows both; any status other than
        // InProgress hides them, even one the text above shows as waiting.
        viewBinding.btnVerifyApkDetailPass.isVisible = waiting
        viewBinding.btnVerifyApkDetailRefuse.isVisible = waiting
    }
}
