/*
 * Declares the bindable emoji string for the csdk_item_emoji layout and the static factories that
 * inflate or bind that layout as this type. Every factory ends in inflateInternal or bind with
 * that layout id. The setter and the view updates live in CsdkItemEmojiBindingImpl.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkItemEmojiBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String mEmoji;

    protected CsdkItemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Returns the last value set, which is null until setEmoji runs.
     */
    public String getEmoji() {
        return mEmoji;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setEmoji(String emoji);

    @NonNull
    public static CsdkItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; the four-argument overload lets
        // a caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CsdkItemEmojiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_emoji, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CsdkItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CsdkItemEmojiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_emoji, null, false, bindingComponent);
    }

    @NonNull
    public static CsdkItemEmojiBinding bind(@NonNull View view) {
        // Binds an already inflated view; the cast expects that view to come from csdk_item_emoji.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemEmojiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CsdkItemEmojiBinding)bind(bindingComponent, view, R.layout.csdk_item_emoji);
    }
}
