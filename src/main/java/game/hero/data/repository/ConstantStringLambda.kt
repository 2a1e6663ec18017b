/*
 * Maps any API response to the fixed string given at construction.
 */
package game.hero.data.repository

import response.ApiResponse

class ConstantStringLambda(
    private val value: String,
) : (ApiResponse) -> String {
    override fun invoke(input: ApiResponse): String {
        return value
    }
}
