/*
 * Binds a suspending paging block to its request, so it can later run with no arguments against
 * that request's scope.
 */
package game.hero.data.repository.base

import paging.PagingRequest
import paging.RequestScope

internal class FlowPagingLambda(private val pageBlock: suspend RequestScope.() -> Any, private val request: PagingRequest) {

    suspend operator fun invoke() = pageBlock.invoke(request.requestScope())

}
