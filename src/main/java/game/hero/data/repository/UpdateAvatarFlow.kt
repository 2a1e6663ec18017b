/*
 * Private alias naming a coroutine Flow that emits String values, limited to this file.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.Flow

private typealias UpdateAvatarFlow = Flow<String>
