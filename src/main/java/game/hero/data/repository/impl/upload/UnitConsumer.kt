package game.hero.data.repository.impl.upload

/**
 * Takes a Unit value and does nothing with it.
 */
object UnitConsumer {
  fun consume(value: Unit) {

  }

}
