package game.hero.ui.holder.impl.common

import kotlinx.coroutines.flow.Flow

/** An edit page's view model: the text typed so far, and where the page hands in new text. */
interface ApkIdSource {
    val textFlow: Flow<String>

    fun setText(text: String?)
}
