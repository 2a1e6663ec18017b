/*
 * Fragment screen that gathers up to four images and a text tip, uploads the images and then
 * commits them, with storage access required first. On creation it asks for READ_EXTERNAL_STORAGE
 * and, on Android 11 and later, sends the user to the all-files-access settings page. Every resume
 * re-checks that access and tells the view model to reset uploads. observeState maps the view
 * model's state flow to the continue button's label, action and enabled flag, and to the image
 * list models. A successful commit returns its value to the calling activity and finishes it, and
 * back presses are ignored while continueType is Finish.
 */
package game.hero.ui.element.traditional.page.upload.prepare

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import apk.upload.prepare.ApkUploadPrepareVm
import apk.upload.prepare.ApkUploadState
import apk.upload.prepare.ApkUploadState.ContinueType
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import androidx.core.widget.doAfterTextChanged
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.luck.picture.lib.PictureSelector
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragApkUloadPrepareBinding
import game.hero.ui.element.traditional.ext.collectIn
import game.hero.ui.element.traditional.ext.setClickAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import game.hero.ui.element.traditional.page.upload.prepare.rv.RvItemApkUloadPrepareImgModel_
import game.hero.ui.element.traditional.page.upload.prepare.rv.RvItemApkUloadPreparePlusModel_
import personal.ErrorLogger

class ApkUloadPrepareFrag : BaseBindingFrag<FragApkUloadPrepareBinding>() {

    override val layoutRes: Int = R.layout.frag_apk_uload_prepare
    override val viewBinding: FragApkUloadPrepareBinding by FragmentViewBindingDelegate(
        FragApkUloadPrepareBinding::class.java,
        this
    )
    private val viewModel: ApkUploadPrepareVm by fragmentViewModel()
    private val args: ApkUloadPrepareArgs by args()

