package game.hero.data.network.entity.chat.group.create

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespGroupCreateRule
