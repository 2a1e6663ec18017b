package com.ixmerex.apksure.appupdateversion;

import android.app.Dialog;
import android.content.Context;

/** The dialog that offers a new version of the store. */
public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context) {
        super(context);
    }
}
