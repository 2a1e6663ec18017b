/*
 * A function that ignores the ApiResponse and always returns the string given at construction.
 */
package game.hero.data.repository

import response.ApiResponse

internal class ReturnStringLambda(
    private val value: String,
) : Function1<ApiResponse, String> {
    override operator fun invoke(response: ApiResponse): String {
        return value
    }
}
