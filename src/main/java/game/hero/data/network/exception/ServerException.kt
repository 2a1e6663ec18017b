/*
 * Carries an error code and message from the server as an exception.
 */
package game.hero.data.network.exception

/**
 * The exception message joins both fields, so code 5 with msg "bad" gives "code:5,msg:bad".
 */
class ServerException(val code:Int, val msg:String):Exception("code:$code,msg:$msg")
