package game.hero.ui.holder.impl.create.posts.group

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import j4.ApkRepository
import org.koin.core.Koin

class CreatePostsGroupVM(koin: Koin) :
  BaseViewModel4<GroupState>(GroupState()) {

  private val repository: ApkRepository by koin.inject()

  fun loadData() {
    // The result is stored in loadGroupAsync. The repository call runs only when the condition on
    // its current value holds.
    loadData(
      GroupState::loadGroupAsync,
      { copy(loadGroupAsync = it) },
      condition = { loadGroupAsync.b() }
    ) {
      repository.getPostsGroups(false)
    }
  }

  companion object : ViewModelFactory<CreatePostsGroupVM, GroupState>() {
    override fun create(context: ViewModelContext, koin: Koin): CreatePostsGroupVM? {
      return CreatePostsGroupVM(koin)
    }
  }
}
