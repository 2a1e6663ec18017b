/*
 * View model for the local album list, which loads albums from an AlbumService taken from Koin and
 * exposes the state's name as a flow for ApkIdSource.
 */
package game.hero.ui.holder.impl.create.album.child.local

import com.airbnb.mvrx.f1_2

import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.Koin

import service.AlbumService

class CreateAlbumLocalVM(koin: Koin) :
  BaseViewModel4<LocalState>(
    LocalState(),
  ),
  ApkIdSource {
  /**
   * Injection is lazy, so the service is resolved on first access, not at construction.
   */
  private val lazyService = koin.inject<AlbumService>()
  private val service get() = lazyService.value
  /**
   * Built once per instance and returned by every getNameFlow call.
   */
  private val nameFlow: Flow<String> = stateFlow().map { it.name }

  override fun getNameFlow(): Flow<String> = nameFlow

  /** Loads the local list; the result is stored in [LocalState.async]. */
  fun loadData() {
    loadData(
      LocalState::async,
      { setAsync(it) },
    ) {
      service.listAlbums()
    }
  }

  override fun setName(name: String?) {
    setState { setName(name) }
  }

  companion object Factory : ViewModelFactory<CreateAlbumLocalVM, LocalState>() {
    /**
     * The f1_2 context argument is not used.
     */
    override fun create(
      context: f1_2,
      koin: Koin,
    ) = CreateAlbumLocalVM(
      koin,
    )
  }
}
