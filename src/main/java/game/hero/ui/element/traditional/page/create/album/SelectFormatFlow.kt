/*
 * Maps each selected-count value to display text through SelectFormatMapCollector, one string per
 * count.
 */
package game.hero.ui.element.traditional.page.create.album

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectFormatFlow(private val source: Flow<Int>) : Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(SelectFormatMapCollector(collector))
  }
}
