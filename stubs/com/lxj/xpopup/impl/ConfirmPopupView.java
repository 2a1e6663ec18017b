// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a title, a message and
// cancel/confirm buttons; either button closes the popup, then calls its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    CharSequence title, content, cancelText, confirmText;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;
    boolean isHideCancel;
    public TextView tv_title, tv_content;
    public Button tv_cancel, tv_confirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmText = text;
        return this;
    }

    public ConfirmPopupView isHideCancel(boolean hide) {
        isHideCancel = hide;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirm, OnCancelListener cancel) {
        confirmListener = confirm;
        cancelListener = cancel;
        return this;
    }

    @Override
    protected View createImplView() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        tv_title = new TextView(getContext());
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tv_content = new TextView(getContext());
        tv_content.setText(content);
        tv_cancel = new Button(getContext());
        // Falls back to fixed English texts, unlike XPopup, which takes its default button texts
        // from its own string resources.
        tv_cancel.setText(TextUtils.isEmpty(cancelText) ? "Cancel" : cancelText);
        tv_cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        tv_confirm = new Button(getContext());
        tv_confirm.setText(TextUtils.isEmpty(confirmText) ? "OK" : confirmText);
        tv_confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        box.addView(tv_title);
        box.addView(tv_content);
        box.addView(tv_cancel);
        box.addView(tv_confirm);
        return box;
    }
}
