/*
 * Stateless singleton; every reference yields the same instance, holding no data.
 */
package app.result

object EmptyMarker
