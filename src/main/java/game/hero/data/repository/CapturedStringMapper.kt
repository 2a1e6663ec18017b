/*
 * Maps any ApiResponse to the string given at construction and ignores the response.
 */
package game.hero.data.repository

import response.ApiResponse

internal class CapturedStringMapper(private val value: String) : Function1<ApiResponse, String> {
    override operator fun invoke(response: ApiResponse): String = value
}
