/*
 * Unchecked exception whose message joins the code and text as "code:message".
 */
package game.hero.lib.im

class ImLoginException(code: Int, message: String) : RuntimeException("${code}:$message")
