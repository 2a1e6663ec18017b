/*
 * Pairs a string and an icon resource with the callback a popup entry runs.
 */
package chat.home.items

data class PopupAction(val stringRes:Int,val iconRes:Int,val action: () -> Unit)
