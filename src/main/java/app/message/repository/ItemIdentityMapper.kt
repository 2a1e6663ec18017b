package app.message.repository

import app.install.LocalUploadItem

// Simple identity mapper - returns input unchanged
private val ItemIdentityMapper: (LocalUploadItem) -> LocalUploadItem = {
    it
}
