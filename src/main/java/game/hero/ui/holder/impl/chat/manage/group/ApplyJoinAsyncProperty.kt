/*
 * Holds a property reference that selects applyJoinAsync from a ManageGroupState.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal val ApplyJoinAsyncProperty = ManageGroupState::applyJoinAsync
