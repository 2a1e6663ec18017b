package game.hero.ui.holder.impl.topic.posts

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseStateViewModel
import j4.ApkRepository
import org.koin.core.Koin

class PostsTopicSelectVM(koin: Koin) : BaseStateViewModel<PostsTopicSelectState>(PostsTopicSelectState()) {

    /**
     * Resolved lazily from Koin on first access, not at construction.
     */
    private val repository: ApkRepository by koin.inject()

    /**
     * curList is only copied into state. keyword and reset are passed straight to loadTopicList.
     */
    fun loadTopics(curList: List<KeyValue>, keyword: String?, reset: Boolean) {
        loadData(
            PostsTopicSelectState::loadTopicAsync,
            { copy(loadTopicAsync = it) },
            { copy(curList = curList) },
            shouldExecute = { it.loadTopicAsync.b() },
            execute = { repository.loadTopicList(keyword, reset) },
        )
    }

    companion object Factory : ViewModelFactory<PostsTopicSelectVM, PostsTopicSelectState>() {
        override fun create(context: ViewModelContext, koin: Koin): PostsTopicSelectVM? {
            return PostsTopicSelectVM(koin)
        }
    }
}
