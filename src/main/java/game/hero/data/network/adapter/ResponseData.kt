package game.hero.data.network.adapter

/**
 * Marks an API method whose body is the envelope {"code", "msg", "data"}: the call returns the
 * decoded "data", and a non-zero code is thrown as the matching ApiException.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResponseData
