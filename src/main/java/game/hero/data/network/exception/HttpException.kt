/*
 * Wraps a request failure as an IOException whose message is the URL and the cause's message
 * joined by "<>".
 */
package game.hero.data.network.exception

import java.io.IOException

class HttpException(val exception: Throwable, url: String) : IOException(
    "$url<>${exception.message}", exception
)
