/*
 * Fetches the group list from the repository's group manager, suspending until the fetch returns.
 */
package app.message.repository

internal class ImGroupListFetcher( private val repo: MessageRepositoryImpl) {
    suspend operator fun invoke() = repo.groupManagerOf().fetchGroups()
}
