/*
 * Wraps a failure as an IOException whose message joins URL and cause.
 */
package app.error

import java.io.IOException

class UrlException(
    val exception: Throwable,
    url: String
) : IOException("$url<>${exception.message}", exception)
