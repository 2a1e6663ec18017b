/*
 * Loads the post group list from an injected PostsRepository and stores the async result in
 * CreatePostsGroupUS. The companion factory builds the view model from the Koin instance it is
 * given, and the repository is resolved lazily from that instance.
 */
package app.ui.creategroup

import app.posts.repository.PostsRepository
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin

class CreatePostsGroupViewModel(
    koin: Koin,
) : BaseViewModel4<CreatePostsGroupUS>(CreatePostsGroupUS()) {

    private val postsRepo: PostsRepository        by koin.inject()

    fun loadData(){
        // The shouldLoad check on the current loadGroupAsync gates the request, and each result is
        // written back through copy.
        loadData(CreatePostsGroupUS::loadGroupAsync, { copy(loadGroupAsync = it) }, shouldLoad = { it.loadGroupAsync.shouldLoad }) {
            postsRepo.listGroups(false)
        }
    }

    companion object : ViewModelFactoryBase<CreatePostsGroupViewModel, CreatePostsGroupUS>() {
        override fun create(context: ViewModelContext, koin: Koin): CreatePostsGroupViewModel {
            return CreatePostsGroupViewModel(koin)
        }
    }
}
