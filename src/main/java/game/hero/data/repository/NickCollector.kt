/*
 * Private generic alias renaming FlowCollector<T>; the type parameter passes through unchanged.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

private typealias NickCollector<T> = FlowCollector<T>
