/*
 * Supplies a ReplyDeleteApi on each call by resolving it from the held Koin scope, using the
 * stored qualifier and optional parameters.
 */
package game.hero.ui.holder.impl.reply.create

import api.ReplyDeleteApi
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ReplyDeleteApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ReplyDeleteApi {
    /**
     * The lookup runs again on every invoke.
     */
    override fun invoke(): ReplyDeleteApi = scope.get(Reflection.getOrCreateKotlinClass(ReplyDeleteApi::class.java), qualifier, parameters)
}
