package game.hero.ui.element.traditional.page.home.message.rank

import com.airbnb.epoxy.ModelCollector

/** Epoxy's Kotlin extension for RvItemHomeElmeNo: builds a model and adds it to the collector. */
inline fun ModelCollector.rvItemHomeElmeNo(modelInitializer: RvItemHomeElmeNoModel_.() -> Unit) {
    add(RvItemHomeElmeNoModel_().apply(modelInitializer))
}
