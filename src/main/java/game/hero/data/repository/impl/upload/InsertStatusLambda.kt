/*
 * Stores a record pairing a sub-package name with a local APK path through the repository's DAO.
 */
package game.hero.data.repository.impl.upload

import kotlinx.coroutines.flow.FlowCollector
import record.ApkPathRecord

class InsertStatusLambda(
  private val name: String?,
  private val path: String,
  private val repository: ApkUloadRepositoryImpl
) {
  suspend operator fun invoke(collector: FlowCollector<Unit>) {
    // A null name returns early, so no record is written; the collector is never emitted to in
    // either case.
    val n = name ?: return
    val record =

      run {
        ApkPathRecord(
          subPackageName = n,
          localPath = path
        )
      }

    repository.dao.insert(record)
  }
}
