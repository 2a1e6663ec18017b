/*
 * Makes AwsUrlSigner the UrlSigner that the base initializer registers, building it with the
 * resolving Koin scope.
 */
package game.hero.lib.url_signer.aws.initializer

import awssign.AwsUrlSigner
import game.hero.lib.url_signer.base.initializer.BaseUrlSignerInitializer
import org.koin.core.scope.Scope
import net.galrovia.UrlSigner

class UrlSignerInitializer : BaseUrlSignerInitializer() {

    override fun Scope.createSigner(): UrlSigner = AwsUrlSigner(
        this,
    )
}
