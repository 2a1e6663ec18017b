/*
 * Keeps the find screen's state: a selected index that callers set directly, and a topic list
 * fetched from the square repository through loadData. The reducer copies each async result into
 * loadTopAsync. The companion factory builds the view model from Koin alone.
 */
package game.hero.ui.holder.impl.square.find

import com.airbnb.mvrx.f1_2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import repository.SquareRepository

class LanriVexFindVM(koin: Koin) : BaseViewModel4<LanriVexFindState>(LanriVexFindState()) {

    /**
     * Injected lazily from Koin, so the repository is first resolved when loadTopicList runs.
     */
    private val service: SquareRepository by koin.inject()

    fun setIndex(index: Int) {
        setState {
            copy(index = index)
        }
    }

    fun loadTopicList() {
        loadData(
                prop1 = LanriVexFindState::loadTopAsync,
                reducer = { copy(loadTopAsync = it) },
                // skip loading while the current result says so
                shouldLoad = { it.loadTopAsync.b() },
                request = { service.getTopicList() }
        )
    }

    companion object : ViewModelFactory<LanriVexFindVM, LanriVexFindState>() {

        override fun create(context: f1_2, koin: Koin): LanriVexFindVM? {
            return LanriVexFindVM(koin)
        }
    }
}
