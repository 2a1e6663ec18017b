/*
 * Inflates rv_item_report_apk_reason into a parent and binds its status image and reason text.
 * inflate guards the parent, attaches the layout to it and passes the parent to bind, which
 * requires both views and throws naming whichever is missing first, checking the image before the
 * text.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_report_apk_reason, inflated into the given parent (merge root).
 */
public final class RvItemReportApkReasonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemReportApkReasonStatus;

  @NonNull
  public final TextView tvRvItemReportApkReason;

  private RvItemReportApkReasonBinding(@NonNull View rootView, @NonNull ImageView ivRvItemReportApkReasonStatus, @NonNull TextView tvRvItemReportApkReason) {
    this.rootView = rootView;
    this.ivRvItemReportApkReasonStatus = ivRvItemReportApkReasonStatus;
    this.tvRvItemReportApkReason = tvRvItemReportApkReason;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemReportApkReasonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_report_apk_reason, parent);
    // The binding's root is this parent, shared with any other views it holds, not a view owned by
    // this layout.
    return bind(parent);
  }

  @NonNull
  public static RvItemReportApkReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemReportApkReasonStatus;
      ImageView ivRvItemReportApkReasonStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemReportApkReasonStatus == null) {
        break missingId;
      }

      id = R.id.tvRvItemReportApkReason;
      TextView tvRvItemReportApkReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemReportApkReason == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so both public fields are non-null as the
      // annotations state.
      return new RvItemReportApkReasonBinding(rootView, ivRvItemReportApkReasonStatus, tvRvItemReportApkReason);
    }
    // If the status image is absent the reason text is never searched, so the message names only
    // the image ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
