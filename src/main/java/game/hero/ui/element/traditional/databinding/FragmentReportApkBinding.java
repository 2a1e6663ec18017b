/*
 * Binds the report-APK fragment layout to typed view fields. inflate builds the tree from
 * R.layout.fragment_report_apk and hands its root to bind. bind finds the five required children
 * by ID and stores them, with the root, in a binding whose fields cannot be reassigned. bind casts
 * the root to ConstraintLayout, so the layout's top view must be one.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragmentReportApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnReportApkSubmit;

  @NonNull
  public final ShapeableImageView ivReportApkIcon;

  @NonNull
  public final EpoxyRecyclerView rvReportApk;

  @NonNull
  public final TextView tvReportApkDeveloper;

  @NonNull
  public final TextView tvReportApkLabel;

  /**
   * Private, so every instance comes from bind, and only after all five lookups returned non-null.
   */
  private FragmentReportApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnReportApkSubmit, @NonNull ShapeableImageView ivReportApkIcon,
      @NonNull EpoxyRecyclerView rvReportApk, @NonNull TextView tvReportApkDeveloper,
      @NonNull TextView tvReportApkLabel) {
    this.rootView = rootView;
    this.btnReportApkSubmit = btnReportApkSubmit;
    this.ivReportApkIcon = ivReportApkIcon;
    this.rvReportApk = rvReportApk;
    this.tvReportApkDeveloper = tvReportApkDeveloper;
    this.tvReportApkLabel = tvReportApkLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and the root is added by hand afterwards, so parent only
    // supplies layout parameters. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_report_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportApkBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so after any break it holds the ID that failed.
    // Example: if ivReportApkIcon and rvReportApk are both missing, the break after the second
    // lookup leaves id at R.id.ivReportApkIcon, and only that name is reported.
    missingId: {
      id = R.id.btnReportApkSubmit;
      BLTextView btnReportApkSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReportApkSubmit == null) {
        break missingId;
      }

      id = R.id.ivReportApkIcon;
      ShapeableImageView ivReportApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReportApkIcon == null) {
        break missingId;
      }

      id = R.id.rvReportApk;
      EpoxyRecyclerView rvReportApk = ViewBindings.findChildViewById(rootView, id);
      if (rvReportApk == null) {
        break missingId;
      }

      id = R.id.tvReportApkDeveloper;
      TextView tvReportApkDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvReportApkDeveloper == null) {
        break missingId;
      }

      id = R.id.tvReportApkLabel;
      TextView tvReportApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReportApkLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentReportApkBinding((ConstraintLayout) rootView, btnReportApkSubmit,
          ivReportApkIcon, rvReportApk, tvReportApkDeveloper, tvReportApkLabel);
    }
    // Resolves the numeric ID to its resource name through the root's Resources, so the message
    // names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
