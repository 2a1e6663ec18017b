package upload.model

/** What an upload is for; the upload task table keeps it by name. */
typealias UploadType = uploadtask.UloadType
