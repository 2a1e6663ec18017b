/*
 * Private generic alias giving FlowCollector<T> a second name within this file only.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

private typealias HidePlayCollector<T> = FlowCollector<T>
