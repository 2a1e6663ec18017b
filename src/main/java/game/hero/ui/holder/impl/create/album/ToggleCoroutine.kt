/*
 * Toggles an app's membership in the album being built. It removes the app if its server id is
 * selected, otherwise if its local package is selected; failing both, it adds the app through the
 * mapper.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.apk.ApkUniqueId
import item.AlbumRef

internal suspend fun toggleCoroutine(
    id: String,
    vm: CreateAlbumVM,
    done: () -> Unit,
    packageName: String,
    mapper: (ApkUniqueId) -> AlbumRef
) {
    // "0" marks an item without a server id; such items are matched by package name
    val exactInTeam = when {
        id == "0" -> false
        else -> vm.selectedIds.contains(id)
    }
    when {
        exactInTeam -> {
            vm.selectedIds.removeAll(MatchesStringFilter(id))
            vm.setState(RemoveByIdState(id))
        }

        // This is reached only when no id matched, so an id-keyed entry can never be removed by
        // package here.
        vm.selectedLocalApks.any { it.packageName == packageName } -> {
            vm.selectedLocalApks.removeAll(MatchesNameFilter(packageName))
            vm.setState(RemoveByPkgState(packageName))
        }

        else -> {
            // done runs only after an add, never after a removal.
            vm.setState(AddSelectedItemState(id, packageName, mapper))
            done()
        }
    }
}
