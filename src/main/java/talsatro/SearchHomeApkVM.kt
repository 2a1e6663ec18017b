/*
 * Runs an APK search from the query text and sort order kept in SearchHomeApkUS. Each update
 * writes the new value, clears the last result and then calls loadSearch, which reads the current
 * state and skips the repository when the query is blank.
 */
package talsatro

import app.apk.ApkRepository
import base.AppViewModel
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import app.install.SortType
import org.koin.core.Koin
import core.viewmodel.ViewModelFactoryBase

class SearchHomeApkVM(
    koin:Koin
) : AppViewModel<SearchHomeApkUS>(
    SearchHomeApkUS(),
) {

    private val repository by koin.inject<ApkRepository>()

    fun loadSearch() {
        loadData(
            SearchHomeApkUS::searchAsync,
            { copy(searchAsync = it) },
        ) { if (it.searchWords.isBlank()) null else repository.talsaTroSuggestions(it.searchWords, it.sortType) }
    }

    fun updateSortType(sortType: SortType) {
        // Clearing searchAsync keeps a result from the previous sort from staying in state.
        setState { copy(sortType = sortType, searchAsync = Uninitialized) }
        loadSearch()
    }

    fun updateSearchText(text: String) {
        setState { copy(searchWords = text, searchAsync = Uninitialized) }
        loadSearch()  //当searchWords.isBlank() 时，searchAsync不会搜索
    }

    companion object : ViewModelFactoryBase<SearchHomeApkVM, SearchHomeApkUS>() {
        override fun create(context: ViewModelContext, koin: Koin): SearchHomeApkVM {
            return SearchHomeApkVM(koin = koin.get<Koin>())
        }
    }
}
