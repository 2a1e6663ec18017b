package game.hero.ui.element.traditional.page.manage.record.upload

import apk.btnclick.ApkBtnStatusClickUseCase
import com.airbnb.epoxy.m_2
import game.hero.data.entity.ApkBtnStatus
import game.hero.ui.element.traditional.page.manage.record.BaseManageRecordListFragment
import game.hero.ui.element.traditional.page.manage.record.dialog.RecordDeleteDialog
import game.hero.ui.element.traditional.page.manage.record.rv.RecordCompleteModel_
import game.hero.ui.element.traditional.page.manage.record.rv.RecordProgressModel_
import game.hero.ui.element.traditional.usecase.ObserveUloadUseCase
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import app.upload.ManageUploadRecordUSList
import app.upload.ManageUploadRecordVM
import list.ListItem
import upload.model.UloadGroupInfo

/**
 * Each record row is chosen by its status; a status outside both branches adds no row, so that
 * record does not appear in the list.
 */
class ManageUloadRecordFragment : BaseManageRecordListFragment<ManageUploadRecordVM, ManageUploadRecordUSList, UloadGroupInfo>() {

    /**
     * State is not retained (false), and the view model is keyed by its own class name through the
     * factory bound to this fragment.
     */
    override val viewModel: ManageUploadRecordVM by ViewModelDelegate(
        ManageUploadRecordVM::class, false,
        UploadStateFactory(ManageUploadRecordVM::class, this, ManageUploadRecordVM::class),
        ManageUploadRecordVM::class
    )
    private val apkBtnStatusViewModel: ApkBtnStatusViewModel by ApkStatusViewModelDelegate(
        ApkBtnStatusViewModel::class, false,
        ApkStatusStateFactory(ApkBtnStatusViewModel::class, this, ApkBtnStatusViewModel::class),
        ApkBtnStatusViewModel::class
    )

    /**
     * The view model is passed through a lambda, so it is read only when the use case invokes it,
     * not when the use case is built.
     */
    private val apkBtnStatusClickUseCase: ApkBtnStatusClickUseCase by lazy { ApkBtnStatusClickUseCase(this) { apkBtnStatusViewModel } }

    /**
     * The bound reference reads viewModel when this lazy initializer first runs.
     */
    private val observeUloadUseCase: ObserveUloadUseCase by lazy { ObserveUloadUseCase(this, viewModel::changeStatusHolder) }

    /**
     * Built on first show and reused afterwards; confirming deletes the selected records.
     */
    private val recordDeleteDialog by lazy { RecordDeleteDialog(this, false) { viewModel.deleteSelected() } }

    override fun showDeleteDialog() {
        recordDeleteDialog.show()
    }

    override fun m_2.buildItemModel(uiState: ManageUploadRecordUSList, item: ListItem<UloadGroupInfo>) {
        val editMode = uiState.editMode
        // Selection is matched by package name, so two records sharing a package are selected
        // together.
        val isSelected = uiState.selectPkgNameList.contains(item.data().pkgName())
        val instState = item.status()
        // Running, failed and paused uploads show the progress row; finished ones show the complete row
        if (instState is ApkBtnStatus.Removing.RemoveWorking || instState is ApkBtnStatus.Removing.RemoveFailed || instState is ApkBtnStatus.Removing.RemovePaused) {
            add(RecordProgressModel_().apply {
                // uniqueId is the row id, so the row keeps its identity across rebuilds.
                id(item.data().uniqueId)
                editMode(editMode)
                checked(isSelected)
                itemInfoUloadGroupInfo(item.data())
                showStatus(item.status())

                // Mode and data come from the bound model, not captured locals, so a tap acts on
                // the row as currently bound.
                clickListener { model, parentView, clickView, position ->
                    val data: UloadGroupInfo = model.itemInfoUloadGroupInfo()
                    if (model.editMode()){
                        viewModel.removePackage(data.pkgName())
                    }else{
                        apkBtnStatusClickUseCase.updateButtonStatus(model.showStatus())
                    }
                }

                // Only bound rows are observed; the "progress" tag here must match the tag passed
                // to unobserve when unbinding.
                bindListener { model, _, _ ->
                    val data: UloadGroupInfo = model.itemInfoUloadGroupInfo()
                    observeUloadUseCase.observe(data.pkgName(), data.versionCode(), data.sha256(), "progress")
                }

                unbindListener { model, _ ->
                    val data: UloadGroupInfo = model.itemInfoUloadGroupInfo()
                    observeUloadUseCase.unobserve(data.pkgName(), "progress")
                }
            })
        }else if (instState is ApkBtnStatus.Opening.Launch || instState is ApkBtnStatus.Opening.Detail || instState == ApkBtnStatus.Removing.RemoveDone){
            add(RecordCompleteModel_().apply {
                id(item.data().uniqueId)
                editMode(editMode)
                checked(isSelected)
                itemInfoUloadGroupInfo(item.data())
                showStatus(item.status())

                // Outside edit mode a tap on a finished row does nothing.
                clickListener { model, _, _, _ ->
                    val uploadInfo: UloadGroupInfo = model.itemInfoUloadGroupInfo()
                    if (model.editMode()){
                        viewModel.removePackage(uploadInfo.pkgName())
                    }
                }

                // The button deletes the package whether or not edit mode is on.
                btnClickListener { model, _, _, _ ->
                    viewModel.deletePackage(model.itemInfoUloadGroupInfo().pkgName())
                }

                // Uses the "complete" tag; unbinding must pass the same tag to stop this
                // observation.
                boundListener { model, _, _ ->
                    val uploadInfo: UloadGroupInfo = model.itemInfoUloadGroupInfo()
                    observeUloadUseCase.observe(uploadInfo.pkgName(), uploadInfo.versionCode(), uploadInfo.sha256(), "complete")
                }

                unboundListener { model, _ ->
                    val uploadInfo: UloadGroupInfo = model.itemInfoUloadGroupInfo()
                    observeUloadUseCase.unobserve(uploadInfo.pkgName(), "complete")
                }
            })
        }
    }
}
