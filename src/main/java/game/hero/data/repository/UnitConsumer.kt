/*
 * A function that takes any ApiResponse, ignores it and returns Unit.
 */
package game.hero.data.repository

import response.ApiResponse

internal object UnitConsumer : Function1<ApiResponse, Unit> {
    override operator fun invoke(response: ApiResponse) = Unit
}
