package game.hero.data.network.entity.create.post

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespSelectPostsInfo
