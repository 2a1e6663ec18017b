/*
 * Unchecked exception built from either a message or a cause, which may be null.
 */
package game.hero.data.repository.exception

class UploadException : RuntimeException {
    constructor(msg: String) : super(msg)
    constructor(throwable: Throwable?) : super(throwable)
}
