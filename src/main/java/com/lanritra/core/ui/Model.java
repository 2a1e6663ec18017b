package com.lanritra.core.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanritra.api.Api;

import java.lang.ref.WeakReference;

/**
 * A screen of the SDK's chat UI. ModelBinding asks it for its view (onResolveModelView), adds that
 * view to a container and tells the model when the view is attached or removed.
 */
public abstract class Model extends AbstractModel {

    private WeakReference<View> mRoot;

    public Model(Api api) {
        super(api);
    }

    /**
     * The view of this model: a View, a ViewDataBinding or a layout id. Null gives no view.
     */
    public Object onResolveModelView(Context context) {
        return null;
    }

    public boolean onClicked(int viewId, View view, Object tag) {
        return false;
    }

    public boolean onLongClicked(int viewId, View view, Object tag) {
        return false;
    }

    protected void onRootAttached(String reason) {
    }

    protected void onRootDetached(String reason) {
    }

    public final View getRootView() {
        WeakReference<View> ref = mRoot;
        return ref != null ? ref.get() : null;
    }

    public final boolean isRootAttached() {
        View root = getRootView();
        return root != null && root.getParent() != null;
    }

    public final Context getContext() {
        View root = getRootView();
        Api api = getApi();
        return root != null ? root.getContext() : (api != null ? api.getContext() : null);
    }

    final void attachRoot(View root, String reason) {
        mRoot = new WeakReference<>(root);
        onRootAttached(reason);
    }

    /**
     * Removes the root view from its container. Returns false when it is not attached.
     */
    public final boolean detachRoot(String reason) {
        View root = getRootView();
        ViewParent parent = root != null ? root.getParent() : null;
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) parent).removeView(root);
        mRoot = null;
        onRootDetached(reason);
        return true;
    }
}
