/*
 * Lets an app's owner edit its name and banner images and save them. onCreate starts the load of
 * the manage info. When the save's async result succeeds, it toasts and closes the page; when it
 * fails, it shows the error. It also toasts a failure on each Failed event from the event flow.
 * invalidate rebuilds the list from state: once the info is loaded, a name row and a banner row
 * with one tile per image plus an add tile; otherwise a full-page loading or error row. Picks,
 * taps and deletes all go back to the view model.
 */
package game.hero.ui.element.traditional.page.manage.apk.owner

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentManageApkByOwnerBinding
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.element.traditional.ext.onClick
import game.hero.ui.holder.impl.manage.apk.owner.ManageApkByOwnerVM
import game.hero.ui.holder.impl.manage.apk.owner.ManageApkState
import kotlinx.coroutines.launch
import personal.ErrorLogger
import personal.MediaPickerUtil
import game.hero.data.entity.common.ImageWithSize
import game.hero.ui.element.traditional.ext.toUri
import game.hero.ui.element.traditional.picker.pick
import game.hero.ui.element.traditional.page.common.select.RvItemImageSelectPlusModel_
import game.hero.ui.element.traditional.page.common.select.RvItemImageSelectedModel_

/** The owner's manage page of an uploaded app: its name, saved by the bottom button. */
class ManageApkByOwnerFragment : BaseBindingFrag<FragmentManageApkByOwnerBinding>() {
    override val layoutId: Int = R.layout.fragment_manage_apk_by_owner
    override val viewBinding by FragmentViewBindingDelegate(FragmentManageApkByOwnerBinding::class.java, this)
    private val viewModel: ManageApkByOwnerVM by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so a recreated view doesn't start a second load. The error row's
        // retry calls this same method.
        viewModel.loadManageInfo()
        // uniqueOnly() delivers each async value once, so a view recreated after a successful save
        // doesn't toast and finish again.
        viewModel.onAsync(ManageApkState::updateState, uniqueOnly(), onFail = { ErrorLogger.showError(it, this) }) {
            ToastUtils.showShort(R.string.string_common_save_success)
            finishPage()
        }
        // Collected in lifecycleScope for the fragment's lifetime; events other than Failed are
        // ignored here.
        lifecycleScope.launch {
            viewModel.getEventsFlow().collect {
                if (it is ManageApkByOwnerVM.UiEvent.Failed) ToastUtils.showShort(R.string.string_common_save_failed)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_manage_apk_edit)
        viewBinding.btnManageApkSave.onClick { viewModel.save() }
    }

    /**
     * Opens the picker for one picture. A result that yields no Uri is dropped, and any other
     * result goes to plusImage.
     */
    private fun pickImage() = MediaPickerUtil.configPictureSelector(requireActivity(), true).maxSelectNum(1)
        .pick { it.toUri()?.let(viewModel::plusImage) }

    override fun invalidate() = withState(viewModel) { state ->
        val info = state.apkInfo
        viewBinding.rvManageApk.withModels models@{
            // Checked only when info is null, so a later load state can't replace rows already
            // built from loaded info. With no info and a fetch neither loading nor failed, the
            // list stays empty.
            val async = state.fetchState
            when {
                info != null -> {
                    // The fixed ids "desc" and "banner" let Epoxy update these rows in place
                    // across rebuilds.
                    ApkDescModel().setId("desc").setInput(info.name)
                        .setTextChangeListener { viewModel.updateApkName(it) }.addTo(this@models)
                    // Each tile's id is the image's toString(). Local images pass their uri and
                    // Remote images their info to the view model's select and delete calls. The
                    // add tile is always appended last.
                    ApkBannerModel().setId("banner").setPreview(state.selectedImage).setBannerModels(state.images.map { img ->
                        val tile = RvItemImageSelectedModel_().id(img.toString())
                        when (img) {
                            is ImageWithSize.Local -> tile.image(img.uri).click { viewModel.selectLocalImage(img.uri) }.deleteClick { viewModel.minus(img.uri) }
                            is ImageWithSize.Remote -> tile.image(img.info).click { viewModel.selectRemoteImage(img.info) }.deleteClick { viewModel.minus(img.info) }
                        }
                    } + RvItemImageSelectPlusModel_().id("plus").click { pickImage() }).addTo(this@models)
                }
                async is Loading -> createNormalFullLoading().addTo(this@models)
                // Retry passes loadManageInfo itself, so tapping it starts the same load as
                // onCreate.
                async is Fail -> createNormalFullError(async.error, viewModel::loadManageInfo).addTo(this@models)
            }
        }
    }
}
