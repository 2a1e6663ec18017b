/*
 * Holds a confirm dialog's title, message and left and right button texts as string resource ids,
 * set through chainable setters and left null until set, for the csdk_alert_model layout that
 * onResolveModelView returns. onClicked ignores the view id and detaches the model's root, closing
 * the alert.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;

import com.lanritra.api.Api;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.core.ui.Model;
import com.misaza.builder.R;

/**
 * A confirm alert: title, message and two buttons (string ids, each reported as its click id).
 * Any click closes it; subclasses act on the ids first.
 */
public class AlertModel extends Model implements OnViewClick {

    private Integer mTitle;
    private Integer mMessage;
    private Integer mLeft;
    private Integer mRight;

    public AlertModel(Api api) {
        super(api);
    }

    public AlertModel setTitle(int title) {
        mTitle = title;
        return this;
    }

    public AlertModel setMessage(int message) {
        mMessage = message;
        return this;
    }

    public AlertModel setLeft(int left) {
        mLeft = left;
        return this;
    }

    public AlertModel setRight(int right) {
        mRight = right;
        return this;
    }

    public final Integer getTitle() {
        return mTitle;
    }

    public final Integer getMessage() {
        return mMessage;
    }

    public final Integer getLeft() {
        return mLeft;
    }

    public final Integer getRight() {
        return mRight;
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        // Returning true marks every click as handled, so a subclass must act on its id before
        // calling this.
        detachRoot("While alert view click.");
        return true;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_alert_model;
    }
}
