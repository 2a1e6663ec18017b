/*
 * Ignores the given string list and asks UserRepositoryImpl to emit a refresh.
 */
package game.hero.data.repository

internal class PostCreateOrUpdateAlbumWaitLambda() : suspend (List<String>) -> Unit {
    override suspend operator fun invoke(p1: List<String>) {
        UserRepositoryImpl.emitRefresh()
    }
}
