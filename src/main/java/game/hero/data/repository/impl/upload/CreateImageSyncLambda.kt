/*
 * Turns picked uris into UploadImage entries. Each uri is copied to a temp file in parallel, the
 * files are matched against remote urls by hash, unmatched files are uploaded, and each kept
 * result is mapped back to its uri and sorted into input order. A temp file is deleted once its
 * result is mapped, or when its upload throws.
 */
package game.hero.data.repository.impl.upload

import android.net.Uri
import model.UploadImage
import game.hero.data.network.entity.resp.RespRemoteUrl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.io.File

internal suspend fun ApkUloadRepositoryImpl.createImageSync(uris: List<Uri>) =
    coroutineScope {
        // Empty input returns early, before any copy or network call.
        if (uris.isEmpty()) return@coroutineScope emptyList<UploadImage>()

        // Awaiting in map order keeps filePairList in uri order; pairs whose temp file is missing
        // are dropped.
        val filePairList =
            uris.map {
                async(Dispatchers.IO) {
                    copyUriToFile(
                        uri = it
                    )
                }
            }
                .map { it.await() }
                .filter { pair ->
                    File(pair.second).exists()
                }

        // Each triple holds path, hash and remote url; matched files are added first and uploaded
        // ones after them.
        val remoteUrlCollect =
            fetchRemoteUrl(
                paths = filePairList.map { it.second }
            ).run {
                mutableListOf<Triple<String, String, RespRemoteUrl>>()
                    .apply {
                        this@run.forEach {
                            val remoteUrl = it.third ?: return@forEach

                            add(
                                element = Triple(
                                    first = it.first,
                                    second = it.second,
                                    third = remoteUrl
                                )
                            )
                        }

                        // Files without a remote url are uploaded; a failed upload is left out
                        this@run.filter {
                            it.third == null
                        }.forEach {
                            val valueOrNull =
                                try {
                                    uploadCol(File(it.first), it.second)
                                } catch (e: Exception) {
                                    File(it.first).delete()
                                    // Cancellation is rethrown after the file is deleted, so the
                                    // coroutine still stops; any other error only skips this file.
                                    if (e is CancellationException) throw e
                                    null
                                }

                            valueOrNull ?: return@forEach

                            add(
                                element = Triple(
                                    first = it.first,
                                    second = it.second,
                                    third = valueOrNull
                                )
                            )
                        }
                    }
            }

        // Example: uris [a, b, c], with b matched, c uploaded and a's upload throwing, gives b
        // then c.
        remoteUrlCollect.map {
            val respRemoteUrl = it.third

            File(it.first).delete()

            // Finds the uri whose temp path equals this path; the path came from filePairList, so
            // a match exists.
            val filterFirst =
                filePairList.first { filePair ->
                    filePair.second == it.first
                }

            UploadImage(
                filterFirst.first,
                respRemoteUrl.img,
                respRemoteUrl.msg,
                respRemoteUrl.type,
                respRemoteUrl.code,
                respRemoteUrl.r18
            )
        }.sortedWith(
            comparator = UriIndexComparator(
                uris = uris
            )
        )
    }
