package com.ixmerex.apksure.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap scaling of the message pictures. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The bitmap scaled to newWidth x newHeight pixels. */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) (newWidth / bitmap.getWidth()), (float) (newHeight / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
