package app.message.repository

// Converts integer 1 to boolean true, otherwise false
private object IntToBooleanMapper : (Int) -> Boolean {
    /**
     * Only exactly 1 is true; 0, 2 and negatives all map to false.
     */
    override fun invoke(it: Int) = it == 1
}
