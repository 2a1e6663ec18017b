/*
 * Private alias naming a coroutine Flow of String values, visible only in this file.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.Flow

private typealias SignatureFlow = Flow<String>
