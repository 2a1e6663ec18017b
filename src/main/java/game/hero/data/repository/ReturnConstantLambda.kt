/*
 * Maps any ApiResponse to the fixed string given at construction and ignores the response.
 */
package game.hero.data.repository

import response.ApiResponse

internal class ReturnConstantLambda(
    private val value: String,
) : (ApiResponse) -> String {
    override fun invoke(response: ApiResponse): String {
        return value
    }
}
