/*
 * Binds the fragment_apk_upload layout to a holder with two BLTextView tab buttons, a divider
 * View, a Flow helper and an EpoxyRecyclerView, all under a ConstraintLayout root. inflate creates
 * the view tree, optionally adds it to a parent, and passes the root to bind. bind resolves the
 * five children by ID in declaration order and stops at the first that is absent, throwing a
 * NullPointerException that carries that view's resource name. Only a complete set produces a
 * holder.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragmentApkUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnUploadApkTabAll;

  @NonNull
  public final BLTextView btnUploadApkTabCanUpload;

  /**
   * Looked up as a plain View, so any view type with this ID satisfies bind.
   */
  @NonNull
  public final View dividerUploadApkTab;

  /**
   * Flow is a ConstraintLayout helper with its own ID, so bind must find it like any other child
   * to succeed.
   */
  @NonNull
  public final Flow flowUploadApkTab;

  @NonNull
  public final EpoxyRecyclerView rvUploadApk;

  private FragmentApkUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnUploadApkTabAll, @NonNull BLTextView btnUploadApkTabCanUpload,
      @NonNull View dividerUploadApkTab, @NonNull Flow flowUploadApkTab,
      @NonNull EpoxyRecyclerView rvUploadApk) {
    this.rootView = rootView;
    this.btnUploadApkTabAll = btnUploadApkTabAll;
    this.btnUploadApkTabCanUpload = btnUploadApkTabCanUpload;
    this.dividerUploadApkTab = dividerUploadApkTab;
    this.flowUploadApkTab = flowUploadApkTab;
    this.rvUploadApk = rvUploadApk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApkUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApkUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apk_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApkUploadBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path
    // below, with id set to the failing lookup. For example, if only rvUploadApk is absent, the
    // first four lookups succeed and the message names rvUploadApk.
    missingId: {
      id = R.id.btnUploadApkTabAll;
      BLTextView btnUploadApkTabAll = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadApkTabAll == null) {
        break missingId;
      }

      id = R.id.btnUploadApkTabCanUpload;
      BLTextView btnUploadApkTabCanUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadApkTabCanUpload == null) {
        break missingId;
      }

      id = R.id.dividerUploadApkTab;
      View dividerUploadApkTab = ViewBindings.findChildViewById(rootView, id);
      if (dividerUploadApkTab == null) {
        break missingId;
      }

      id = R.id.flowUploadApkTab;
      Flow flowUploadApkTab = ViewBindings.findChildViewById(rootView, id);
      if (flowUploadApkTab == null) {
        break missingId;
      }

      id = R.id.rvUploadApk;
      EpoxyRecyclerView rvUploadApk = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadApk == null) {
        break missingId;
      }

      return new FragmentApkUploadBinding((ConstraintLayout) rootView, btnUploadApkTabAll,
          btnUploadApkTabCanUpload, dividerUploadApkTab, flowUploadApkTab, rvUploadApk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