    // Swallows back presses while it is enabled
    private val backCallback by lazy {
        // Starts disabled; observeState turns it on only while continueType is Finish and off
        // again for any other type.
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {}
        }
    }

    /**
     * Its only caller is checkStoragePermission, so uploads are reset only once the required
     * storage access is present.
     */
    private fun reloadUploads() {
        viewModel.resetUploads()
    }

    /**
     * Below Android 11 the read permission alone is enough; from Android 11 on, the app must also
     * be external storage manager. If a check fails, nothing happens and the state is left as it
     * is. It runs on every resume, so coming back from the settings page picks up a newly granted
     * access.
     */
    private fun checkStoragePermission() {
        if (PermissionX.isGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                reloadUploads()
            } else {
                if (Environment.isExternalStorageManager()) {
                    reloadUploads()
                }
            }
        }
    }

    /**
     * Opens this app's own all-files-access page through a package: URI, and only when access is
     * missing. Below Android 11 it does nothing.
     */
    private fun openManageStorageSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                    data = Uri.parse("package:" + requireActivity().packageName)
                })
            }
        }
    }

    /**
     * When the read permission is already held it goes straight to the settings step. Otherwise
     * PermissionX requests it, and both the explanation dialog and the go-to-settings dialog use
     * the same three strings. The settings step follows only if every requested permission is
     * granted, so a denial leaves the screen unchanged until the Retry button calls this again.
     */
    private fun getStoragePermission() {
        if (PermissionX.isGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openManageStorageSettings()
        } else {
            PermissionX
                .init(this)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .onExplainRequestReason { scope, deniedList ->
                    val title = StringUtils.getString(R.string.string_uload_prepare_permission_tip)
                    val positive = StringUtils.getString(R.string.string_uload_prepare_permission_get)
                    val negative = StringUtils.getString(R.string.string_uload_prepare_permission_cancel)
                    scope.showRequestReasonDialog(deniedList, title, positive, negative)
                }
                .onForwardToSettings { scope, deniedList ->
                    val title = StringUtils.getString(R.string.string_uload_prepare_permission_tip)
                    val positive = StringUtils.getString(R.string.string_uload_prepare_permission_get)
                    val negative = StringUtils.getString(R.string.string_uload_prepare_permission_cancel)
                    scope.showForwardToSettingsDialog(deniedList, title, positive, negative)
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        openManageStorageSettings()
                    }
                }
        }
    }

    /**
     * Left empty because the view is driven by the state flow collectors in observeState.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any view exists; onResume handles the re-check.
        getStoragePermission()
        // uniqueOnly keeps the same success value from being handled again when the subscription
        // restarts. On failure the error is shown, and the fragment stays open.
        viewModel.onAsync(ApkUploadState::postAsync, uniqueOnly(), onFail = {
            ErrorLogger.showError(it, this@ApkUloadPrepareFrag)
        }) {
            ToastUtils.showShort(R.string.string_uload_prepare_commit_success)
            val result = Intent().apply {
                // The commit result travels back under Mavericks.KEY_ARG, so the caller reads it
                // with that key.
                putExtra(Mavericks.KEY_ARG, it)
            }
            activity?.setResult(Activity.RESULT_OK, result)
            activity?.finish()
        }
        // Registered with the fragment as owner, so the dispatcher drops the callback when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()
        checkStoragePermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_uload_prepare_title)
        // Collectors are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // start again when it is recreated.
        observeState()
        setupViews()
    }

    private fun observeState() {
        val state = viewModel.stateFlow
        state
            .map { it.continueType }
            .distinctUntilChanged()
            .onEach {
                val btn = viewBinding.btnUloadPrepareContinue
                // Only Finish blocks back, so the user cannot leave while the commit is in
                // progress.
                backCallback.isEnabled = it is ContinueType.Finish
                when (it) {
                    ContinueType.Retry -> {
                        btn.setText(R.string.string_uload_prepare_continue_permission)
                        // Retry turns the button into a way to rerun the permission request.
                        btn.setClickAction(::getStoragePermission)
                    }
                    ContinueType.Next -> {
                        btn.setText(R.string.string_uload_prepare_continue)
                        btn.setClickAction(viewModel::commit)
                    }
                    ContinueType.Finish -> {
                        btn.setText(R.string.string_uload_prepare_continue_working)
                        // A no-op action, so taps are ignored while the commit runs.
                        btn.setClickAction {}
                    }
                }
            }
            .collectIn(viewLifecycleOwner)

        state
            .map { it.imageList }
            .distinctUntilChanged()
            .map { images ->
                val list = images
                    .map {
                        // The id is physicalFilePath, so each image keeps its item identity across
                        // updates. Both clicks pass model.image(), which holds sourcePath, back to
                        // the view model; retry re-adds that image through plusImage.
                        RvItemApkUloadPrepareImgModel_()
                            .id(it.physicalFilePath)
                            .image(it.sourcePath)
                            .uloadStatus(it.uloadStatus)
                            .retryClick { model, _, _, _ ->
                                viewModel.plusImage(model.image())
                            }
                            .delClick { model, _, _, _ ->
                                viewModel.removeImage(model.image())
                            }
                    }
                // The plus item is only shown below four images
                if (list.size >= 4) {
                    list.take(list.size)
                } else {
                    // For example, two images give three models: two image items and the plus item
                    // that opens the picker.
                    list + RvItemApkUloadPreparePlusModel_()
                        .id("plus")
                        .click {
                            selectImage()
                        }
                }
            }
            .flowOn(Dispatchers.Default)
            .onEach {
                // The models are built on Dispatchers.Default because of flowOn, while this step
                // runs in the collector's context.
                viewBinding.rvUloadPrepareImg.setModels(it)
            }
            .collectIn(viewLifecycleOwner)

        // all is true for an empty list, so with no images this flow emits true.
        val allSuccessFlow = state
            .map { it.imageList }
            .map { list -> list.map { it.uloadStatus } }
            .map { list -> list.all { it.isSuccess } }
        val nextFlow = state
            .map { it.continueType }
            .map { it is ContinueType.Next }
        // The button is enabled only when every image upload has succeeded and the type is Next.
        // For example, with three images and one still failed, it stays disabled.
        combine(allSuccessFlow, nextFlow) { a, b -> a && b }
            .distinctUntilChanged()
            .onEach {
                viewBinding.btnUloadPrepareContinue.isEnabled = it
            }
            .collectIn(viewLifecycleOwner)
    }

    private fun setupViews() {
        // A null Editable is sent as an empty string, so the view model always gets non-null text.
        viewBinding.etUloadPrepareTip.doAfterTextChanged { viewModel.updateInput(it?.toString().orEmpty()) }
        // If the fragment has no context, the safe calls skip the whole chain and no divider is
        // added.
        context
            ?.dividerBuilder()
            ?.asSpace()
            ?.size(25, 3)
            ?.build()
            ?.addTo(viewBinding.rvUloadPrepareImg)
    }

    private fun selectImage() {
        // The current state is awaited before the picker opens on the main thread.
        lifecycleScope.launch {
            // The count is read from the awaited state, so the picker limit matches the current
            // list. For example, one image allows 4 - 1 = 3 more picks.
            val imageList = viewModel.awaitState().imageList
            PictureSelector.create(this@ApkUloadPrepareFrag).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .isGif(false)
                .maxSelectNum(4 - imageList.size)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // Each picked item with a non-null path is parsed into a Uri and added; items
                    // with a null path are skipped. Cancelling adds nothing.
                    override fun onResult(result: MutableList<LocalMedia>) =
                        result.forEach { media -> media.path?.let { viewModel.plusImage(Uri.parse(it)) } }
                    override fun onCancel() {}
                })
        }
    }
}
