package csdk.core.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A window of the chat UI over an android.app.Dialog: show() opens it (this, or null when it can't
 * be shown), onDismiss hears it close.
 */
public class Dialog implements DialogInterface.OnDismissListener {

    protected final android.app.Dialog mDialog;

    public Dialog(Context context) {
        mDialog = new android.app.Dialog(context);
        mDialog.setOnDismissListener(this);
    }

    public final Context getContext() {
        return mDialog.getContext();
    }

    public Dialog show() {
        try {
            mDialog.show();
            return this;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public final boolean isShowing() {
        return mDialog.isShowing();
    }

    public final void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
