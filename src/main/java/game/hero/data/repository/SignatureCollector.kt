/*
 * Private generic alias renaming FlowCollector<T>, visible only inside this file.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

private typealias SignatureCollector<T> = FlowCollector<T>
