/*
 * Base binding for an image item with two bindable variables: the image source, held as a plain
 * Object, and a nullable Boolean saying whether deleting is allowed. The getters return the stored
 * fields, while the setters are left abstract for the implementing class, which also marks views
 * for rebinding. The static inflate and bind overloads create or attach a binding for the
 * csdk_item_report_input_image layout, using the default binding component when none is given.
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

public abstract class CsdkItemReportInputImageBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Object mImage;
    /**
     * Boxed, so this may be null; the implementation treats null as false when it unboxes the
     * value.
     */
    @Bindable
    protected Boolean mEnableDelete;

    protected CsdkItemReportInputImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    //getters and abstract setters
    public abstract void setImage(@Nullable Object image);
    @Nullable
    public Object getImage() {
        return mImage;
    }
    public abstract void setEnableDelete(@Nullable Boolean enableDelete);
    @Nullable
    public Boolean getEnableDelete() {
        return mEnableDelete;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
     * the root view itself.
     */
    @NonNull
    public static CsdkItemReportInputImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemReportInputImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.csdk_item_report_input_image, root, attachToRoot, component);
    }

    @NonNull
    public static CsdkItemReportInputImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemReportInputImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.csdk_item_report_input_image, null, false, component);
    }
    /**
     * The view must come from the csdk_item_report_input_image layout, because the result is cast
     * to this binding type.
     */
    @NonNull
    public static CsdkItemReportInputImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemReportInputImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (CsdkItemReportInputImageBinding) bind(component, view, R.layout.csdk_item_report_input_image);
    }
}
