/*
 * Enables the detail's action when it is a DetailAction.Entry; other actions and a missing detail
 * are left unchanged.
 */
package game.hero.ui.holder.impl.detail.apk

import apkdetail.DetailAction

internal object ApkActionReducer : (ApkDetailState) -> ApkDetailState {
    override fun invoke(state: ApkDetailState): ApkDetailState {
        val detail = state.detail.value?.let {
            val ac = it.action.run {
                when (this) {
                    is DetailAction.Entry -> withEnabled(enabled = true)
                    else -> this
                }
            }
            it.copy(action = ac)
        }
        // Only the value inside the detail wrapper is replaced.
        return state.copy(detail = state.detail.copy(value = detail))
    }
}
