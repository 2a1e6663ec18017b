/*
 * Loads the list of post groups into loadGroupAsync of CreatePostsGroupUS through the base
 * loadData helper, using a PostsRepository taken from Koin.
 */
package game.hero.ui.holder.impl.create.posts.group

import app.posts.repository.PostsRepository
import app.ui.creategroup.CreatePostsGroupUS
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin

class CreatePostsGroupVM(koin: Koin) :
  BaseViewModel4<CreatePostsGroupUS>(CreatePostsGroupUS()) {

  private val repository: PostsRepository by koin.inject()

  /**
   * The request is skipped when loadGroupAsync.shouldLoad is false, and the result is stored back
   * into state via copy.
   */
  fun loadData() {
    loadData(
      CreatePostsGroupUS::loadGroupAsync,
      { copy(loadGroupAsync = it) },
      shouldLoad = { it.loadGroupAsync.shouldLoad }
    ) {
      repository.listGroups(false)
    }
  }

  companion object : ViewModelFactory<CreatePostsGroupVM, CreatePostsGroupUS>() {
    override fun create(context: ViewModelContext, koin: Koin): CreatePostsGroupVM? {
      return CreatePostsGroupVM(koin)
    }
  }
}
