package game.hero.data.network.entity.chat.manage

/**
 * An API request body; it holds the fields that the code in the build reads or sends.
 */
class ReqUpdateGroupInfo
