/*
 * Models the state of one image upload as a closed set of states that can be passed through an
 * Android Parcel. Each state fixes two flags through the base constructor and reports a progress
 * fraction. The two singleton states report 0, Working and Fail derive it once from byte counts
 * via calculateProgress, and Success pins it at 1. Working and Fail parcel their two counts by
 * hand, and Success parcels its five fields by hand, each creator reading back in the order
 * written, while the singletons use generated parceling.
 */
package game.hero.data.entity.uload.image

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.min

/**
 * The flags are fixed per subclass: Await and Working pass working, only Success passes success,
 * and Unknown and Fail pass neither.
 */
sealed class ImageUloadStatus private constructor(
    private val working: Boolean,
    private val success: Boolean
) : Parcelable {

    val isSuccess: Boolean get() = success

    val isWorking: Boolean get() = working

    /**
     * Each subclass supplies this; Working and Fail cache the value at construction, so it never
     * changes for a given instance.
     */
    abstract val progress: Float

    // Fraction of the upload done, capped at 0.99
    protected fun calculateProgress(curSize: Long, totalSize: Long): Float {
        // Non-positive counts yield 0; otherwise the ratio is capped, e.g. 50 of 200 gives 0.25
        // while 200 of 200 gives 0.99 rather than 1, so only Success reports a full 1.0.
        return if (totalSize <= 0 || curSize.toFloat() <= 0) 0f
        else min(1F * curSize.toFloat().div(totalSize), 0.99f)
    }

    /**
     * Equality here depends only on the runtime class, which suits the singleton states; the three
     * data-carrying subclasses override it to compare their fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUloadStatus) return false
        if (javaClass != other.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals for the singletons, whose progress is a constant 0.
        return progress.hashCode()
    }

    @Parcelize
    object Unknown : ImageUloadStatus(false, false) {

        /**
         * The getter has no backing field, so nothing is written to the parcel for it.
         */
        @IgnoredOnParcel
        override val progress: Float
            get() = 0f
    }

    @Parcelize
    object Await : ImageUloadStatus(true, false) {

        @IgnoredOnParcel
        override val progress: Float
            get() = 0f
    }

    class Fail(
        private val curSize: Long,
        private val totalSize: Long
    ) : ImageUloadStatus(false, false) {

        /**
         * Computed once from the constructor values; a copy read back from a parcel recomputes the
         * same value because both counts are restored.
         */
        private val mProgress: Float = calculateProgress(curSize, totalSize)

        override val progress: Float get() = mProgress

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fail) return false

            if (curSize != other.curSize) return false
            if (totalSize != other.totalSize) return false

            return true
        }

        override fun hashCode(): Int {
            var result = curSize.hashCode()
            result = 31 * result + totalSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "Fail(curSize=$curSize, totalSize=$totalSize)"
        }

        companion object CREATOR : Parcelable.Creator<Fail> {
            /**
             * Reads the two longs in the order writeToParcel writes them, curSize first, then
             * totalSize; swapping either side would invert the counts.
             */
            override fun createFromParcel(parcel: Parcel) =
                Fail(parcel.readLong(), parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Fail>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(curSize)
            out.writeLong(totalSize)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    class Working(
        val curSize: Long,
        val totalSize: Long
    ) : ImageUloadStatus(true, false) {

        private val mProgress: Float = calculateProgress(curSize, totalSize)

        override val progress: Float get() = mProgress

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Working) return false

            if (curSize != other.curSize) return false
            if (totalSize != other.totalSize) return false

            return true
        }

        override fun hashCode(): Int {
            var result = curSize.hashCode()
            result = 31 * result + totalSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "Working(curSize=$curSize, totalSize=$totalSize)"
        }

        companion object CREATOR : Parcelable.Creator<Working> {
            override fun createFromParcel(parcel: Parcel) =
                Working(parcel.readLong(), parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Working>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(curSize)
            out.writeLong(totalSize)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * The private constructor keeps progress out of callers' hands; every public path, parceling
     * included, goes through the five-argument constructor, which sets it to 1.0.
     */
    class Success private constructor(
        val host: String,
        val path: String,
        val width: Int,
        val height: Int,
        val source: Int,
        private val mProgress: Float
    ) : ImageUloadStatus(false, true) {

        constructor(host: String, path: String, width: Int, height: Int, source: Int) : this(
            host, path, width, height, source, 1.0f
        )

        override val progress: Float get() = mProgress

        /**
         * mProgress is left out of equality and hashing, since it is 1.0 for every instance built
         * through the public constructor.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (host != other.host) return false
            if (path != other.path) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            var result = host.hashCode()
            result = 31 * result + path.hashCode()
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + source
            return result
        }

        override fun toString(): String {
            return "Success(host=$host, path=$path, width=$width, height=$height, source=$source)"
        }

        companion object CREATOR : Parcelable.Creator<Success> {
            /**
             * Reads fields in the order writeToParcel writes them; the !! makes a null string in
             * the parcel throw rather than build a Success with a null host or path.
             */
            override fun createFromParcel(parcel: Parcel) = Success(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Success>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(host)
            out.writeString(path)
            out.writeInt(width)
            out.writeInt(height)
            out.writeInt(source)
        }

        override fun describeContents() = 0
    }
}
