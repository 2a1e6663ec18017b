/*
 * Private generic alias giving FlowCollector<T> another name, scoped to this file.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

private typealias UpdateAvatarCollector<T> = FlowCollector<T>
