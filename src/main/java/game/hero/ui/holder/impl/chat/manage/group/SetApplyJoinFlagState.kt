/*
 * Reducer holding one Boolean; it returns a state copy with applyJoinFlag set to that Boolean.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal class SetApplyJoinFlagState(
    private val flag: Boolean
) : (ManageGroupState) -> ManageGroupState {
    override fun invoke(setState: ManageGroupState) = setState.copy(applyJoinFlag = flag)
}
