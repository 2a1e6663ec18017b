/*
 * needsSigning selects which URLs to sign; signUrl returns the signed URL or null.
 */
package net.galrovia

abstract class UrlSigner {

    abstract suspend fun needsSigning(url: String): Boolean

    abstract suspend fun signUrl(url: String): String?
}
