/*
 * An Exception subclass with no message, cause or fields, so it can be told apart only by its
 * type.
 */
package app.net.interceptor

class InterceptorException : Exception()
