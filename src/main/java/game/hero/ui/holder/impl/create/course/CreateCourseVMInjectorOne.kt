/*
 * Wraps the captured Koin scope, qualifier and parameters definition in a no-argument function;
 * each call repeats the scope lookup and returns the repository typed only as Any.
 */
package game.hero.ui.holder.impl.create.course

import apk.ApkRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

/**
 * Resolves [ApkRepository] from [scope] when invoked.
 */
class MavericksViewModelConfigFactoryKtKoinViewModel3(
  private val scope: Scope,
  private val qualifier: t7.a?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  override operator fun invoke(): Any {
    return scope.p(ApkRepository::class, qualifier, parameters)
  }
}
