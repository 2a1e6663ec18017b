/*
 * Shows a list of update records by turning the view model's state into Epoxy rows chosen by each
 * record's status, and routes row clicks to download control or to a shared click use case. When
 * the view is created, the fragment collects the state flow, keeps only the records list, skips
 * unchanged lists and rebuilds the rows through buildItemModels. Progress rows pause or resume
 * downloads directly on UpdateRecordVM. Update rows and completed rows hand their status to
 * ApkShowStatusClickUseCase. Collection runs in the view lifecycle scope, so it stops when the
 * view is destroyed.
 */
package game.hero.ui.element.traditional.page.record.update

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import game.hero.data.entity.ShowStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentRecordListBinding
import game.hero.ui.element.traditional.page.record.rv.CompleteRecordItemModel
import game.hero.ui.element.traditional.page.record.rv.ProgressRecordItemModel
import game.hero.ui.element.traditional.page.record.rv.RvItemRecordListComplete
import game.hero.ui.element.traditional.page.record.rv.RvItemRecordListProgress
import game.hero.ui.element.traditional.page.record.rv.RvItemRecordListUpdate
import game.hero.ui.element.traditional.page.record.rv.RvItemRecordListUpdateModel
import game.hero.ui.element.traditional.rv.status.normal.RvItemStatusFullEmptyModel_
import game.hero.ui.element.traditional.usecase.ApkShowStatusClickUseCase
import game.hero.ui.holder.impl.apk.ApkShowStatusViewModel
import game.hero.ui.holder.impl.record.update.RecordUpdateInfo
import game.hero.ui.holder.impl.record.update.UpdateRecordVM
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UpdateListFragment : BaseBindingFrag<FragmentRecordListBinding>(R.layout.fragment_record_list){

    override val viewBinding : FragmentRecordListBinding by FragmentViewBindingDelegate(FragmentRecordListBinding::class.java, this)
    private val viewModel : UpdateRecordVM by fragmentViewModel()
    private val apkShowStatusViewModel : ApkShowStatusViewModel by fragmentViewModel()
    /**
     * Built lazily on first use; the status view model is passed as a lambda, so it is read only
     * when the use case invokes it.
     */
    private val apkClickUseCase : ApkShowStatusClickUseCase by lazy {
        ApkShowStatusClickUseCase(this, apkViewModel = { apkShowStatusViewModel })
    }


    /**
     * Returns null, so this page supplies no placeholder view.
     */
    override fun getPlaceholderView(): View? {
        return null
    }

    /**
     * Left empty: the list is refreshed by the flow collected in onViewCreated, not by this
     * callback.
     */
    override fun invalidate() {

    }


    /**
     * Builds one row per record. An empty list yields a single row with id "empty" instead. Row
     * ids come from the apk info id, which lets Epoxy match rows across rebuilds.
     */
    private fun buildItemModels(controller: EpoxyController, datas: List<RecordUpdateInfo>) {
        if(datas.isEmpty()){
            RvItemStatusFullEmptyModel_().id("empty").addTo(controller)
        }else{
            datas.forEach {
                val showStatus: ShowStatus = it.showStatus()
                // The checks run in order, so a status that matches an earlier test never reaches
                // a later one. A status that matches no branch, for example one that is neither
                // Update, a progress state nor ApkInfoHolder, adds no row for that record.
                if(showStatus is ShowStatus.Update){
                    RvItemRecordListUpdateModel()
                        .id(it.apkInfo().id())
                        .data(it)
                        .showStatus(showStatus)
                        .updateBtnClick(::onUpdateStatusClick)
                        .addTo(controller)
                }else if(showStatus is ShowStatus.Downloading || showStatus is ShowStatus.DownloadFailed || showStatus is ShowStatus.Paused){
                    // Downloading, DownloadFailed and Paused share one progress row; its click
                    // handler tells them apart later.
                    ProgressRecordItemModel()
                        .id(it.apkInfo().id())
                        .isCheckable(false)
                        .isChecked(false)
                        .apkInfo(it.apkInfo())
                        .showStatus(it.showStatus())
                        .onClickListener(::onProgressStatusClick)
                        .addTo(controller)
                }else if(showStatus is ShowStatus.ApkInfoHolder){
                    // Records whose status holds apk info get a completed row badged as
                    // installable.
                    CompleteRecordItemModel()
                        .id(it.apkInfo().id())
                        .isCheckable(false)
                        .isChecked(false)
                        .badgeText(R.string.string_common_apk_can_install)
                        .apkInfo(it.apkInfo())
                        .showStatus(it.showStatus())
                        .onClickListener(::onCompleteStatusClick)
                        .addTo(controller)
                }
            }
        }
    }

    private fun onProgressStatusClick(model: ProgressRecordItemModel, parentView: RvItemRecordListProgress, clickedView: View, position: Int){

        // The package name and version code identify which download to pause or resume.
        val apkInfo = model.apkInfo()

        // A running download is paused, any other progress state is resumed
        if(model.showStatus() is ShowStatus.Downloading){
            viewModel.pauseDownload(apkInfo.packageName(), apkInfo.versionCode())
        }else{
            viewModel.resumeDownload(apkInfo.packageName(), apkInfo.versionCode())
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // distinctUntilChanged skips rebuilding the rows when a new state carries an equal records
        // list.
        viewModel.stateFlow
            .map { it.records() }
            .distinctUntilChanged()
            .onEach { datas ->
                viewBinding.rvRecordList.withModels {
                    // Rebuilds all rows from the latest list each time the list changes.
                    buildItemModels(this, datas)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The listener null means no callback is given when the status changes.
     */
    private fun onUpdateStatusClick(model: RvItemRecordListUpdateModel, parentView: RvItemRecordListUpdate, clickedView: View, position: Int){
        apkClickUseCase.handleApkStatus(model.showStatus(), onShowStatusChanged = null)
    }

    /**
     * Completed rows go through the use case's coroutine-based handler rather than
     * handleApkStatus.
     */
    private fun onCompleteStatusClick(model: CompleteRecordItemModel, parentView: RvItemRecordListComplete, clickedView: View, position: Int){
        apkClickUseCase.handleCoroutineStatus(model.showStatus())
    }
}
