/*
 * Holds the scope, optional qualifier and optional parameters definition until invocation, then
 * performs the upload repository lookup on every call and hands the result back untyped.
 */
package game.hero.ui.holder.impl.create.course

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import upload.UploadRepository

/**
 * Resolves [UploadRepository] from [scope] when invoked.
 */
class MavericksViewModelConfigFactoryKtKoinViewModel2(
  private val scope: Scope,
  private val qualifier: t7.a?,
  private val parameters: ParametersDefinition?
) : () -> Any {
  override operator fun invoke(): Any {
    return scope.p(UploadRepository::class, qualifier, parameters)
  }
}
