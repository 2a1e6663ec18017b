/*
 * Converts between Bitmap and Base64 text. One overload compresses a bitmap to JPEG at quality 100
 * and encodes the bytes, and the other decodes the text back into a bitmap. Each returns null when
 * its input is null or empty.
 */
package com.ixmerex.apksure.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.ixmerex.apksure.utils.saf.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapString {
	public String base64(Bitmap bitmap) {
		if (bitmap != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				// JPEG keeps no alpha channel, so transparent pixels do not survive the round
				// trip.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] data = baos.toByteArray();
				// Base64.DEFAULT inserts line breaks into long output. The decoder below uses the
				// same flag, so it accepts them.
				return Base64.encodeToString(data, Base64.DEFAULT);
			} catch (IOException e) {
				Debug.E("Exception bitmap to base 64." + e, e);
				e.printStackTrace();
			} finally {
				if (null != baos) {
					try {
						baos.flush();
						baos.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return null;
	}

	public Bitmap base64(String base64) {
		// Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
		// here. Bytes that are not an image make BitmapFactory return null.
		byte[] data = base64 != null && base64.length() > 0 ? Base64.decode(base64, Base64.DEFAULT) : null;
		return data != null && data.length > 0 ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
	}
}
