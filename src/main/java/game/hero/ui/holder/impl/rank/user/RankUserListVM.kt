/*
 * Loads the ranked users of one RankUserType, taken from the screen's Mavericks args, into the
 * users field of RankUserState through BaseViewModel4's loadData.
 */
package game.hero.ui.holder.impl.rank.user

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.rank.user.RankUserType
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import rank.RankUserRepository

class RankUserListVM(
    koin: Koin, private val rankType: RankUserType,
) : BaseViewModel4<RankUserState>(RankUserState()) {

    private val repository by koin.inject<RankUserRepository>()

    fun loadData() {
        // The property reference and the copy reducer tell loadData where the result is stored,
        // and the lambda fetches it from the repository.
        loadData(RankUserState::users, { copy(users = it) }) {
            repository.listUsersByType(rankType)
        }
    }

    companion object Factory : ViewModelFactory<RankUserListVM, RankUserState>() {
        override fun create(context: ViewModelContext, koin: Koin): RankUserListVM = RankUserListVM(
            koin, context.args()
        )
    }
}
