/*
 * Loads the ranked users for a single rank type and keeps the outcome in loadAsync, and the
 * companion factory takes that type from the view model context args.
 */
package elmeno

import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.rank.user.RankUserType
import org.koin.core.Koin
import rank.RankUserRepository
import core.viewmodel.ViewModelFactoryBase

class HomeElmeNoListVM(
    koin: Koin,
    private val rankType: RankUserType,
) : BaseViewModel4<HomeElmeNoListUS>(HomeElmeNoListUS()) {

    private val repository by koin.inject<RankUserRepository>()

    //列榜单表
    fun loadData() {
        // The property reference and the copy reducer tell the base loader which Async field to
        // read and which to write.
        loadData(HomeElmeNoListUS::loadAsync, { copy(loadAsync = it) }) {
            repository.listUsersByType(rankType)
        }
    }

    companion object : ViewModelFactoryBase<HomeElmeNoListVM, HomeElmeNoListUS>() {
        override fun create(context: ViewModelContext, koin: Koin): HomeElmeNoListVM {
            val rankType = context.args<RankUserType>()
            return HomeElmeNoListVM(koin = koin, rankType = rankType)
        }
    }
}
