package game.hero.data.network.entity.chat.group.files

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespGroupFilePlusLocalInfo
