/*
 * Private alias naming a coroutine Flow that emits Boolean values, usable only here.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.Flow

private typealias HidePlayFlow = Flow<Boolean>
