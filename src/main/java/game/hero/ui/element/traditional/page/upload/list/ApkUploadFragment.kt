/*
 * Shows the apps a user can upload, with two tabs that switch between an uploadable subset and the
 * full list, and opens the upload-prepare screen when an item is tapped. The fragment reads and
 * drives ApkUploadVM. While started, each emission of getApps triggers a refresh. The tab buttons
 * call setLoading, and invalidate rebuilds the recycler's models from the current state. Item taps
 * go through ApkStatusUseCase, which gets the row's button status and a callback that opens the
 * prepare screen.
 */
package game.hero.ui.element.traditional.page.upload.list

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentApkUploadBinding
import game.hero.ui.element.traditional.ext.ApkListStateModels
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.openApkUploadPrepare
import game.hero.ui.element.traditional.usecase.ApkStatusUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import game.hero.ui.holder.impl.upload.list.ApkUploadState
import game.hero.ui.holder.impl.upload.list.ApkUploadVM
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ApkUploadFragment : BaseBindingFrag<FragmentApkUploadBinding>() {

    override fun layoutId() = R.layout.fragment_apk_upload
    override val viewBinding: FragmentApkUploadBinding by FragmentViewBindingDelegate(FragmentApkUploadBinding::class.java, this)
    private val viewModel: ApkUploadVM by fragmentViewModel()
    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

    /**
     * Created lazily on first use, and the status view model is passed as a lambda so it is only
     * resolved when the use case asks for it.
     */
    private val statusUseCase by lazy { ApkStatusUseCase(this, apkStatusViewModel = { apkBtnStatusViewModel }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts on each start,
            // so refreshes from getApps only happen while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getApps()
                    .onEach { viewModel.refresh() }
                    .launchIn(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after the superclass call.
        viewModel.resetLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar().tvCommonTopBarTitle.setText(R.string.string_upload_apk_title)

        viewBinding.rvUploadApk.apply {
            updatePadding(0, 0, 0, 0)
        }

        // The tab whose list is showing is disabled: when isAll is true the All button is disabled
        // and the uploadable tab stays clickable. Each switch scrolls back to the top.
        onEach(viewModel, ApkUploadState::isAll) {
            viewBinding.btnUploadApkTabCanUpload.isEnabled = it
            viewBinding.btnUploadApkTabAll.isEnabled = !it
            viewBinding.rvUploadApk.scrollToPosition(0)
        }

        viewBinding.btnUploadApkTabCanUpload.setClickAction {
            // false selects the uploadable tab and true selects All, matching the isAll flag used
            // above.
            viewModel.setLoading(false)
        }

        viewBinding.btnUploadApkTabAll.setClickAction {
            viewModel.setLoading(true)
        }
    }

    override fun invalidate() {
        withState(viewModel) { apkInfos ->

            viewBinding.rvUploadApk.withModels {
                apkInfos.apkInfos().forEach { apkInfo ->

                    rvItemApkUpload {
                        // Rows are keyed by appId, so two entries with the same appId would clash.
                        id(apkInfo.simpleInfo().appId())
                        apkInfo(apkInfo)
                        showStatus(apkInfo.buttonStatus())

                        // Reads data from the clicked model rather than the loop variable, so the
                        // values match the row that was bound. The use case decides whether the
                        // callback runs, and no url is passed.
                        onItemClick { model, _, view, position ->
                            statusUseCase(
                                showStatus = model.showStatus(),
                                url = null,
                            ) {
                                val apkInfo = model.apkInfo()
                                val simpleApkInfo = apkInfo.simpleInfo()
                                openApkUploadPrepare(
                                    ApkUloadPrepareArgs(
                                        apkPackageName = simpleApkInfo.packageName(),
                                        simpleApkInfo.appId(),
                                        apkId = apkInfo.uploadInfo().apkId()
                                    )
                                )
                            }

                        }
                    }
                }

                when {
                    // The spinner only shows when nothing has loaded yet. For example, a reload
                    // with 3 rows already loaded adds no spinner row. An error row is added even
                    // below existing rows, and the empty row only appears after a successful load
                    // with no items.
                    apkInfos.apkInfosAsync() is Loading && apkInfos.loadedApkInfos().isEmpty() -> ApkListStateModels.loading()
                        .addTo(this)

                    apkInfos.apkInfosAsync() is Fail -> ApkListStateModels.error((apkInfos.apkInfosAsync() as Fail<*>).error, viewModel::refresh)
                        .addTo(this)

                    apkInfos.apkInfosAsync() is Success && apkInfos.apkInfos().isEmpty() -> ApkListStateModels.empty(viewModel::refresh)
                        .addTo(this)
                }
            }
        }
    }

}
