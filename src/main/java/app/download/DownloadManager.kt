package app.download

import org.json.JSONObject

/**
 * @desc 下载管理器
 */
interface DownloadManager {

    // 添加下载监听器
    fun addListener(listener: DownloadListener)

    // 移除下载监听器
    fun removeListener(listener: DownloadListener)

    // 发起下载请求
    suspend fun startDownload(url: String, dstPath: String, jsonObject: JSONObject): DownloadResult

    // 暂停下载任务
    suspend fun pauseTask(taskId: String)

    // 取消下载任务
    suspend fun cancelTask(taskId: String)

}
