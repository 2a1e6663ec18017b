/*
 * Discards the given string and triggers a repository refresh through emitRefresh.
 */
package game.hero.data.repository

internal class UpdateFollowStatusLambda : suspend (String) -> Unit {
    override suspend fun invoke(s: String) {
        UserRepositoryImpl.Companion.emitRefresh()
    }
}
