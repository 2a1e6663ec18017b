// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): the builder that sets a
// popup's options and makes the built-in confirm, list and loading popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private XPopup() {}

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        /**
         * This, moveUpToKeyboard and enableDrag only set PopupInfo fields that no popup in these
         * stubs reads. In XPopup they open the keyboard on show, lift the popup above it and allow
         * dragging.
         */
        public Builder autoOpenSoftInput(boolean value) {
            popupInfo.autoOpenSoftInput = value;
            return this;
        }

        public Builder moveUpToKeyboard(boolean value) {
            popupInfo.isMoveUpToKeyboard = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            popupInfo.enableDrag = value;
            return this;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
                boolean isHideCancel) {
            ConfirmPopupView view = new ConfirmPopupView(context);
            view.setTitleContent(title, content).setCancelText(cancelText).setConfirmText(confirmText)
                    .setListener(confirmListener, cancelListener);
            view.isHideCancel(isHideCancel);
            view.popupInfo = popupInfo;
            return view;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        /**
         * bindLayoutId is ignored here, unlike XPopup, which uses a non-zero id as the popup's
         * layout. The cancel and confirm texts are never set, so the buttons show the stub's fixed
         * defaults.
         */
        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                CharSequence hint, OnInputConfirmListener confirmListener, OnCancelListener cancelListener, int bindLayoutId) {
            InputConfirmPopupView view = new InputConfirmPopupView(context);
            view.setTitleContent(title, content).setListener(null, cancelListener);
            view.inputContent = inputContent;
            view.hint = hint;
            view.inputConfirmListener = confirmListener;
            view.popupInfo = popupInfo;
            return view;
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            CenterListPopupView view = new CenterListPopupView(context).setStringData(title, data).setOnSelectListener(selectListener);
            view.popupInfo = popupInfo;
            return view;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView view = new LoadingPopupView(context);
            view.setTitle(title);
            view.popupInfo = popupInfo;
            return view;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }
    }
}
