package game.hero.data.network.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Reads each JSON object into a RespKeyValue: the field named keyName gives its key, the field
 * named valueName its value. On an API method it applies to the decoded "data".
 */
@JsonQualifier
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyValueConfig(val keyName: String, val valueName: String)
