/*
 * Obtains the ImageUploadRepository from the stored Koin scope every time it is invoked, handing
 * over the optional qualifier and parameter supplier unchanged.
 */
package app.upload3

import image.upload.api.ImageUploadRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ImageUploadServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ImageUploadRepository {
    override fun invoke(): ImageUploadRepository {
        return scope.get(ImageUploadRepository::class, qualifier, parameters)
    }
}
