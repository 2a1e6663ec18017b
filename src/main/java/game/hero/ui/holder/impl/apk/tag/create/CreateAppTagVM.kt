/*
 * Holds the tag-creation state: the stored apkId, the create request and the recommend list. Each
 * action passes execute or setState a reducer object that returns a copy of CreateTagState.
 */
package game.hero.ui.holder.impl.apk.tag.create

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import apkrepo.ApkDloadService

class CreateAppTagVM(koin: Koin) : BaseViewModel4<CreateTagState>(
    CreateTagState()
), ApkIdSource {
    private val repository by koin.inject<ApkDloadService>()
    /**
     * Emits the state's apkId only when it changes, so setting the same id twice gives one
     * emission.
     */
    private val apkId = stateFlow().map { it.apkId }.distinctUntilChanged()

    fun createAppTag(apkId: String) {
        execute(
            CreateTagState::createAsync, CreateAsyncReducer, ClearCreateReducer
        ) { state ->
            if (state.apkId.isNullOrBlank()) return@execute null
            repository.createTag(
                apkId, state.apkId
            )
        }
    }

    fun loadRecommend(apkId: String) {
        // shouldLoad is true only for Uninitialized or Fail, so a recommend request already
        // running or done is not repeated.
        execute(
            CreateTagState::loadRecommendAsync, LoadRecommendReducer
        ) { state ->
            if (!state.loadRecommendAsync.shouldLoad) null else repository.recommend(
                apkId
            )
        }
    }

    fun resetCreateState() = setState(ResetCreateReducer)

    companion object : ViewModelFactory<CreateAppTagVM, CreateTagState>() {
        override fun create(context: ViewModelContext, koin: Koin) = CreateAppTagVM(koin)
    }

    override fun setApkId(apkId: String?) = setState(SetApkIdReducer(apkId))

    override fun getApkId() = apkId
}
