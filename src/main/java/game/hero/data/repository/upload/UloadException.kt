/*
 * Sealed set of upload failures, each case carrying the package name it concerns, so callers can
 * match every kind exhaustively.
 */
package game.hero.data.repository.upload

sealed class UloadException(val pkgName: String) : Exception() {

    class Uninstall(pkgName: String) : UloadException(pkgName)

    class Icon(pkgName: String) : UloadException(pkgName)

    class Collect(pkgName: String) : UloadException(pkgName)

    class None(pkgName: String)  :  UloadException(pkgName)

}
