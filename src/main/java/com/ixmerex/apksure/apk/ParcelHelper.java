/*
 * Copies a Parcelable by writing it to a pooled Parcel, rewinding, and reading it back with the
 * source class's loader. The parcel is recycled even if reading throws.
 */
package com.ixmerex.apksure.apk;

import android.os.Parcel;
import android.os.Parcelable;

/** Deep copies of parcelables, through a parcel. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static Parcelable copy(Parcelable source) {
        if (source == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            // Writing leaves the position at the end, so without this rewind the read would find
            // no data.
            parcel.setDataPosition(0);
            return parcel.readParcelable(source.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
