/*
 * Ignores the bound phone list it receives and only asks UserRepositoryImpl to emit a refresh.
 */
package game.hero.data.repository

import phone.BindPhoneItem

internal class BindPhoneCollector {
    suspend operator fun invoke(list: List<BindPhoneItem>) {
        UserRepositoryImpl.emitRefresh()
    }
}
