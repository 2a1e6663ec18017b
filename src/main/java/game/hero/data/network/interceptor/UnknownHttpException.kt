/*
 * Defines an Exception subtype with no message, cause or extra state.
 */
package game.hero.data.network.interceptor

class UnknownHttpException : Exception()
