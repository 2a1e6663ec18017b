/*
 * Holds a property reference that selects fetchInviteAsync from a ManageGroupState.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal val FetchInviteAsyncProperty = ManageGroupState::fetchInviteAsync
