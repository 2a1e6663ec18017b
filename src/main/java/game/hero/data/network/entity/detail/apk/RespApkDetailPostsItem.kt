package game.hero.data.network.entity.detail.apk

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespApkDetailPostsItem
