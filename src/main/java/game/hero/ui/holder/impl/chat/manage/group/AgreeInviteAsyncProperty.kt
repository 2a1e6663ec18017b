/*
 * Holds a property reference that selects agreeInviteAsync from a ManageGroupState.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal val AgreeInviteAsyncProperty = ManageGroupState::agreeInviteAsync
