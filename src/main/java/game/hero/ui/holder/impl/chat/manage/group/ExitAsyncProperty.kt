/*
 * Holds a property reference that selects exitAsync from a ManageGroupState.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal val ExitAsyncProperty = ManageGroupState::exitAsync
