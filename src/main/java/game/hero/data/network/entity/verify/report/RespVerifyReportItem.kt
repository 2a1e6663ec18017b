package game.hero.data.network.entity.verify.report

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespVerifyReportItem
