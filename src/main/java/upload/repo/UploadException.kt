/*
 * Each upload failure kind records only the package name; no message or cause is passed to
 * Exception.
 */
package upload.repo

import pkgname.PkgName

sealed class UploadException(
    private val pkgName: PkgName,
) : Exception() {

    class NetworkException(pkgName: PkgName) : UploadException(pkgName)
    class ServerException(pkgName: PkgName) : UploadException(pkgName)
    class TimeoutException(pkgName: PkgName) : UploadException(pkgName)
}
