package app.message.repository

import app.install.LocalUploadItem

// Identity mapper for preserving list unchanged
private object ListIdentityMapper2 : (List<LocalUploadItem>) -> List<LocalUploadItem> {
    /**
     * Returns the same list instance; no copy is made.
     */
    override fun invoke(it: List<LocalUploadItem>) = it
}
