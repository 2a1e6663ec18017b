/*
 * Backs a context menu for one message with delete, report and copy actions. Delete opens a
 * non-cancelable confirmation dialog whose sure button removes the message from the cache. Copy
 * puts the message text on the system clipboard and shows a success toast; for voice messages it
 * uses the converted text instead. Every click except report ends by detaching this menu's root
 * and returning the result of that call.
 */
package com.lanritra.ui.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lanritra.api.Api;
import com.lanritra.api.message.Message;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.ui.Model;
import com.misaza.builder.R;

import csdk.core.ui.dialog.MDialog;

public class MessageContextModel extends Model implements OnViewClick {

    /**
     * Message the actions work on; when it is null, copy does nothing.
     */
    private final Message mMessage;

    public MessageContextModel(Api api, Message message) {
        super(api);

        mMessage = message;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_message_context_menu;
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        if (viewId == R.string.csdk_quote) {

        }
        else if (viewId == R.string.csdk_delete) {
            // Uses getContext() directly, while copy prefers the clicked view's context.
            MDialog dialog = new MDialog(getContext());
            dialog.immersive();
            // Anonymous AlertModel subclass: the sure button, placed on the left, deletes the
            // cached message, and the base handling then runs for every button.
            dialog.setContentView(new AlertModel(getApi()) {
                @Override
                public boolean onClicked(int viewId, View view, Object tag) {
                    if (viewId == R.string.csdk_sure) {
                        // The outer instance is named explicitly to reach its message from inside
                        // the anonymous subclass.
                        deleteCachedMessage(MessageContextModel.this.mMessage, "While delete message sure view click.");
                    }
                    return super.onClicked(viewId, view, tag);
                }
            }.setTitle(R.string.csdk_delete).setMessage(R.string.csdk_deleteMessageConfirm)
                    .setLeft(R.string.csdk_sure).setRight(R.string.csdk_cancel));
            dialog.fullscreen(false);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.open();
        }
        else if (viewId == R.string.csdk_report) {
            // Returning here skips the detach at the end, so the menu stays open.
            return false;
        }
        else if (viewId == R.string.csdk_copy) {
            if (mMessage != null) {
                Context context = view != null ? view.getContext() : getContext();

                CharSequence content = null;

                // A voice message copies its converted text only when a translation extra exists;
                // otherwise the localized failure text is copied instead.
                if ("voice".equals(mMessage.getContentType())) {
                    if (mMessage.isExistExtra("translation")) {
                        content = mMessage.getVoiceConvertText();
                    }
                    else {
                        content = getText(context, R.string.csdk_voiceTranslateFailed);
                    }
                }
                else {
                    content = mMessage.getContent();
                }

                // Empty or null content only logs a warning and shows no toast.
                if (content != null && content.length() > 0) {
                    // Looked up by the clipboard service name; without a context or a
                    // ClipboardManager, nothing is copied and no toast appears.
                    Object service = context != null ? context.getSystemService("clipboard") : null;
                    if (service != null && service instanceof ClipboardManager) {
                        ClipboardManager clipboardManager = (ClipboardManager) service;

                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Message copy.",
                                content));

                        toast(context, getText(context, R.string.csdk_whichSucceed,
                                getText(context, R.string.csdk_copy)));
                    }
                }
                else {
                    Debug.W("Can't copy message while content is EMPTY.");
                }
            }
        }
        return detachRoot("While message context menu view click.");
    }

    /**
     * 获取关联消息。
     * @return 消息对象。
     */
    public final Message getMessage() {
        return mMessage;
    }
}
