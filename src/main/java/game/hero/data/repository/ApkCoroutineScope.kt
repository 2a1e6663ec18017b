/*
 * A coroutine scope whose context joins two context elements, fixed once when the scope is
 * created.
 */
package game.hero.data.repository

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.n3_2

class ApkCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = j1_2.c() + n3_2.c()
}
