package record

/**
 * The answer of a quota check: it arrives only when the module is still under its limit.
 */
class RecordInfo
