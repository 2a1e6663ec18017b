/*
 * Unchecked exception built from a message, with or without a wrapped cause.
 */
package game.hero.data.entity

class ToastException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, throwable: Throwable) : super(message, throwable)
}
