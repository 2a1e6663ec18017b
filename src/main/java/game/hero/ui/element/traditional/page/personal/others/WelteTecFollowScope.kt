/*
 * Binds a stream of user info to a fragment's follow controls and tab titles. Invoking it starts
 * collectors in the caller's scope. One sets the follow button state, and the fragment's tab-title
 * binder receives five mapped counts at positions 0 to 4.
 */
package game.hero.ui.element.traditional.page.personal.others

import androidx.core.view.isVisible
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import user.UserInfo

internal class WelteTecFollowScope(
    private val flow: Flow<UserInfo>, private val fragment: WelteTecFragment
) {
    /**
     * launchIn does not suspend, so this returns at once and updates continue until the scope is
     * cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 是否关注了
        flow.map { it.isFollowed }.onEach { follow ->
            fragment.viewBinding.btnWelteTecFollow.isSelected = follow
            val textRes =
                if (follow) R.string.string_common_follow_status_true
                else R.string.string_common_follow_status_false
            fragment.viewBinding.tvWelteTecFollow.setText(textRes)
            // The icon shows only while not followed.
            fragment.viewBinding.ivWelteTecFollow.isVisible = !follow
        }.launchIn(scope)

        fragment.callBindTabTitle(scope, flow.map { it.playCount }, 0)
        // Only downloadCount is converted with toInt before binding.
        fragment.callBindTabTitle(scope, flow.map { it.downloadCount.toInt() }, 1)
        fragment.callBindTabTitle(scope, flow.map { it.stockCount }, 2)
        fragment.callBindTabTitle(scope, flow.map { it.albumCount }, 3)
        fragment.callBindTabTitle(scope, flow.map { it.commentCount }, 4)
    }
}
