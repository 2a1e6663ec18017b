package game.hero.data.network.adapter

import com.squareup.moshi.JsonQualifier

/**
 * A time the server sends in seconds (a number or a numeric string), read as milliseconds.
 */
@JsonQualifier
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ShortTime
