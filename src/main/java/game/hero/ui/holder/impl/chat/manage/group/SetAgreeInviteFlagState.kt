/*
 * Reducer holding one Boolean; it returns a state copy with agreeInviteFlag set to that Boolean.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal class SetAgreeInviteFlagState(
    private val flag: Boolean
) : (ManageGroupState) -> ManageGroupState {
    override fun invoke(setState: ManageGroupState) = setState.copy(agreeInviteFlag = flag)
}
