/*
 * Unchecked exception built from either a nullable message or a wrapped cause.
 */
package son.ysy.initializer.android.execption

class InitializerException : RuntimeException {
    constructor(message: String?) : super(message)

    constructor(t: Throwable) : super(t)
}
