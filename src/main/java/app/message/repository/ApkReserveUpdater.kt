/*
 * Adds or removes a reservation for a package through the repository's API service, choosing the
 * call by the reserve flag.
 */
package app.message.repository

import app.result.EmptyMarker

private suspend fun updateReserve(
    reserve: Boolean,
    repository: ApkRepositoryImpl,
    pkgName: String
): EmptyMarker {
    return ApkRepositoryImpl.getApiServiceOf(repository).run {
        if (reserve) addReserve(pkgName) else removeReserve(pkgName)
    }
}
