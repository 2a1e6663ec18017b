/*
 * Throwable that carries the failed URL as its message and the underlying error as its cause.
 */
package game.hero.common

class DownloadException(url: String?, ex: Throwable?) : Throwable(url, ex)
