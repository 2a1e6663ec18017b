/*
 * Typed base for the empty game-recommend layout binding, which declares no variables. Its static
 * methods inflate that layout, with or without a parent, or bind an already inflated view, and
 * cast the result to this type.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkEmptyGameRecommendBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields the concrete binding watches.
     */
    protected CsdkEmptyGameRecommendBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static CsdkEmptyGameRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; when attachToRoot is true, the root
        // is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkEmptyGameRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (CsdkEmptyGameRecommendBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.csdk_empty_game_recommend, viewGroup, attachToRoot, component);
    }

    public static CsdkEmptyGameRecommendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkEmptyGameRecommendBinding inflate(LayoutInflater layoutInflater, Object component) {
        // With no parent and no attaching, layout params from a parent are not applied, and the
        // caller must add the view.
        return (CsdkEmptyGameRecommendBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.csdk_empty_game_recommend, null, false, component);
    }

    public static CsdkEmptyGameRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkEmptyGameRecommendBinding bind(View view, Object component) {
        // The view must have been inflated from this layout.
        return (CsdkEmptyGameRecommendBinding) bind(component, view, R.layout.csdk_empty_game_recommend);
    }
}
