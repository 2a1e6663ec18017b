// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here). The popup is a full-screen
// layer added to its activity's content view: a dimmed background that dismisses on a touch
// outside, holding the impl view inflated from getImplLayoutId(). Back dismisses it as well.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    // a lifecycle from its creation (first show) to destroy()
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private View implView;
    private boolean created;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The impl view, once show() has built it. */
    public View getPopupImplView() {
        return implView;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected void onCreate() {}

    protected void beforeShow() {}

    protected void onShow() {}

    protected void onDismiss() {}

    /** Where the impl view sits in the layer. */
    protected FrameLayout.LayoutParams implLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Builds the impl view; the default inflates getImplLayoutId(). */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows at once with no animation, so the status goes straight from Dismiss to Show. Showing
     * and Dismissing are never set here, unlike XPopup, which passes through them while animating.
     */
    public BasePopupView show() {
        if (popupStatus == PopupStatus.Show) return this;
        Activity activity = activityOf(getContext());
        if (activity == null) return this;
        if (!created) {
            implView = createImplView();
            FrameLayout.LayoutParams lp = implLayoutParams();
            ViewGroup.LayoutParams own = implView.getLayoutParams(); // a fixed width the layout gives stays
            if (own != null && own.width > 0) lp.width = own.width;
            if (getMaxWidth() > 0) lp.width = Math.min(getMaxWidth(), activity.getResources().getDisplayMetrics().widthPixels);
            if (getMaxHeight() > 0) lp.height = getMaxHeight();
            addView(implView, lp);
            implView.setClickable(true);
            created = true;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() == null) {
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        requestFocus();
        popupStatus = PopupStatus.Show;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /**
     * Closes at once with no animation, so onDismiss and the dismissWith block run before this
     * returns; XPopup runs them after its dismiss animation ends.
     */
    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        popupStatus = PopupStatus.Dismiss;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) after.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Runs the block once this popup has closed. */
    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    /**
     * Only dismisses here, whereas XPopup's smartDismiss first hides an open soft keyboard.
     */
    public void smartDismiss() {
        dismiss();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public void destroy() {
        removeAllViews();
        implView = null;
        created = false;
        popupInfo.xPopupCallback = null;
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.INITIALIZED) lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo.dismissOnTouchOutside) dismiss();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShow()) {
            boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
            if (!handled && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
