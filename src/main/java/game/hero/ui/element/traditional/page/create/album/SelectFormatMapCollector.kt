/*
 * Each count goes with the string_create_album_select_format resource id to m0_2.c, and that
 * call's result is emitted downstream.
 */
package game.hero.ui.element.traditional.page.create.album

import com.blankj.utilcode.util.m0_2
import game.hero.ui.element.traditional.R
import kotlinx.coroutines.flow.FlowCollector

class SelectFormatMapCollector(private val collector: FlowCollector<String>) : FlowCollector<Int> {

  override suspend fun emit(value: Int) {
    collector.emit(m0_2.c(R.string.string_create_album_select_format, value))
  }
}
