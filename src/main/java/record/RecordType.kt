package record

/**
 * The module whose upload quota is checked; value is the type code the API takes.
 */
class RecordType(val value: Int)
