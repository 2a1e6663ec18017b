package app.upload2

/** The upload DAO and its callers name the upload tables' entities by these names. */
typealias UploadApkGroup = DbUloadApkGroupInfo
typealias UploadApkTask = DbUloadApkTaskInfo
typealias UploadApkChatParam = DbUloadApkChatParam
