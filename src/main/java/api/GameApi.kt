package api

/**
 * The game service of the API; the Retrofit module declares it, and its calls are added with the
 * code that makes them.
 */
interface GameApi
