// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): the confirm popup with a
// text field under the message; confirm closes it and hands the field's text to its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent, hint;
    public OnInputConfirmListener inputConfirmListener;
    public EditText et_input;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public EditText getEditText() {
        return et_input;
    }

    @Override
    protected View createImplView() {
        LinearLayout box = (LinearLayout) super.createImplView();
        et_input = new EditText(getContext());
        et_input.setText(inputContent);
        et_input.setHint(hint);
        box.addView(et_input, 2);
        tv_confirm.setOnClickListener(v -> {
            dismiss();
            if (inputConfirmListener != null) inputConfirmListener.onConfirm(et_input.getText().toString());
        });
        return box;
    }
}
