package game.hero.data.repository.impl.upload

/**
 * Accepts a Unit and discards it, acting as a no-op consumer.
 */
object UnitCollector {
  fun consume(value: Unit) {

  }
}
