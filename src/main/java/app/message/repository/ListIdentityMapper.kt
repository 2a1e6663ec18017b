package app.message.repository

import app.apk.RecordInfo

// Identity mapper for preserving list unchanged
private object ListIdentityMapper : (List<RecordInfo>) -> List<RecordInfo> {
    /**
     * Returns the same list instance; no copy is made.
     */
    override fun invoke(it: List<RecordInfo>) = it
}
