/*
 * Base for view-bound models: attachRoot stores a root View and calls onRootAttached, and the
 * other helpers derive their Context, Activity, Window, PackageManager and view lookups from that
 * root. Until attachRoot runs, or when it receives null, these helpers return null, false, 0 or -1
 * instead of acting. They post runnables onto the root, show toasts, start or finish activities,
 * pass a Serializable or Parcelable under one fixed extra key, hide the soft keyboard, and count
 * or request runtime permissions. Subclasses override onRootAttached to wire their own views.
 */
package com.ixmerex.apksure.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.utils.ApkSureRetrofit;

import java.io.Serializable;

public class Model extends ApkSureRetrofit {

    /**
     * One key shared by setIntentData, readDataFromIntent and the Parcelable startActivity
     * overload, so data written by one is found by the other.
     */
    private static final String DATA = "data";

    private View mRoot;

    public final void attachRoot(View root) {
        // The root is stored before the hook runs, so onRootAttached can already call findViewById
        // and getContext.
        onRootAttached(mRoot = root);
    }

    protected final Intent setIntentData(Intent intent, Serializable data) {
        if (intent != null) intent.putExtra(DATA, data);
        return intent;
    }

    protected final boolean performClick(@IdRes int id) {
        return performClick(findViewById(id));
    }

    protected final boolean performClick(View v) {
        return v != null && v.performClick();
    }

    /**
     * Makes the given view the only selected child of its parent, like a radio group: with three
     * tabs, passing the second deselects the first and third. Returns false when the view has no
     * ViewGroup parent.
     */
    protected final boolean setViewSiblingUnselected(View view) {
        ViewParent parent = view != null ? view.getParent() : null;
        ViewGroup group = parent != null && parent instanceof ViewGroup ? (ViewGroup) parent : null;
        int count = group != null ? group.getChildCount() : 0;
        for (int index = 0; index < count; index++) {
            View child = group.getChildAt(index);
            if (child != null) {
                child.setSelected(child == view);
            }
        }
        return count > 0;
    }

    /**
     * Returns how many ids were found under the root and set; missing ids are skipped, and no root
     * or no ids gives 0.
     */
    protected final int setViewSelected(boolean selected, int... ids) {
        final View view = ids != null && ids.length > 0 ? getRoot() : null;
        int count = 0;
        if (view != null) {
            for (int id : ids) {
                View child = view.findViewById(id);
                if (child != null) {
                    child.setSelected(selected); count++;
                }
            }
        }
        return count;
    }


    protected void onRootAttached(@Nullable View root) {
    }

    protected void onRootDetached() {
    }

    protected final @Nullable View findViewById(@IdRes int id) {
        final View v = getRoot();
        return v != null ? v.findViewById(id) : null;
    }

    protected final @Nullable Window getWindow() {
        final Activity d = getActivity();
        return d != null ? d.getWindow() : null;
    }

    /**
     * Non-null only when the root's context is itself an Activity; a wrapping context such as a
     * ContextThemeWrapper yields null.
     */
    protected final @Nullable Activity getActivity() {
        final Context c = getContext();
        return c != null && c instanceof Activity ? (Activity) c : null;
    }

    protected final @Nullable Context getContext() {
        final View v = mRoot;
        return v != null ? v.getContext() : null;
    }

    protected final @Nullable Context getApplicationContext() {
        final Context c = getContext();
        return c != null ? c.getApplicationContext() : null;
    }

    protected final @Nullable View getRoot() {
        return mRoot;
    }

    protected final @Nullable PackageManager getPackageManager() {
        final Context c = getContext();
        return c != null ? c.getPackageManager() : null;
    }

    protected final @Nullable ViewDataBinding inflate(@LayoutRes int layout, @Nullable ViewGroup parent) {
        final Context c = getContext();
        return c != null ? DataBindingUtil.inflate(LayoutInflater.from(c), layout, parent, false) : null;
    }

    protected final boolean post(@Nullable Runnable run, int delay) {
        return post(run, delay, false);
    }

