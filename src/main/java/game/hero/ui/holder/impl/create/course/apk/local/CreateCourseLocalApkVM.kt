/*
 * Loads the local app list as one asynchronous request and keeps the typed search text in the same
 * state. loadData runs through the base execute helper, which passes each Async result for the
 * request to LoadDataReducer, and that reducer stores it in loadAsync. Search text changes go
 * through their own reducer and come back out through searchTextFlow. The two parts of state are
 * updated separately, and loading does not read the search text.
 */
package game.hero.ui.holder.impl.create.course.apk.local

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import repository.ApkRepository

class CreateCourseLocalApkVM(
    koin: Koin
) : BaseViewModel4<CreateCourseLocalState>(CreateCourseLocalState()),
    ApkIdSource {

    companion object : ViewModelFactory<CreateCourseLocalApkVM, CreateCourseLocalState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateCourseLocalApkVM {
            return CreateCourseLocalApkVM(koin)
        }
    }

    private val apkRepository: ApkRepository by koin.inject()

    /**
     * The request is skipped when the current loadAsync passes its b() check, so calling loadData
     * again at that point makes no new request.
     */
    fun loadData() {
        execute(
            CreateCourseLocalState::loadAsync,
            LoadDataReducer,
            skipIf = {
                it.loadAsync.b()
            },
            request = {
                apkRepository.loadItems(false)
            },
        )
    }

    override fun onSearchTextChanged(text: String?) {
        setState(SetSearchTextReducer(text))
    }

    /**
     * Maps every state emission to its search text for observers of ApkIdSource.
     */
    override val searchTextFlow: Flow<String?> = stateFlow.map {
        it.searchText
    }

    /**
     * Stores each Async value from execute unchanged through withLoadAsync, and leaves searchText
     * as it is.
     */
    private object LoadDataReducer : (CreateCourseLocalState, Async<List<SimpleApkInfo6>>) -> CreateCourseLocalState {
        override fun invoke(
            state: CreateCourseLocalState,
            it: Async<List<SimpleApkInfo6>>
        ): CreateCourseLocalState {
            return state.withLoadAsync(it)
        }
    }

    /**
     * Sets only the search text. The loaded list and loadAsync are left untouched, so typing never
     * triggers a reload.
     */
    private class SetSearchTextReducer(private val text: String?) : (CreateCourseLocalState) -> CreateCourseLocalState {
        override fun invoke(state: CreateCourseLocalState): CreateCourseLocalState {
            return state.withSearchText(text)
        }
    }
}
