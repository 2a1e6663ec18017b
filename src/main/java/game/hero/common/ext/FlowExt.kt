/*
 * Lifts per-element suspending filter, map and side-effect functions onto each list a flow emits,
 * and drops an emitted list that equals the previous one element by element.
 */
package game.hero.common.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun <T> Flow<List<T>>.filterList(filter: suspend (T) -> Boolean): Flow<List<T>> = this.map { list ->
    list.filter { filter(it) }
}

fun <T, R> Flow<List<T>>.mapList(mapper: suspend (T) -> R): Flow<List<R>> = this.map { list ->
    list.map { mapper(it) }
}

/**
 * Passes the list through unchanged after running the action on its elements in order.
 */
fun <T> Flow<List<T>>.onEachList(action: suspend (T) -> Unit): Flow<List<T>> = this.onEach { list ->
    list.forEach { action(it) }
}

/**
 * New list instances with equal contents count as repeats: [1, 2] after [1, 2] is dropped, [2, 1]
 * is not.
 */
fun <T> Flow<List<T>>.distinctList(): Flow<List<T>> = this.distinctUntilChanged { old, new ->
    isSameList(old, new)
}

/**
 * Maps each element of every emitted list.
 */
fun <T, R> Flow<List<T>>.mapEach(mapper: suspend (T) -> R): Flow<List<R>> = mapList(mapper)

/**
 * Same size and equal elements in the same order.
 */
private fun <T> isSameList(old: List<T>, new: List<T>): Boolean =
    old.size == new.size && old.indices.all { old[it] == new[it] }
