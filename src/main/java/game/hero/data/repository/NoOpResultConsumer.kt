/*
 * Accepts an ApiResponse and does nothing with it.
 */
package game.hero.data.repository

import response.ApiResponse

private object NoOpResultConsumer : Function1<ApiResponse, Unit> {
    override fun invoke(
        result: ApiResponse
    ) {
        // no op
    }
}
