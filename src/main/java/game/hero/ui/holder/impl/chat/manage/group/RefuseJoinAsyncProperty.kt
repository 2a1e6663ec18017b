/*
 * Holds a property reference that selects refuseJoinAsync from a ManageGroupState.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal val RefuseJoinAsyncProperty = ManageGroupState::refuseJoinAsync
