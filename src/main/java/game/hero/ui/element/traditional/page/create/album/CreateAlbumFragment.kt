/*
 * Builds an album from a title, a text and a list of picked apps, all held in
 * CreateAlbumViewModel. The two text boxes push their text into the view model, the select button
 * opens CreateAlbumApkDialog to pick apps, and the save button calls save. Each state property is
 * watched on its own: the apps list, the loaded detail and the save result. Views are written from
 * those callbacks, so invalidate is left empty. One-shot events from eventFlow become toasts, and
 * a finished save closes the activity.
 */
package game.hero.ui.element.traditional.page.create.album

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCreateAlbumBinding
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.page.create.album.dialog.CreateAlbumApkDialog
import game.hero.ui.element.traditional.page.create.album.dialog.CreateAlbumExitDialog
import game.hero.ui.holder.impl.create.album.CreateAlbumEvent
import game.hero.ui.holder.impl.create.album.CreateAlbumState
import game.hero.ui.holder.impl.create.album.CreateAlbumViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.CreateAlbumSelectApkModel

// 创建专辑: title, text and the apps picked in the picker dialog; saved once it holds enough apps
class CreateAlbumFragment : BaseBindingFrag<FragmentCreateAlbumBinding>() {
    /**
     * The layout inflated for this page, the one FragmentCreateAlbumBinding binds to.
     */
    override val layoutRes = R.layout.fragment_create_album
    public override val viewBinding by FragmentViewBindingDelegate(FragmentCreateAlbumBinding::class.java, this)
    /**
     * fragmentViewModel scopes the view model to this fragment, so its state survives a view being
     * rebuilt.
     */
    val viewModel: CreateAlbumViewModel by fragmentViewModel()

    // Enabled while the album holds edits: back then asks before leaving.
    private val backCallback = BackCallback(this)

    /**
     * Asks before leaving; the lambda handed to the exit dialog does nothing but finish the
     * activity.
     */
    fun handleBack() = CreateAlbumExitDialog(this) { requireActivity().finish() }.showPopupWindow()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a rebuilt view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Runs on every state change and sets whether back is intercepted from HasEditProperty
        // applied to the view model.
        viewModel.onEach { backCallback.isEnabled = HasEditProperty(viewModel) }
        // A null Editable is passed on as null rather than as text.
        viewBinding.etCreateAlbumTitle.doAfterTextChanged { viewModel.setTitle(it?.toString()) }
        viewBinding.etCreateAlbumDesc.doAfterTextChanged { viewModel.setDescription(it?.toString()) }
        // The dialog gets this fragment, so the apps it picks go into the same view model.
        viewBinding.btnCreateAlbumSelect.setClickAction { XPopup.Builder(requireContext()).asCustom(CreateAlbumApkDialog(this)).show() }
        viewBinding.btnCreateAlbumSave.setClickAction { viewModel.save() }
        viewModel.onEach(CreateAlbumState::apks) {
            // The count is formatted into the header string; with three apps, for example, 3 is
            // put into string_create_album_select_format.
            viewBinding.tvCreateAlbumSelect.text = StringUtils.getString(R.string.string_create_album_select_format, it.size)
            // The list is rebuilt whenever apks changes, and each row is keyed by package name so
            // the diff tracks rows across moves. The index i is fixed when the row is built:
            // tapping top on the third row calls moveApk(2, 0), and the rebuild that follows gives
            // every row its new index.
            viewBinding.rvCreateAlbumApk.setModels(it.mapIndexed { i, info ->
                CreateAlbumSelectApkModel().setApkInfo(info)
                    .setDeleteClickListener { m, _, _, _ -> viewModel.removeApk(m.apkInfo) }
                    .setTopClickListener { _, _, _, _ -> viewModel.moveApk(i, 0) }.id(info.pkgName)
            })
        }
        viewModel.eventFlow.onEach {
            // TitleEmpty shows the title tip; any other event shows the count tip.
            ToastUtils.showShort(if (it is CreateAlbumEvent.TitleEmpty) R.string.string_create_album_tip_title else R.string.string_create_album_tip_count_prefix)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // editing (an album id given): the album's title and text fill the boxes, its apps the list
        viewModel.onAsync(CreateAlbumState::detail) { (info, _) ->
            viewBinding.etCreateAlbumTitle.setText(info.title)
            // The boxes' text watchers fire on these setText calls, so the loaded title and text
            // also reach the view model through setTitle and setDescription.
            viewBinding.etCreateAlbumDesc.setText(info.desc)
        }
        // Called after the detail subscription is in place, so the loaded album fills the boxes.
        viewModel.loadInitData()
        // A failed save only shows a toast and leaves the page open for another try.
        viewModel.onAsync(CreateAlbumState::create, onFail = { ToastUtils.showShort(R.string.string_create_album_save_failed) }) {
            // A null albumId means a new album was created; any id means an existing one was
            // updated.
            ToastUtils.showShort(if (viewModel.albumId == null) R.string.string_create_album_create_success else R.string.string_create_album_update_success)
            requireActivity().finish()
        }
    }

    /**
     * Empty, because every view is set by the property subscriptions in onViewCreated.
     */
    override fun invalidate() {}
}
