/*
 * Loads topics for selection through `PostsRepository` using the base `loadData` helper. The
 * request result is stored in `loadTopicAsync`, and `curList` is copied into state.
 */
package game.hero.ui.holder.impl.topic.posts

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import app.posts.repository.PostsRepository
import org.koin.core.Koin

class PostsTopicSelectVM(koin: Koin) : BaseViewModel4<PostsTopicSelectState>(PostsTopicSelectState()) {

    private val repository: PostsRepository by koin.inject()

    /**
     * The request runs only while `loadTopicAsync.shouldLoad` holds. `keyword` and `reset` go
     * unchanged to `listTopics`.
     */
    fun loadTopics(curList: List<KeyValue>, keyword: String?, reset: Boolean) {
        loadData(
            { loadTopicAsync },
            { copy(loadTopicAsync = it) },
            { copy(curList = curList) },
            shouldLoad = { it.loadTopicAsync.shouldLoad },
            onRequest = { repository.listTopics(keyword, reset) },
        )
    }

    companion object Factory : ViewModelFactory<PostsTopicSelectVM, PostsTopicSelectState>() {
        override fun create(context: ViewModelContext, koin: Koin): PostsTopicSelectVM? {
            return PostsTopicSelectVM(koin)
        }
    }
}
