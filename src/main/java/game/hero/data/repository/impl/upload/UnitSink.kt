package game.hero.data.repository.impl.upload

/**
 * Discards the Unit it receives, so emitted signals end here.
 */
object UnitSink {
  fun consume(value: Unit) {

  }
}
