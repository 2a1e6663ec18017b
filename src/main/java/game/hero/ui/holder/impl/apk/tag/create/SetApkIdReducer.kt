/*
 * Reducer built for each call that writes its captured apkId, which may be null, into state.
 */
package game.hero.ui.holder.impl.apk.tag.create

internal class SetApkIdReducer(
    private val apkId: String?,
) : (CreateTagState) -> CreateTagState {
    override fun invoke(state: CreateTagState) = state.copy(apkId = apkId)
}
