/*
 * Exception that carries only a message, with no constructor that takes a cause.
 */
package game.hero.data.repository.ex

class ClientException(msg: String): Exception(msg)
