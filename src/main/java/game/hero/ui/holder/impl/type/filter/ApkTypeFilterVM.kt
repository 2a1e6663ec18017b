/*
 * Holds the selection state for an apk type filter. loadData fetches the type catalogue into
 * apkTypes, toggleKeyValue edits the selected list against that catalogue, and applySelection
 * turns the selection into groups from the game or app side chosen by setGame. Toggling and
 * applying leave the state unchanged until the catalogue has loaded, so loadData has to run first.
 */
package game.hero.ui.holder.impl.type.filter

import com.airbnb.mvrx.Success
import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.base.factory.VMContext
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import repository.ApkRepository

class ApkTypeFilterVM(koin: Koin) :
    BaseViewModel4<ApkTypeFilterState>(ApkTypeFilterState()) {

    private val apkRepository: ApkRepository by koin.inject()

    fun setGame(isGame: Boolean) {
        setState {
            copy(isGame = isGame)
        }
    }

    fun clearSelection() {
        setState {
            copy(selected = listOf())
        }
    }

    fun applySelection() {
        setState {
            val loaded = apkTypes
            // Without a loaded catalogue the state comes back unchanged, so groups keeps its
            // previous value.
            if (loaded !is Success) {
                return@setState this
            }
            val apkTypes = loaded()
            val allTypes = if (isGame) {
                apkTypes.games
            } else {
                apkTypes.apps
            }
            // 仅保留选中的且去空后的应用类型
            val groups = allTypes.mapNotNull { group ->
                val items = group.items.filter {
                    selected.contains(it)
                }
                // Groups with no selected item are dropped, and kept groups are trimmed to their
                // selected items: a group of three items with one selected becomes a group of one.
                if (items.isNotEmpty()) {
                    group.copy(items = items)
                } else {
                    null
                }
            }
            copy(groups = groups)
        }
    }

    fun loadData() {
        loadData(
            { apkTypes },
            { copy(apkTypes = it) }) {
            // Returning null here means no repository call is made.
            if (it.apkTypes.shouldLoad) {
                apkRepository.apkTypes()
            } else {
                null
            }
        }
    }

    fun toggleKeyValue(keyValue: KeyValue) {
        setState {
            val apkTypes = apkTypes()
                ?: return@setState this
            // A value that is already selected is removed. A new value has to belong to some app
            // or game group, or nothing changes.
            val groups = if (selected.contains(keyValue)) {
                selected.filter {
                    it != keyValue
                }
            } else {
                val list = listOf(apkTypes.apps, apkTypes.games).flatten()
                val selectedGroup = list.firstOrNull {
                    it.items.contains(keyValue)
                } ?: return@setState this
                // In an exclusive group the value is added beside other picks. In any other group,
                // earlier picks from that group are dropped first: choosing B while A of the same
                // group is selected leaves only B from it.
                if (selectedGroup.exclusive) {
                    selected + keyValue
                } else {
                    // 同组内已选的值被替换
                    val selectedKeyValues = selectedGroup.items.filter {
                        selected.contains(it)
                    }
                    val selectedKeyValuesOther = selected.filter {
                        !selectedKeyValues.contains(it)
                    }
                    selectedKeyValuesOther + keyValue
                }
            }
            copy(selected = groups)
        }
    }

    companion object :
        ViewModelFactory3<ApkTypeFilterVM, ApkTypeFilterState>() {

        override fun create(
            context: VMContext,
            koin: Koin
        ): ApkTypeFilterVM {
            return ApkTypeFilterVM(
                koin = koin
            )
        }
    }
}
