/*
 * Zero-argument callable that keeps a Koin scope, qualifier and parameters, and passes all three
 * with the DownloadRepository class when invoked.
 */
package game.hero.ui.holder.impl.chat

import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import download.DownloadRepository

// Lazily resolves DownloadRepository from the given scope
class ChatHomeViewModelSpecialInjectDefault5(
    private val scope: Scope,
    private val qualifier: u5.a,
    private val parameters: o4.a,
) : Lambda<Any?>(0), o4.a {
    /**
     * This class stores no result, so every invoke calls scope.p again.
     */
    override fun invoke(): Any? = scope.p(DownloadRepository::class, qualifier, parameters)
}
