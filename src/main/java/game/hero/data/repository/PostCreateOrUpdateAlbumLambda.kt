/*
 * For each album entry, starts a local-store update flow in the repository's coroutine scope and
 * does not wait for it to finish.
 */
package game.hero.data.repository

import album.AlbumItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

internal class PostCreateOrUpdateAlbumLambda(private val albums: List<AlbumItem>, private val impl: AlbumRepositoryImpl) : suspend (List<String>) -> Unit {
    override suspend operator fun invoke(p1: List<String>) {
        // The string list argument is ignored and only AlbumItemEntry items are updated; each
        // flow's upstream errors go to PostCreateOrUpdateAlbumCollectLambda.
        albums.filterIsInstance<AlbumItem.AlbumItemEntry>().forEach { album ->
            impl.localStore.updateAlbumFlow(
                albumId = album.id,
                name = album.name,
                cover = album.cover,
                false,
                null
            ).catch(PostCreateOrUpdateAlbumCollectLambda()).launchIn(impl)
        }
    }
}
