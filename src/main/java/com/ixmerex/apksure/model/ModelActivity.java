/*
 * Base activity that hands its lifecycle, input and result events to a model of type T, created
 * once in onCreate. Each event reaches the model only when the model is non-null and implements
 * the matching callback interface. Subclasses can supply the model, a service to bind
 * automatically and a back-press confirmation window. The service is bound in onCreate and unbound
 * in onDestroy after the model is told. The model is attached to the root view of the topmost data
 * binding when the window attaches, and detached when it detaches.
 */
package com.ixmerex.apksure.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.api.OnServiceConnectChange;
import com.ixmerex.apksure.flag.OnBackKeyPressed;
import com.ixmerex.apksure.flag.OnKeyDown;
import com.ixmerex.apksure.ui.activities.OnActivityDestroyed;
import com.ixmerex.apksure.ui.activities.OnActivityIntentReceive;
import com.ixmerex.apksure.ui.activities.OnActivityResult;
import com.ixmerex.apksure.ui.activities.OnActivityResume;
import com.ixmerex.apksure.ui.activities.OnActivityStart;
import com.ixmerex.apksure.ui.activities.OnRequestPermissionsResult;
import com.ixmerex.apksure.utils.saf.Debug;

public class ModelActivity<T extends Model> extends Activity {
    /**
     * Set by onCreateModel in onCreate and cleared at the start of onDestroy, so every forwarder
     * checks it for null.
     */
    private T mModel;
    /**
     * Non-null only between binding in onCreate and unbinding in onDestroy; the null check in
     * onCreate keeps a second bind from happening.
     */
    private ServiceConnection mServiceConnection;
    /**
     * Intent held back by notifyIntentReceive when no model could take it; onAttachedToWindow
     * hands it on later.
     */
    private Intent mPendingIntent;
    /**
     * Set while the back-to-exit window is open; the posted runnable clears it after 1500 ms.
     */
    private Runnable mBackFinish;

    /**
     * A non-null intent makes onCreate bind that service with BIND_AUTO_CREATE; the default binds
     * nothing.
     */
    protected Intent onResolveAutoConnectService() {
        return null;
    }

    /**
     * Checked first in onBackPressed; returning true consumes the press before the activity, the
     * model or the exit window see it.
     */
    protected boolean onBackKeyPressed() {
        return false;
    }

    protected T onCreateModel() {
        return null;
    }

    protected void onViewBindingAttached(T m, ViewDataBinding binding) {}

    /**
     * Looks up the android.R.id.content container under the window's decor view, the parent that
     * setContentView fills.
     */
    protected final View getActivityContent() {
        View parent;
        if ((parent = getWindow().getDecorView()) != null) {
            return parent.findViewById(android.R.id.content);
        }
        return null;
    }

    /**
     * Returns the last child of the content FrameLayout, which is drawn on top: with children A
     * then B it returns B; with no children, or when content is not a FrameLayout, it returns
     * null.
     */
    protected final View getTopViewOfContent() {
        View parent;
        View topContentView = null;
        if ((parent = getActivityContent()) != null && parent instanceof FrameLayout) {
            int chidCount = ((FrameLayout) parent).getChildCount();
            topContentView = chidCount > 0 ? ((FrameLayout) parent).getChildAt(chidCount - 1) : null;
        }
        return topContentView;
    }

