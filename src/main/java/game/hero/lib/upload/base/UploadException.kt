/*
 * Runtime exception for upload failures, optionally wrapping the underlying cause.
 */
package game.hero.lib.upload.base

class UploadException : RuntimeException {
    constructor()
    constructor(throwable: Throwable) : super(throwable)
}
