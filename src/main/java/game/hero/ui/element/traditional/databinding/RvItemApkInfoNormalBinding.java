/*
 * Binds the three views of R.layout.rv_item_apk_info_normal: a Space and two TextViews. inflate
 * places the layout's views directly into a parent supplied by the caller and then binds that
 * parent, so getRoot returns it. bind looks the children up in a fixed order. It builds the
 * binding only when all three exist, and otherwise throws a NullPointerException naming the first
 * absent ID.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkInfoNormalBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space spaceItemApkInfoLabelEnd;

  @NonNull
  public final TextView tvItemApkInfoDate;

  @NonNull
  public final TextView tvItemApkInfoDateTip;

  /**
   * Private, so every instance comes from bind with all three children non-null.
   */
  private RvItemApkInfoNormalBinding(@NonNull View rootView,
      @NonNull Space spaceItemApkInfoLabelEnd, @NonNull TextView tvItemApkInfoDate,
      @NonNull TextView tvItemApkInfoDateTip) {
    this.rootView = rootView;
    this.spaceItemApkInfoLabelEnd = spaceItemApkInfoLabelEnd;
    this.tvItemApkInfoDate = tvItemApkInfoDate;
    this.tvItemApkInfoDateTip = tvItemApkInfoDateTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkInfoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate attaches the views to parent, which bind then searches.
    inflater.inflate(R.layout.rv_item_apk_info_normal, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkInfoNormalBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup. Example: if tvItemApkInfoDate and tvItemApkInfoDateTip
    // are both missing, the second lookup breaks first, so only tvItemApkInfoDate is reported.
    missingId: {
      id = R.id.spaceItemApkInfoLabelEnd;
      Space spaceItemApkInfoLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceItemApkInfoLabelEnd == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoDate;
      TextView tvItemApkInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoDate == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoDateTip;
      TextView tvItemApkInfoDateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoDateTip == null) {
        break missingId;
      }

      return new RvItemApkInfoNormalBinding(rootView, spaceItemApkInfoLabelEnd, tvItemApkInfoDate,
          tvItemApkInfoDateTip);
    }
    // Resolves the numeric ID to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