    /**
     * A delay outside 1 to 3,600,000 ms becomes 0: 5000 is kept, while -1 or 4,000,000 runs as
     * soon as possible. Without a root, the runnable goes to the main looper only when anyway is
     * true.
     */
    protected final boolean post(@Nullable Runnable run, int delay, boolean anyway) {
        boolean posted = false;
        if (run != null) {
            delay = 0 < delay && delay <= 360 * 10000 ? delay : 0;
            View view = getRoot();
            if (view != null) {
                posted = view.postDelayed(run, delay);
            } else if (anyway) {
                Handler handler = new Handler(Looper.getMainLooper());
                posted = handler.postDelayed(run, delay);
            }
        }
        return posted;
    }

    /**
     * Only callbacks queued on the root view can be removed; without a root this returns false.
     */
    protected final boolean remove(@Nullable Runnable run, boolean global) {
        boolean removed = false;
        if (run != null) {
            View view = getRoot();
            if (view != null) {
                removed = view.removeCallbacks(run);
            }
        }
        return removed;
    }

    /**
     * Returns whatever sits under the shared key, or null when the intent has no extras.
     */
    protected final @Nullable Object readDataFromIntent(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        return bundle != null ? bundle.get(DATA) : null;
    }

    protected final boolean toast(@StringRes int resId, @Nullable Object... args) {
        String text = getText(resId, args);
        return text != null && toast(text);
    }

    protected final @Nullable String getTextAppend(@Nullable Object... objects) {
        // Null gives -1 so the single count check covers both null and empty. CharSequences are
        // appended as they are, Integers are read as string resource ids, and anything else is
        // skipped; "Hi " plus a resource id yields "Hi " followed by that string. An empty result
        // returns null.
        int count = objects != null ? objects.length : -1;
        if (count > 0) {
            StringBuffer buffer = new StringBuffer(count);
            for (int i =0; i < count; i++) {
                Object object = objects[i];
                if (object != null) {
                    if (object instanceof CharSequence) {
                        CharSequence str = (CharSequence) object;
                        buffer.append(str);
                    } else if (object instanceof Integer) {
                        // Resolves through getText with no format arguments, so it returns null
                        // without a context.
                        String str = getText((Integer) object);
                        if (str != null) {
                            buffer.append(str);
                        }
                    }
                }
            }
            return buffer.length() > 0 ? buffer.toString() : null;
        }
        return null;
    }

    protected final @Nullable String getText(@StringRes int resId, @Nullable Object... args) {
        Context c = getContext();
        return c != null ? c.getString(resId, args) : null;
    }

    protected final boolean toast(@Nullable String text) {
        boolean posted = false;
        if (text != null) {
            Context c = getContext();
            if (c != null) {
                View v = mRoot;
                Runnable r = () -> Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
                // Shows the toast on the UI thread through the root, or through the main looper
                // when no root is kept.
                posted = v != null ? v.post(r) : new Handler(Looper.getMainLooper()).post(r);
            }
        }
        return posted;
    }

    protected final boolean startActivity(@Nullable Intent intent) {
        return startActivity(intent, null);
    }

    protected final boolean startActivity(@Nullable Class<? extends Activity> target, @Nullable Parcelable data) {
        return startActivity(target, data, null);
    }

    /**
     * The Parcelable is wrapped under the shared key only when it is non-null; null data passes a
     * null bundle on.
     */
    protected final boolean startActivity(@Nullable Class<? extends Activity> target, @Nullable Parcelable data, @Nullable Integer result) {
        Bundle bundle = null;
        if (target != null) {
            if (data != null) bundle = new Bundle();
            if (bundle != null) bundle.putParcelable(DATA, data);
            return startActivity(target, bundle, result);
        }
        return false;
    }

    protected final boolean startActivity(@Nullable Class<? extends Activity> target) {
        return startActivity(target, null);
    }

