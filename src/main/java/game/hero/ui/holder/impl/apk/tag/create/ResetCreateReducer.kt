/*
 * Reducer that sets createAsync back to Uninitialized and leaves apkId and recommendations
 * untouched.
 */
package game.hero.ui.holder.impl.apk.tag.create

import com.airbnb.mvrx.Uninitialized

internal data object ResetCreateReducer : (CreateTagState) -> CreateTagState {
    override fun invoke(state: CreateTagState) = state.copy(createAsync = Uninitialized)
}
