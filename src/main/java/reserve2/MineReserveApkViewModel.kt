/*
 * Drives the reserved-apk list screen. fetchPage loads pages of records from the injected
 * repository, and cancelReserve asks it to cancel one reservation and tracks the result in
 * cancelReserveAsync. updateBtnStatus feeds install-state changes into the state through
 * withBtnStatus. Every change goes through MineReserveApkUS, which starts from its empty defaults.
 */
package reserve2

import app.install.InstallState as BtnStatus
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest as PagingRequestParam
import paging.PagingResult as PagingResponse
import paging.PagingData
import liststate.BtnStatusUpdater as BtnStatusListener
import record.UserReserveRecord
import repository.UserRepository
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.factory.ViewModelFactory as ViewModelFactoryBase

class MineReserveApkViewModel(
    koin: Koin
) : BaseViewModel<MineReserveApkUS, UserReserveRecord>(MineReserveApkUS()), BtnStatusListener {

    /**
     * Both repository fields are resolved lazily from the given Koin container as UserRepository.
     * fetchPage reads reserves through this one, and cancelReserve goes through apkRepository.
     */
    private val reserveService by koin.inject<UserRepository>()

    private val apkRepository by koin.inject<UserRepository>()

    fun cancelReserve(
        apkId: String
    ) {
        // Passes loadData the async property to track, a reducer that stores each Async in
        // cancelReserveAsync, a reducer that drops the record through removeApk, and the suspend
        // repository call.
        loadData(MineReserveApkUS::cancelReserveAsync,
            {
                this.copy(cancelReserveAsync = it)
            },
            {
                this.removeApk(apkId)
            }
        ) {
            apkRepository.cancelReserve(apkId)
        }
    }

    override suspend fun fetchPage(
        state: MineReserveApkUS,
        param: PagingRequestParam<UserReserveRecord>
    ): Flow<PagingResponse<UserReserveRecord>> {
        // The paging request comes from the base view model, and the state argument is not used
        // here.
        return reserveService.loadReserves(param)
    }

    override fun MineReserveApkUS.withPagingData(
        pagingData: PagingData<UserReserveRecord>
    ): MineReserveApkUS {
        return withPagingData(pagingData)
    }

    override fun MineReserveApkUS.getPagingData(): PagingData<UserReserveRecord> {
        return pagingData
    }

    override fun updateBtnStatus(
        apkId: String,
        pkgName: String,
        btnStatus: BtnStatus
    ) {
        // Runs as a setState reducer, so the new install state is applied to whatever state is
        // current when the reducer runs.
        this.setState {
            withBtnStatus(apkId, pkgName, btnStatus)
        }
    }

    companion object Factory : ViewModelFactoryBase<MineReserveApkViewModel, MineReserveApkUS>() {

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): MineReserveApkViewModel {
            // The ViewModelContext is ignored, and only the Koin container is passed on for the
            // lazy injections.
            return MineReserveApkViewModel(
                koin = koin
            )
        }

    }
}
