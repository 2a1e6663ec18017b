package game.hero.data.network.entity.apk.resp

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespSimpleApkInfo10
