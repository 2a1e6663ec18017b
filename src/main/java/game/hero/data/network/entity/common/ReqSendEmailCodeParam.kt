package game.hero.data.network.entity.common

/**
 * An API request body; it holds the fields that the code in the build reads or sends.
 */
class ReqSendEmailCodeParam(val type: Int, val email: String)
