package com.lanritra.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanritra.api.Api;
import com.lanritra.api.Code;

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

    /** The string resId formatted with args, from context or this model's context; null without one. */
    protected final String getText(Context context, int resId, Object... args) {
        Context ctx = context != null ? context : getContext();
        return ctx == null ? null : (args != null && args.length > 0 ? ctx.getString(resId, args) : ctx.getString(resId));
    }

    protected final String getText(int resId, Object... args) {
        return getText(null, resId, args);
    }

    protected final Drawable getDrawable(int resId) {
        Context ctx = getContext();
        return ctx != null ? ctx.getDrawable(resId) : null;
    }

    /** Runs at once on the main thread, else posts there. */
    protected final boolean runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return false;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return true;
        }
        return new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Shows text (a CharSequence or a string resource id) through the UiManager's toast. */
    protected final boolean toast(Object text) {
        return toast(null, text);
    }

    protected final boolean toast(Context context, Object text) {
        String message = text instanceof Integer ? getText(context, (Integer) text) : text != null ? text.toString() : null;
        com.lanritra.api.ui.UiManager ui = getUiManager();
        return message != null && ui != null && ui.toast(context != null ? context : getContext(), new com.lanritra.api.ui.Toast().setMessage(message)) == Code.CODE_SUCCEED;
    }

    protected final Context getApplicationContext() {
        Context ctx = getContext();
        return ctx != null ? ctx.getApplicationContext() : null;
    }

    /** The activity that context (or this model's context) wraps; null without one. */
    protected final Activity getAnyActivity(Context context) {
        Context ctx = context != null ? context : getContext();
        while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return ctx instanceof Activity ? (Activity) ctx : null;
    }
}
