/*
 * Holds a property reference that selects fetchInfoAsync from a ManageGroupState.
 */
package game.hero.ui.holder.impl.chat.manage.group

internal val FetchInfoAsyncProperty = ManageGroupState::fetchInfoAsync
