/*
 * Callbacks for one download task's lifecycle, each keyed by a tag; onStart reports the size and
 * onError the url and path.
 */
package app.download

interface DownloadListener {
    //开始下载
    fun onStart(tag: String, size: Long)

    //取消下载
    fun onCancel(tag: String)

    //暂停下载
    fun onPause(tag: String)

    //继续下载
    fun onResume(tag: String)

    //下载异常
    fun onError(tag: String, url: String, path: String, e: Throwable)

    //下载进度
    fun onProgress(tag: String, progress: Long)

    //下载完成
    fun onComplete(tag: String)
}
