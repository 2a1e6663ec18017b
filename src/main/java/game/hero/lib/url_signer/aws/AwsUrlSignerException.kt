/*
 * Signals URL-signing failures, carrying either a message or a wrapped cause.
 */
package game.hero.lib.url_signer.aws

class AwsUrlSignerException : Exception {
    constructor(msg: String) : super(msg)
    constructor(throwable: Throwable) : super(throwable)
}
