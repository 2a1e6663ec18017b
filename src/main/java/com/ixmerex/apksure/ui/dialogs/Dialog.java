/*
 * Wraps one platform dialog and one content view. create() inflates the data-bound standard
 * layout, the text setters write into that binding, and each returns this for chaining;
 * setContentView swaps in another view instead. show() attaches the content if it has no parent
 * yet, then walks its views and gives each clickable leaf one listener. That listener reads the
 * check box, asks the OnDialogClick, and dismisses unless the callback returns true. Text setters
 * called before create() do nothing, and show() returns false when there is no content.
 */
package com.ixmerex.apksure.ui.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.DialogLayoutBinding;

/**
 * The store's dialog. create() gives the standard one (title, message, an optional check box,
 * left/right/centre buttons) whose texts are set by the builder calls; setContentView puts any
 * layout in instead. A tap on any view with an id (but the check box) goes to the OnDialogClick given to show.
 */
public class Dialog {

    /** Told of a tap: the view, the check box state (1 checked), the view's id; true if handled. */
    public interface OnDialogClick {
        /**
         * From this class, adapterViewId, position and data are always 0, 0 and null.
         */
        boolean onDialogClick(View view, int state, int viewId, long adapterViewId, long position, Object data);
    }

    private final Context mContext;
    private final android.app.Dialog mDialog;
    /**
     * Null until create(); the text setters and the check box read need it.
     */
    private DialogLayoutBinding mBinding;
    /**
     * The view show() displays: the standard root after create(), or the last view given to
     * setContentView.
     */
    private View mContent;

    public Dialog(Context context) {
        mContext = context;
        mDialog = new android.app.Dialog(context);
    }

    /** Starts the standard dialog. */
    public Dialog create() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_layout, null, false);
        mContent = mBinding.getRoot();
        return this;
    }

    public DialogLayoutBinding getBinding() {
        return mBinding;
    }

    /**
     * An Integer is taken as a string resource id and resolved; any other object passes through as
     * is for the binding.
     */
    private Object text(Object res) {
        return res instanceof Integer ? mContext.getString((Integer) res) : res;
    }

    public Dialog title(Object title) {
        if (mBinding != null) {
            mBinding.setTitleText(text(title));
        }
        return this;
    }

    public Dialog message(Object message) {
        if (mBinding != null) {
            mBinding.setMessageText(text(message));
        }
        return this;
    }

    public Dialog left(Object left) {
        if (mBinding != null) {
            mBinding.setLeftText(text(left));
        }
        return this;
    }

    public Dialog right(Object right) {
        if (mBinding != null) {
            mBinding.setRightText(text(right));
        }
        return this;
    }

    public Dialog center(Object center) {
        if (mBinding != null) {
            mBinding.setCenterText(text(center));
        }
        return this;
    }

    public Dialog checkBox(Object checkBoxText) {
        if (mBinding != null) {
            mBinding.setCheckBoxText(text(checkBoxText));
        }
        return this;
    }

    /** Puts the layout in as the whole content; fullScreen lets it fill the window's width. */
    public Dialog setContentView(int layoutId, boolean fullScreen) {
        return setContentView(LayoutInflater.from(mContext).inflate(layoutId, null, false), fullScreen);
    }

    public Dialog setContentView(ViewDataBinding binding, boolean fullScreen) {
        return setContentView(binding.getRoot(), fullScreen);
    }

    public Dialog setContentView(View view, boolean fullScreen) {
        mContent = view;
        // Setting it on the dialog at once gives the view a parent, so show() does not set it a
        // second time.
        mDialog.setContentView(view);
        if (fullScreen && mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public Dialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public Dialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public Dialog setBackground(Drawable drawable) {
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(drawable);
        }
        return this;
    }

    public boolean show() {
        return show(null);
    }

    public boolean show(OnDialogClick click) {
        if (mContent == null) {
            return false;
        }
        // The standard root from create() has no parent until its first show, when it is set here.
        if (mContent.getParent() == null) {
            mDialog.setContentView(mContent);
        }
        listen(mContent, click);
        mDialog.show();
        return true;
    }

    private void listen(View view, OnDialogClick click) {
        // Only leaf views with an id get the listener. Groups are walked instead, and compound
        // buttons such as the check box keep their own toggle. For example, with no OnDialogClick,
        // tapping a button that has an id dismisses the dialog.
        if (view.getId() != View.NO_ID && !(view instanceof ViewGroup) && !(view instanceof android.widget.CompoundButton)) {
            view.setOnClickListener(v -> {
                // The state is 0 whenever no standard binding exists.
                int state = mBinding != null && mBinding.dialogLayoutCheckBox.isChecked() ? 1 : 0;
                // Returning true keeps the dialog open, for example to check input first.
                if (click == null || !click.onDialogClick(v, state, v.getId(), 0, 0, null)) {
                    dismiss();
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listen(group.getChildAt(i), click);
            }
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public boolean dismiss() {
        // Returns false when nothing was showing, so callers can tell whether the dialog closed.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            return true;
        }
        return false;
    }
}
