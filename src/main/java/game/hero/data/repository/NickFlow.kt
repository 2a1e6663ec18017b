/*
 * Private alias naming a coroutine Flow of String values, scoped to this file.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.Flow

private typealias NickFlow = Flow<String>
