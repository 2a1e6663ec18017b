/*
 * Ignores the string it receives and triggers UserRepositoryImpl's refresh emission.
 */
package game.hero.data.repository

internal class UpdateAvatarLambda : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        UserRepositoryImpl.Companion.emitRefresh()
    }
}
