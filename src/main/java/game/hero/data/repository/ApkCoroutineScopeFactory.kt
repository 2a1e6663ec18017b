/*
 * Factory function that builds a new ApkCoroutineScope on every call.
 */
package game.hero.data.repository

internal object ApkCoroutineScopeFactory : () -> ApkCoroutineScope {
    override fun invoke(): ApkCoroutineScope = ApkCoroutineScope()
}
