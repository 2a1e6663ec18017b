/*
 * Parcelable session contract giving an avatar URL, a session id and a title as character
 * sequences.
 */
package com.lanritra.api;

import android.os.Parcelable;

public interface CSDKSession extends Parcelable {
    CharSequence getAvatarUrl();

    CharSequence getSessionId();

    CharSequence getTitle();
}
