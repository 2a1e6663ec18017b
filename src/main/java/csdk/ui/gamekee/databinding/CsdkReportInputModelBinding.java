/*
 * Abstract data-binding class for the csdk_report_input_model layout with a single bindable
 * ReportInputModel, whose setter a concrete subclass implements. Its inflate and bind factories
 * all use that layout id. The overloads lacking a component argument forward DataBindingUtil's
 * default component to the deprecated overloads that call ViewDataBinding.inflateInternal or bind.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.ReportInputModel;
import com.misaza.builder.R;

public abstract class CsdkReportInputModelBinding extends ViewDataBinding {
  @Bindable
  protected ReportInputModel mVm;

  protected CsdkReportInputModelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the subclass defines how assigning a model schedules view updates, while getVm
   * simply returns the stored model.
   */
  public abstract void setVm(ReportInputModel vm);

  public ReportInputModel getVm() {
    return mVm;
  }

  public static CsdkReportInputModelBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkReportInputModelBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CsdkReportInputModelBinding>inflateInternal(inflater, R.layout.csdk_report_input_model, root, attachToRoot, component);
  }

  public static CsdkReportInputModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkReportInputModelBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false returns the inflated view without a parent.
    return ViewDataBinding.<CsdkReportInputModelBinding>inflateInternal(inflater, R.layout.csdk_report_input_model, null, false, component);
  }

  public static CsdkReportInputModelBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsdkReportInputModelBinding bind(View view, Object component) {
    // The cast assumes bind yields the binding type for this layout.
    return (CsdkReportInputModelBinding)bind(component, view, R.layout.csdk_report_input_model);
  }
}
