/*
 * Shows the user's liked apks as a paged list and lets the user cancel a like. Pages come from
 * loadLikes. cancelLike calls likeApk with the apk id, records the call's Async in cancelLikeAsync
 * and applies removeApk to the state, so the record is dropped from the loaded pages.
 * updateBtnStatus writes the install state for each apk into the same state.
 */
package peldeno

import app.install.InstallState
import game.hero.ui.holder.base.vm.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import kotlinx.coroutines.flow.Flow
import liststate.BtnStatusUpdater
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import repository.UserRepository
import userlike.UserLikeRecord

class HomePersonLikeVM(koin: Koin) : BaseViewModel<MineLikeApkUS, UserLikeRecord>(MineLikeApkUS()),
    BtnStatusUpdater {
    private val likeRepository: UserRepository by koin.inject()
    /**
     * Both repository fields resolve the same UserRepository binding from Koin.
     */
    private val apkRepository: UserRepository by koin.inject()
    fun cancelLike(apkId: String) {
        loadData(MineLikeApkUS::cancelLikeAsync,
            { copy(cancelLikeAsync = it) },
            {
                removeApk(apkId)
            }) {
            likeRepository.likeApk(apkId, true)
        }
    }

    override suspend fun fetchPage(
        state: MineLikeApkUS,
        param: PagingRequest<UserLikeRecord>
    ): Flow<PagingResult<UserLikeRecord>> {
        return apkRepository.loadLikes(param)
    }

    override fun MineLikeApkUS.withPagingData(
        pagingData: PagingData<UserLikeRecord>
    ): MineLikeApkUS {
        // Inside this extension, the state's member withPagingData takes precedence over the
        // extension itself, so this call delegates to the state rather than recursing.
        return withPagingData(pagingData)
    }

    override fun MineLikeApkUS.getPagingData(): PagingData<UserLikeRecord> {
        return pagingData
    }

    companion object : ViewModelFactory<HomePersonLikeVM, MineLikeApkUS>() {
        override fun create(context: ViewModelContext, koin: Koin): HomePersonLikeVM {
            // Unlike GarviVexVM, context.args is not read.
            return HomePersonLikeVM(koin)
        }
    }

    override fun updateBtnStatus(
        apkId: String,
        pkgName: String,
        btnStatus: InstallState
    ) {
        setState {
            withBtnStatus(apkId, pkgName, btnStatus)
        }
    }
}
