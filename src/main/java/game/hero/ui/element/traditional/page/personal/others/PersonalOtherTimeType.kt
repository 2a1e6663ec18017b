package game.hero.ui.element.traditional.page.personal.others

/**
 * Each object maps to exactly one format string in RvItemWelteTecApk.setTimeTip.
 */
sealed class PersonalOtherTimeType {
    /**
     * InstallTimeType的类型
     */
    object InstallTimeType : PersonalOtherTimeType()

    /**
     * StockTimeType的类型
     */
    object StockTimeType : PersonalOtherTimeType()
}
