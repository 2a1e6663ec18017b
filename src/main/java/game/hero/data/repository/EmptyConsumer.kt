/*
 * A function that accepts any ApiResponse, discards it and returns Unit.
 */
package game.hero.data.repository

import response.ApiResponse

internal object EmptyConsumer : Function1<ApiResponse, Unit> {
    override operator fun invoke(response: ApiResponse): Unit = Unit
}
