/*
 * Calls the repository api's getGroupsByMember and returns its result when invoked.
 */
package app.message.repository

internal class ServerGroupListFetcher(private val repo: MessageRepositoryImpl) {
    suspend operator fun invoke() = repo.api.getGroupsByMember()
}
