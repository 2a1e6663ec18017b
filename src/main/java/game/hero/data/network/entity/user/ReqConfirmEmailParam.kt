package game.hero.data.network.entity.user

/**
 * An API request body; it holds the fields that the code in the build reads or sends.
 */
class ReqConfirmEmailParam(val email: String, val code: String, val uid: String)
