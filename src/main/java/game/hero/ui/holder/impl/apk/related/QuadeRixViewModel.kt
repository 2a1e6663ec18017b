package game.hero.ui.holder.impl.apk.related

import album.AlbumItem

import ay.b_2

import factory.ViewModelFactory

import h1.r0_2

import kotlinx.coroutines.flow.f

import mx.a_2

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse

import paging.PagingData

import app.apk.ApkRepository

import state.ApkRelatedState

import viewmodel.ListDataViewModel

class QuadeRixViewModel(koin: a_2, private val args: QuadeRixArgs) :
    ListDataViewModel<ApkRelatedState, AlbumItem>(ApkRelatedState()) {

    override fun ApkRelatedState.getPagingData(): PagingData<AlbumItem> {
        return pagingData
    }

    override suspend fun loadPagingFlow(
        state: ApkRelatedState,
        param: PagingRequestParam<AlbumItem>
    ): f<PagingResponse<AlbumItem>>? {
        // This when has no else branch, so it must be exhaustive: a new QuadeRixType will not
        // compile until it gets a branch here. Media returns no flow.
        return when (args.type) {
            QuadeRixType.Album -> service.pageApkComments(param, args.apkId)
            QuadeRixType.Media -> null
        }
    }

    // Resolved lazily from the root scope
    private val service: ApkRepository by run {
        val mode = b_2.b()
        // The scope is looked up during construction. Only the repository fetch waits until first
        // use.
        val scope = koin.k().d()
        lazy<ApkRepository>(mode) { scope.f(ApkRepository::class, null, null) }
    }

    override fun ApkRelatedState.withPagingData(
        pagingData: PagingData<AlbumItem>
    ): ApkRelatedState {
        // copy keeps every other state field and replaces only the paging data.
        return copy(pagingData = pagingData)
    }

    companion object : ViewModelFactory<QuadeRixViewModel, ApkRelatedState>() {
        override fun create(context: r0_2, koin: a_2): QuadeRixViewModel {
            // Throws ClassCastException if the context carries args of another type.
            return QuadeRixViewModel(koin, context.a() as QuadeRixArgs)
        }
    }
}
