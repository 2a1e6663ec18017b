package game.hero.data.repository

import response.ApiResponse

internal class ReturnConstantLambda(
    private val value: String,
) : (ApiResponse) -> String {
    /**
     * Ignores the response and always returns the string given at construction.
     */
    override fun invoke(it: ApiResponse): String {
        return value
    }
}
