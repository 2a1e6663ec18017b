package game.hero.data.network.entity.square

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespSquareCourseItem
