package game.hero.ui.element.traditional.ext

import com.airbnb.epoxy.EpoxyModel

/** Appends this model to a list of models being built. */
fun <M : EpoxyModel<*>> M.addTo(models: MutableList<in M>): M = also { models.add(it) }

fun <M : EpoxyModel<*>> M.addToList(models: MutableList<in M>): M = addTo(models)
