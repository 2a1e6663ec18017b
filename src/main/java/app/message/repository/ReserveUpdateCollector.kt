/*
 * Has UserRepositoryImpl's companion refresh the list of interest apps.
 */
package app.message.repository

private suspend fun invokeWithFlag(flag: Boolean) {
    UserRepositoryImpl.Companion.refreshInterestApps()
}
