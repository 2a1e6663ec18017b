/*
 * Turns one APK's info into a Unit flow and forwards everything it emits to the outer collector,
 * calling the repository upload only when needUpload is set.
 */
package game.hero.data.repository.impl.upload

import apk.ApkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FlatMapLatestLambda(
  private val needUpload: Boolean,
  private val repository: ApkUloadRepositoryImpl
) {
  suspend operator fun invoke(
    collector: FlowCollector<Unit>,
    value: ApkInfo
  ) {
    // Uploads the APK only when requested; otherwise a single Unit is emitted.
    val next: Flow<Unit> = if (needUpload) {
      repository.uploadApk(value.packageName(), value.apkPath(), value.subPackageName(), false, null)
    } else {
      flow { EmitUnitLambda()(this) }
    }
    // emitAll suspends until the chosen flow completes, so this call returns only after the upload
    // flow finishes.
    collector.emitAll(next)
  }
}
