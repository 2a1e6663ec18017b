/*
 * Shows a toast for a cover work state: the when picks one string resource per CoverWorkState, and
 * the resolved message is passed to ToastUtils.w.
 */
package game.hero.ui.element.traditional.page.create.album

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.m0_2
import createalbum.CoverWorkState
import game.hero.ui.element.traditional.R

internal class ShowCoverToastCollector {

    suspend operator fun invoke(state: CoverWorkState) {

        // The when is used as a value with no else branch, so adding a new CoverWorkState stops
        // compilation until a branch is added here.
        val message = when (state) {
            CoverWorkState.Hint ->
                m0_2.b(R.string.string_create_album_hint_title)

            CoverWorkState.Fail ->
                m0_2.b(R.string.string_create_album_cover_fail)

            CoverWorkState.Working ->
                m0_2.b(R.string.string_create_album_cover_working)
        }
        ToastUtils.w(message)

    }
}
