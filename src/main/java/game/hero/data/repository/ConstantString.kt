/*
 * Response-to-string function that ignores the ApiResponse and always returns the fixed value.
 */
package game.hero.data.repository

import response.ApiResponse

class ConstantString(private val value: String) : (ApiResponse) -> String {

    override fun invoke(response: ApiResponse): String {
        return value
    }
}
