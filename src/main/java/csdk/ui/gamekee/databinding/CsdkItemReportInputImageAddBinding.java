/*
 * Abstract binding for the csdk_item_report_input_image_add layout that offers only static
 * factories. The inflate overloads build the layout from a LayoutInflater, optionally under a
 * parent. The bind overloads wrap a view already inflated from that layout. The forms without a
 * component pass the default binding component, and every route ends in the library's
 * inflateInternal or bind with this layout's resource id.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

public abstract class CsdkItemReportInputImageAddBinding extends ViewDataBinding {

    protected CsdkItemReportInputImageAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
     * returned root view itself.
     */
    @NonNull
    public static CsdkItemReportInputImageAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemReportInputImageAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.csdk_item_report_input_image_add, root, attachToRoot, component);
    }

    @NonNull
    public static CsdkItemReportInputImageAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemReportInputImageAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.csdk_item_report_input_image_add, null, false, component);
    }
    /**
     * The view must be the root of a csdk_item_report_input_image_add layout, because the result
     * is cast to this binding type.
     */
    @NonNull
    public static CsdkItemReportInputImageAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemReportInputImageAddBinding bind(@NonNull View view, @Nullable Object component) {
        return (CsdkItemReportInputImageAddBinding) bind(component, view, R.layout.csdk_item_report_input_image_add);
    }
}
