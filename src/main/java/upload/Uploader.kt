package upload

import java.io.File

/** Puts a file into the storage the app uploads to and returns the url it can be read from. */
interface Uploader {
    suspend fun upload(file: File, key: String): String
}
