/*
 * Builds the upload list from two live sources: the installed apps from LocalAppDao and the upload
 * caches that UploadRepository holds for their package names. fetchPage emits a new result
 * whenever either source changes, and flatMapLatest drops the cache subscription of the previous
 * app list. ApkUploadStatusMapper takes those caches and selectors for each app's package, version
 * code, sha256 and upload flag, and gives each app's upload state.
 */
package apk.upload.list

import app.upload.mapping.ApkUploadStatusMapper
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.upload.list.ApkUploadListArgs
import im.db.LocalAppDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import localapp.LocalAppInfoEntity
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import upload.LocalUploadItem
import upload.repo.UploadRepository

/** The installed apps, each with the state of its upload; the list follows the apps and their uploads as they change. */
class ApkUploadListVM(koin: Koin, private val args: ApkUploadListArgs) :
    BaseViewModel<ApkUploadListState, LocalUploadItem>(ApkUploadListState()) {

    companion object Factory : ViewModelFactoryBase<ApkUploadListVM, ApkUploadListState>() {
        /**
         * Reads ApkUploadListArgs from the Mavericks context, and the state starts as an empty
         * ApkUploadListState.
         */
        override fun create(context: ViewModelContext, koin: Koin) = ApkUploadListVM(koin, context.args())
    }

    private val apps: LocalAppDao by koin.inject()
    private val uploads: UploadRepository by koin.inject()

    override suspend fun fetchPage(state: ApkUploadListState, param: PagingRequest<LocalUploadItem>): Flow<PagingResult<LocalUploadItem>> =
        apps.observeAllApps().flatMapLatest { list ->
            uploads.observePkgCaches(list.map { it.pkgName }).map { statuses ->
                val mapper = ApkUploadStatusMapper<LocalAppInfoEntity>(statuses, { it.pkgName }, { it.versionCode }, { it.sha256 }, { it.canUpload })
                // The third argument is the negation of args.showSelect.
                val items = list.map { LocalUploadItem(it, mapper.map(it), !args.showSelect) }
                // Every installed app goes into this one result whatever page was asked for, and
                // page + 1 is passed as the next page.
                PagingResult(param.page, param.page + 1, param.page, param.pageSize, false, items)
            }
        }

    override fun ApkUploadListState.withPagingData(pagingData: PagingData<LocalUploadItem>) = copy(pagingData = pagingData)

    override fun ApkUploadListState.getPagingData() = pagingData
}
