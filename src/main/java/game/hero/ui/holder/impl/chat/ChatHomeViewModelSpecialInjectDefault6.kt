/*
 * Holds a Koin scope, qualifier and parameters, and forwards them with the ChatDependency class
 * each time it is invoked.
 */
package game.hero.ui.holder.impl.chat

import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import chat.ChatDependency

// Lazily resolves ChatDependency from the given scope
class ChatHomeViewModelSpecialInjectDefault6(
    private val scope: Scope,
    private val qualifier: u5.a,
    private val parameters: o4.a,
) : Lambda<Any?>(0), o4.a {
    /**
     * The returned value is typed Any?, so callers must cast it.
     */
    override fun invoke(): Any? = scope.p(ChatDependency::class, qualifier, parameters)
}