    /**
     * Null when there is no top view or that view was not inflated through data binding.
     */
    protected final ViewDataBinding getTopViewBinding() {
        ViewDataBinding binding;
        View v;
        binding = null;
        if ((v = getTopViewOfContent()) != null) {
            binding = DataBindingUtil.findBinding(v);
        }
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks below read the model through getModel when they fire, so they see the
        // model created on the next line.
        Intent service = onResolveAutoConnectService();
        mModel = onCreateModel();
        if (service != null && mServiceConnection == null) {
            bindService(service, mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    T model = getModel();
                    if (model != null && model instanceof OnServiceConnectChange) {
                        ((OnServiceConnectChange) model).onServiceConnectChange(ModelActivity.this, name, service);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    T model = getModel();
                    if (model != null && model instanceof OnServiceConnectChange) {
                        ((OnServiceConnectChange) model).onServiceConnectChange(ModelActivity.this, name, null);
                    }
                }
            }, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The binding can be null, and the model is then attached to a null root.
        ViewDataBinding viewBinding = getTopViewBinding();
        T m;
        if ((m = mModel) != null) {
            onViewBindingAttached(m, viewBinding);
            m.attachRoot(viewBinding != null ? viewBinding.getRoot() : null);
            Intent currentIntent;
            // A pending intent reaches the model only after its root is attached.
            if ((currentIntent = mPendingIntent) != null) {
                notifyIntentReceive(currentIntent);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notifyIntentReceive(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the launch intent to the model on every resume; with a model present this also
        // empties the pending slot.
        notifyIntentReceive(getIntent());
        T model;
        if ((model = mModel) != null && model instanceof OnActivityResume) {
            ((OnActivityResume) model).onActivityResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        T model;
        if ((model = mModel) != null && model instanceof OnActivityStart) {
            ((OnActivityStart) model).onActivityStart(this);
        }
    }

    /**
     * Delivers only when both the intent and the model are non-null, emptying the pending slot
     * even if the model lacks OnActivityIntentReceive; otherwise it stores the intent, so a null
     * intent replaces any pending one with null.
     */
    private void notifyIntentReceive(Intent intent) {
        T m;
        if (intent != null) {
            m = mModel;
        } else {
            m = null;
        }
        if (m != null) {
            mPendingIntent = null;
            if (m != null && m instanceof OnActivityIntentReceive) {
                ((OnActivityIntentReceive) m).onActivityIntentReceived(this, intent);
            }
        } else {
            mPendingIntent = intent;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        T model;
        if ((model = mModel) != null && model instanceof OnActivityResult) {
            ((OnActivityResult) model).onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Handlers run in order (this hook, the activity as OnBackKeyPressed, then the model), and
        // the first to return true stops the press.
        if (onBackKeyPressed()) {
            return;
        }
        if (this instanceof OnBackKeyPressed && ((OnBackKeyPressed) this).onBackKeyPressed(this)) {
            return;
        }
        T m;
        if ((m = mModel) != null && m instanceof OnBackKeyPressed) {
            if (((OnBackKeyPressed) m).onBackKeyPressed(this)) {
                return;
            }
        }
        // A second back press while the delayed runnable is pending falls through and finishes.
        if (mBackFinish == null && onBackFinishPrepare()) {
            // Example: with onBackFinishPrepare returning true, the first press posts the runnable
            // and returns without finishing; after 1500 ms the runnable resets the field, so the
            // next press starts over.
            final View contentView = findViewById(android.R.id.content);
            if (contentView != null &&
                    contentView.postDelayed(mBackFinish = new Runnable() {
                        @Override
                        public void run() {
                            // The identity check keeps an older runnable from clearing a newer
                            // one.
                            if (mBackFinish != null && mBackFinish == this) {
                                mBackFinish = null;
                            }
                        }
                    }, 1500)) {
                return;
            }
        }
        // Reached when no handler consumed the press, preparation declined, there was no content
        // view, posting failed, or the window was already open.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        T m = mModel;
        // The model sees key events first; returning true skips the platform's default handling.
        if (m != null && m instanceof OnKeyDown) {
            if (((OnKeyDown) m).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning true arms the back-to-exit window in onBackPressed; the default lets the first
     * press go straight to the platform.
     */
    protected boolean onBackFinishPrepare() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        T m;
        if ((m = mModel) != null && m instanceof OnRequestPermissionsResult) {
            ((OnRequestPermissionsResult) m).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        T m;
        if ((m = mModel) != null) {
            m.onRootDetached();
        }
    }

    protected final T getModel() {
        return mModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared before any teardown callback runs, so getModel returns null from
        // here on, while the local copy still gets the notifications.
        ServiceConnection connection = mServiceConnection;
        T m = mModel;
        mModel = null;
        if (connection != null) {
            // Null name and binder tell the model the connection is gone before the service is
            // unbound.
            if (m != null && m instanceof OnServiceConnectChange) {
                ((OnServiceConnectChange) m).onServiceConnectChange(this, null, null);
            }
            mServiceConnection = null;
            Debug.D("Unbind service when activity onDestroy.");
            unbindService(connection);
        }
        // The destroy notification comes last, after the service is unbound.
        if (m != null && m instanceof OnActivityDestroyed) {
            ((OnActivityDestroyed) m).onActivityDestroyed(this);
        }
    }
}
