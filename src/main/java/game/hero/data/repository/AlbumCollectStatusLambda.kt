/*
 * When invoked, sends a change-collect-status request for one album through the repository's api.
 */
package game.hero.data.repository

import response.ApiResponse

internal class AlbumCollectStatusLambda(
    private val collect: Boolean,
    private val impl: AlbumRepositoryImpl,
    private val albumId: String
) : suspend () -> ApiResponse {
    override suspend operator fun invoke(): ApiResponse {
        // When collect is true this sends -1, otherwise 1.
        val flag = if (collect) -1 else 1
        return impl.api.changeAlbumCollectStatus(albumId, flag)
    }
}
