package com.lanritra.core.ui;

import android.content.Context;

import com.lanritra.api.ui.Toast;

/**
 * A model that shows the SDK's toasts itself.
 */
public interface OnToastText {

    int onToastText(Context context, Toast toast);
}
