/*
 * Despite its name, this flow yields each state's title: every collect runs the source through a
 * TitleEmitter bound to the caller's collector.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(
    private val source: Flow<CreateAlbumViewModel>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TitleEmitter(collector))
    }
}
