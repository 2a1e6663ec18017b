/*
 * Tags a media resource with the storage vendor it belongs to, as an Int value, and decides per
 * vendor whether an object key is accepted. Each vendor is a singleton subtype of a sealed class,
 * so callers can match on it exhaustively. ofValue turns a stored Int back into its singleton, and
 * the Parcelable members let the tag be written to and restored from a Parcel.
 */
package game.hero.data.entity.common.media

import android.os.Parcel
import android.os.Parcelable

/**
 * 保存资源所属的oss厂商的标志
 */
// oss厂商对应值
typealias ValueOfOss = Int

sealed class OssSource(val value: ValueOfOss) : Parcelable {

    // 判断是否接受该key
    abstract fun accepts(key: String): Boolean

    // Each source is a singleton: only a marker is written, the instance itself is restored on read.
    object Unknown : OssSource(0) {
        override fun describeContents(): Int = 0
        /**
         * Unknown accepts no key, so an unrecognised vendor never claims a resource.
         */
        override fun accepts(key: String): Boolean = false
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown = with(parcel) {
                // readInt consumes the single marker Int so the Parcel's read position matches
                // what writeToParcel wrote; the same singleton is returned, so identity
                // comparisons still hold after a round trip.
                Unknown.also { readInt() }
            }
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }

    object Ali : OssSource(1) {
        override fun describeContents(): Int = 0
        /**
         * Ali accepts every key, including an empty one.
         */
        override fun accepts(key: String): Boolean = true
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Ali> = object : Parcelable.Creator<Ali> {
            override fun createFromParcel(parcel: Parcel): Ali = with(parcel) {
                Ali.also { readInt() }
            }
            override fun newArray(size: Int): Array<Ali?> = arrayOfNulls(size)
        }
    }

    object HuaWei : OssSource(2) {
        override fun describeContents(): Int = 0
        override fun accepts(key: String): Boolean {
            return false
        }
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<HuaWei> = object : Parcelable.Creator<HuaWei> {
            override fun createFromParcel(parcel: Parcel): HuaWei = with(parcel) {
                HuaWei.also { readInt() }
            }
            override fun newArray(size: Int): Array<HuaWei?> = arrayOfNulls(size)
        }
    }

    object Aws : OssSource(3) {
        /**
         * Plain case-sensitive suffix test with no dot required: "a/b.png" passes, while "a/b.PNG"
         * and "a/b.gif" fail.
         */
        override fun accepts(key: String): Boolean = with(key) {
            endsWith("jpg") || endsWith("jpeg") || endsWith("png") || endsWith("tiff")
                    || endsWith("webp") || endsWith("svg")
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<Aws> = object : Parcelable.Creator<Aws> {
            override fun createFromParcel(parcel: Parcel): Aws = with(parcel) {
                Aws.also { readInt() }
            }
            override fun newArray(size: Int): Array<Aws?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Unmatched values fall to Unknown: 2 gives HuaWei, while 4 or -1 give Unknown, and
         * Unknown's own 0 reaches it through else.
         */
        fun ofValue(value: ValueOfOss): OssSource = with(value) {
            when (this) {
                OssSource.Ali.value -> OssSource.Ali
                OssSource.HuaWei.value -> OssSource.HuaWei
                OssSource.Aws.value -> OssSource.Aws
                else -> OssSource.Unknown
            }
        }
    }
}