    protected final boolean startActivity(@Nullable Class<? extends Activity> target, @Nullable Bundle bundle) {
        return startActivity(target, bundle, null);
    }

    protected final boolean startActivity(@Nullable Class<? extends Activity> target, @Nullable Bundle bundle, @Nullable Integer result) {
        Context context = target != null ? getContext() : null;
        // An intent is built only when both a target and a context exist.
        Intent intent = context != null ? bundle != null ?
                new Intent(context, target).putExtras(bundle) :
                new Intent(context, target) : null;
        return intent != null && startActivity(intent, result);
    }

    protected final boolean startActivity(@Nullable Intent intent, @Nullable Integer result) {
        View root = intent != null ? getRoot() : null;
        Context context = root != null ? root.getContext() : null;
        if (context != null) {
            try {
                // setFlags replaces the whole flag set, so the result path runs with SINGLE_TOP
                // alone. A result request needs an Activity context or returns false unstarted,
                // and any launch exception is printed and returns false.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (result != null) {
                    if (context instanceof Activity) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ((Activity) context).startActivityForResult(intent, result);
                    } else {
                        return false;
                    }
                } else {
                    context.startActivity(intent);
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    protected final @Nullable Intent getIntent() {
        View root = getRoot();
        Context context = root != null ? root.getContext() : null;
        return context != null && context instanceof Activity ? ((Activity) context).getIntent() : null;
    }

    /**
     * Sets the result and finishes without checking whether the activity is already finishing.
     */
    protected final boolean finishActivity(int result, @Nullable Intent intent) {
        View root = getRoot();
        Context context = root != null ? root.getContext() : null;
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(result, intent);
            activity.finish();
            return true;
        }
        return false;
    }

    protected final boolean finishActivity() {
        return finishActivity(null);
    }

    /**
     * Finishes only an activity that is not already finishing and, when a target is given, whose
     * class equals it exactly, so subclasses do not match. isDestroyed exists from API 17, hence
     * the version split.
     */
    protected final boolean finishActivity(Class<? extends Activity> target) {
        View root = getRoot();
        Context c = root != null ? root.getContext() : null;
        Activity d = c != null && c instanceof Activity ? (Activity) c : null;
        if (d != null && !d.isFinishing()) {
            if (target == null || d.getClass().equals(target)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    d.finish();
                    return true;
                } else if (!d.isDestroyed()) {
                    d.finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true once the input method service is found, even when no view had a window token;
     * HIDE_NOT_ALWAYS leaves a keyboard the user explicitly opened.
     */
    protected final boolean hideSoftKeyboard(View... views) {
        Context c = views != null && views.length > 0 ? getContext() : null;
        if (c != null) {
            InputMethodManager imm = (InputMethodManager)
                    c.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                for (View v : views) {
                    IBinder token = v != null ? v.getWindowToken() : null;
                    if (token != null) {
                        int flags = InputMethodManager.HIDE_NOT_ALWAYS;
                        imm.hideSoftInputFromWindow(token, flags);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * -1 means the check could not run: a null or empty array, no context, or an exception.
     * Otherwise it counts non-empty permissions not granted to this app; three permissions with
     * one denied gives 1.
     */
    protected final int isNotGrantedPermissions(@Nullable String... permissions) {
        int count = -1;
        try {
            if (permissions != null && permissions.length > 0) {
                Context c = getContext();
                PackageManager pm = c != null ? c.getPackageManager() : null;
                if (pm != null) {
                    count = 0;
                    for (String permission : permissions) {
                        if (permission != null && permission.length() > 0) {
                            if (pm.checkPermission(permission, c.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                                count++;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            count = -1;
        }
        return count;
    }

    /**
     * Needs an Activity context; the grant result is delivered to that activity's permission
     * callback with requestCode.
     */
    protected final boolean requestPermission(int requestCode, @Nullable String... permissions) {
        Context context = getContext();
        Activity activity = context != null && context instanceof Activity ? ((Activity) context) : null;
        if (activity != null && permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return true;
        }
        return false;
    }
}
