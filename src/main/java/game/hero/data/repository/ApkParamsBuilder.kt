package game.hero.data.repository

import model.AlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// Converts every item concurrently and awaits the results in order.
private suspend fun CoroutineScope.buildApkParams(items: List<AlbumItem>) =
    items.map { item ->
        async(Dispatchers.IO) {
            // Each conversion runs on the IO dispatcher; awaiting in map order keeps results
            // aligned with items.
            albumItemToApkParam(item)
        }
    }.map { it.await() }
