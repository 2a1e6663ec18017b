/*
 * Models each state an install entry can be in as a closed hierarchy. Running groups the download,
 * pause, extract, install and failure states, and Pending groups the queued, processing and failed
 * states. Removing groups its own working, paused, failed and done states, keyed by package name.
 * Every state reports a progress Float, either fixed by its type or carried as a field, and the
 * isFail flag is true only for the four failure states.
 */
package app.install

/**
 * The constructor is private, so only classes nested in this body can extend InstallState, and
 * each one passes its isFail value up.
 */
sealed class InstallState private constructor(private val isFail: Boolean) {

    sealed class Running(isFail: Boolean) : InstallState(isFail) {

        data class Downloadable(
            val apkId: String,
            private val pkgName: String,
            private val versionCode: Long,
            val isUpdate: Boolean
        ) : Running(false) {
            override val progress: Float get() = 1f
            override fun toString(): String {
                // The printed name CanDload differs from the class name, so log searches must use
                // this label.
                return "CanDload(apkId=$apkId, pkgName=$pkgName, versionCode=$versionCode, isUpdate=$isUpdate)"
            }
        }

        data class Paused(
            private val apkId: String,
            val pkgName: String,
            private val versionCode: Long,
            override val progress: Float
        ) : Running(false)

        data class Extracting(private val pkgName: String, private val versionCode: Long) : Running(false) {
            override val progress: Float get() = 1f
            override fun toString(): String {
                return "Extracting(pkgName=$pkgName, versionCode=$versionCode)"
            }
        }

        data class ExtractFailed(
            private val apkId: String,
            val pkgName: String,
            private val versionCode: Long,
        ) : Running(true) {
            override val progress: Float get() = 1f
            override fun toString(): String {
                return "ExtractFail(apkId=$apkId, pkgName=$pkgName, versionCode=$versionCode)"
            }
        }

        data class Failed(
            private val apkId: String,
            val pkgName: String,
            private val versionCode: Long,
            override val progress: Float
        ) : Running(true)

        /**
         * Progress arrives from the caller alongside curSize and totalSize, and nothing here
         * checks that the three agree or that progress stays in a range.
         */
        data class Working(
            private val apkId: String,
            val pkgName: String,
            private val versionCode: Long,
            override val progress: Float,
            val curSize: Long,
            val totalSize: Long
        ) : Running(false)

        data class Installing(
            val apkId: String,
            val label: String,
            val pkgName: String,
            val versionCode: Long,
            val versionName: String
        ) : Running(false) {
            override val progress: Float get() = 1f
            override fun toString(): String {
                return "Install(apkId=$apkId, label=$label, pkgName=$pkgName, versionCode=$versionCode, versionName=$versionName)"
            }
        }

    }

    sealed class Opening : InstallState(false) {

        override val progress: Float get() = 1f

        data class Launch(val pkgName: String) : Opening()
        data class Detail(val apkId: String) : Opening()

    }

    object Done : InstallState(false) {
        override val progress: Float get() = 1f
    }

    sealed class Pending(isFail: Boolean) : InstallState(isFail) {

        /**
         * Every Pending state reports 0f, Failure included, while most Running and Removing states
         * report 1f or a stored value.
         */
        override val progress: Float get() = 0f

        data class Awaiting(private val apkId: String, val hasStocker: Boolean, val position: Int) : Pending(false) {
            override fun toString(): String {
                return "Await(apkId=$apkId, hasStocker=$hasStocker, position=$position)"
            }
        }

        data class Processing(private val apkId: String, val hasStocker: Boolean) : Pending(false) {
            override fun toString(): String {
                // Processing prints as Working, the same label RemoveWorking uses, so in logs only
                // the fields tell the two apart.
                return "Working(apkId=$apkId, hasStocker=$hasStocker)"
            }
        }

        data class Failure(private val apkId: String, val hasStocker: Boolean) : Pending(true) {
            override fun toString(): String {
                // Failure and RemoveFailed both print as Fail, with apkId and hasStocker for
                // Failure and pkgName and progress for RemoveFailed.
                return "Fail(apkId=$apkId, hasStocker=$hasStocker)"
            }
        }
    }

    sealed class Removing(isFail: Boolean) : InstallState(isFail) {

        data class Removable(
            private val pkgName: String,
            private val versionCode: Long,
            private val sha256: String
        ) : Removing(false) {
            override val progress: Float get() = 1f
            override fun toString(): String {
                return "CanUload(pkgName=$pkgName, versionCode=$versionCode, sha256=$sha256)"
            }
        }

        /**
         * Progress is stored per instance, so a failed removal can report a value below 1f.
         */
        data class RemoveFailed(val pkgName: String, override val progress: Float) : Removing(true) {
            override fun toString(): String {
                return "Fail(pkgName=$pkgName, progress=$progress)"
            }
        }

        data class RemoveWorking(
            val pkgName: String,
            override val progress: Float,
            val curSize: Long,
            val totalSize: Long
        ) : Removing(false) {
            override fun toString(): String {
                return "Working(pkgName=$pkgName, progress=$progress, curSize=$curSize, totalSize=$totalSize)"
            }
        }

        data class RemovePaused(val pkgName: String, override val progress: Float) : Removing(false) {
            override fun toString(): String {
                return "Paused(pkgName=$pkgName, progress=$progress)"
            }
        }

        object RemoveDone : Removing(false) {
            override val progress: Float get() = 1f
        }
    }

    /**
     * Each subtype supplies progress either as a constant getter or as a constructor property.
     */
    abstract val progress: Float

    // States without their own equals compare equal by type only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallState) return false

        // Comparing runtime classes makes Done equal only to Done. Data-class subtypes generate
        // their own equals, which also compares fields, so two Working states with different
        // progress are unequal.
        if (other::class.java == this::class.java) return true
        return false
    }

    /**
     * Hashing by class keeps hashCode consistent with the class-only equals above, so all
     * instances of a type without its own hashCode share one hash.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
