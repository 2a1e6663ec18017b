/*
 * Backs an APK picker for post creation: typed input is held as keyword, and only reset copies it
 * into searchKey, which fetchPage sends to ApkDloadService. Loaded pages live in state, written by
 * withPagingData and read by pagingData.
 */
package game.hero.ui.holder.impl.create.posts.apk

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin
import u3.ApkDloadService

class CreatePostsApkVM(koin: Koin) :
  BaseViewModel<ApkState, SearchApkInfo>(ApkState()), ApkButtonActionListener {

  private val searchApi: ApkDloadService by koin.inject()

  override val keyword: Flow<String> =
    stateFlow().map { it.keyword }

  override fun pagingData(state: ApkState): PagingData<SearchApkInfo> {
    return state.pagingData
  }

  override suspend fun fetchPage(
    state: ApkState,
    param: PagingRequest<SearchApkInfo>
  ): Flow<PagingResult<SearchApkInfo>>? {
    // Pages are keyed by searchKey, not the live keyword, so typing alone never changes results; a
    // null or blank key returns null and sends no request.
    val keyword = state.searchKey
    if (!keyword.isNullOrBlank()) {
      return searchApi.talsaTro(param, state.searchKey, null, null)
    }
    return null
  }

  override fun updateKeyword(keyword: String?) {
    setState {
      // Replaces the first constructor parameter of ApkState positionally; no page is fetched
      // here.
      copy(keyword)
    }
  }

  // Searches with the current input and reloads from the first page
  override fun reset() {
    setState {
      // Empty PagingData drops pages loaded for the old searchKey before refresh fetches again.
      copy(
        searchKey = keyword,
        pagingData = PagingData()
      )
    }
    refresh()
  }

  override fun withPagingData(
    state: ApkState,
    pagingData: PagingData<SearchApkInfo>
  ): ApkState {
    return state.copy(pagingData = pagingData)
  }

  companion object : ViewModelFactory<CreatePostsApkVM, ApkState>() {
    override fun create(context: ViewModelContext, koin: Koin): CreatePostsApkVM? {
      return CreatePostsApkVM(koin)
    }
  }
}
