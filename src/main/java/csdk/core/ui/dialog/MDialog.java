/*
 * Hosts one chat UI Model in a dialog whose content is a FrameLayout container. setContentView
 * binds the model's view into that container. When the container loses its last child outside such
 * a replacement, the dialog dismisses itself. Dismissal detaches the model if its root is still
 * attached, then calls the caller's listener. The other setters adjust the dialog or its window
 * and return this for chaining.
 */
package csdk.core.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanritra.core.ui.Model;
import com.lanritra.core.ui.ModelBinding;

/**
 * A dialog that shows one Model of the chat UI: the model's view fills the dialog, the dialog
 * closes when the model detaches its view, and closing the dialog detaches the model. The setters
 * chain.
 */
public class MDialog extends Dialog {

    private final FrameLayout mContainer;
    private Model mModel;
    private DialogInterface.OnDismissListener mOnDismiss;
    /**
     * True only while setContentView clears the container, so removing the old view there does not
     * close the dialog.
     */
    private boolean mReplacing;

    public MDialog(Context context) {
        super(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new FrameLayout(context);
        mContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Closes only when the last child leaves while the dialog is up, so a model
                // detaching its own view ends the dialog, which then runs onDismiss.
                if (!mReplacing && mContainer.getChildCount() == 0 && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.setContentView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MDialog setContentView(Model model) {
        return setContentView(model, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MDialog setContentView(Model model, ViewGroup.LayoutParams params) {
        mReplacing = true;
        // The finally resets the flag even if a removal throws; a flag left set would keep later
        // removals from ever closing the dialog.
        try {
            mContainer.removeAllViews();
        } finally {
            mReplacing = false;
        }
        mModel = model;
        // mModel is stored before binding, so onDismiss can reach the model.
        new ModelBinding().bind(mContainer, model, params, "While dialog content set.");
        return this;
    }

    /** Draws under the status bar: no window background, no dim. */
    public MDialog immersive() {
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent window background and no dim leave the model's view to draw all of the
            // dialog's look.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    public MDialog fullscreen(boolean fullscreen) {
        Window window = mDialog.getWindow();
        if (window != null) {
            // The window is stretched to fill in both cases; the flag only adds hiding the status
            // bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fullscreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        return this;
    }

    public MDialog setDimAmount(float amount) {
        Window window = mDialog.getWindow();
        if (window != null) {
            // Dimming needs FLAG_DIM_BEHIND, which immersive clears, so calling this after
            // immersive turns the dim back on; amount runs from 0 (none) to 1 (opaque).
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
        return this;
    }

    public MDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public MDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MDialog setSoftInputMode(int mode) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(mode);
        }
        return this;
    }

    public MDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismiss = listener;
        return this;
    }

    /** Shows the dialog; false when it can't be shown. */
    public boolean open() {
        return show() != null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Model model = mModel;
        // The attachment check skips a model that has already detached, such as one whose view
        // leaving closed the dialog, so detachRoot is not run on it again.
        if (model != null && model.isRootAttached()) {
            model.detachRoot("While dialog dismissed.");
        }
        if (mOnDismiss != null) {
            mOnDismiss.onDismiss(dialog);
        }
    }
}
