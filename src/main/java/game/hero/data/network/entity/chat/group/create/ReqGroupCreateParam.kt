package game.hero.data.network.entity.chat.group.create

/**
 * An API request body; it holds the fields that the code in the build reads or sends.
 */
class ReqGroupCreateParam
