/*
 * Shows local upload items as a paged list of ApkUploadModel rows. A click on a row's progress
 * control hands the row's status to ApkBtnStatusClickUseCase, whose callback opens the prepare
 * screen for that apk. A non-null result from the prepare screen becomes the host activity's
 * RESULT_OK reply, which ApkUploadListContract parses. The text shown for an empty list depends on
 * args.showSelect.
 */
package game.hero.ui.element.traditional.page.upload.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import apk.btnclick.ApkBtnStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragApkUploadListBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import game.hero.ui.element.traditional.page.upload.prepare.ApkUloadPrepareContract
import game.hero.ui.holder.impl.upload.list.ApkUploadListArgs
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import app.model.apkupload.ApkUploadModel
import paging.PagingData
import upload.LocalUploadItem
import apk.upload.list.ApkUploadListState
import apk.upload.list.ApkUploadListVM

class ApkUploadListFragment:
	BasePagingFragment<FragApkUploadListBinding, ApkUploadListVM, ApkUploadListState, LocalUploadItem>() {

	override val viewModel: ApkUploadListVM by fragmentViewModel()
	override val viewBinding: FragApkUploadListBinding by FragmentViewBindingDelegate(FragApkUploadListBinding::class.java, this)
	private val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

	/**
	 * Built lazily, on first use, and the block looks up apkBtnStatusViewModel only at that point.
	 */
	private val statusViewModel: ApkBtnStatusClickUseCase by lazy {
		ApkBtnStatusClickUseCase(this, viewModelBlock = { apkBtnStatusViewModel })
	}

	private val args: ApkUploadListArgs by args()

	// Passes the prepared upload result back to the caller and closes this page
	private val uploadLauncher = registerForActivityResult( ApkUloadPrepareContract ){
		// A null result, for example when the prepare screen is backed out of, leaves this list
		// open and sets no result.
		it ?: return@registerForActivityResult
		val intent = Intent()
		intent.putExtra("mavericks:arg", it)
		activity?.setResult(Activity.RESULT_OK, intent)
		activity?.finish()
	}

	override val layoutRes: Int = R.layout.frag_apk_upload_list


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_upload_apk_title)
		val rvCommon = rvViewBinding.rvCommon
		// Clears any padding on the list so the rows span the full width.
		rvCommon.setPadding(0, 0, 0, 0)
	}

	override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ApkUploadListState, pagingData: PagingData<LocalUploadItem>) {
		// Rows keep the order of pagingData.items, and the id comes from pkgName, so each package
		// must appear once for Epoxy ids to stay unique.
		for (uploadItem in pagingData.items) {
			resultList.add(
				ApkUploadModel()
					.withId(uploadItem.apk.pkgName)
					.setApkInfo(uploadItem)
					.setShowStatus(uploadItem.status)
					.setProgressClick { model, _, _, _ ->
						val status = model.showStatus
						// The trailing block is what the use case runs to go ahead. It reads the
						// item from the clicked model rather than the loop variable, so it always
						// launches prepare with the data bound to that row.
						statusViewModel.handleShowStatus(status, null) {
							val clickedItem = model.apkInfo
							val apkInfo = clickedItem.apk
							uploadLauncher.launch(ApkUloadPrepareArgs(apkInfo.apkId, apkInfo.pkgName, clickedItem.needUpload))
						}
					}
			)
		}
		// The paging status row goes after the item rows. When the list is empty, showSelect true
		// picks the share tip and false picks the upload tip.
		resultList.buildNormalPagingStatus(pagingData, viewModel, emptyTipRes = {
			if (args.showSelect) {
				R.string.string_upload_apk_empty_share
			} else {
				R.string.string_upload_apk_empty_upload
			}
		})
	}
}
