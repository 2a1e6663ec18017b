/*
 * Binds the two views of R.layout.rv_item_apk_info_advertisement: a Space and a status TextView.
 * inflate puts the layout's views directly into a parent supplied by the caller, then binds that
 * parent, so getRoot returns it. bind finds both children by ID and throws a NullPointerException
 * naming the first missing one.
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

public final class RvItemApkInfoAdvertisementBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space spaceItemApkInfoLabelEnd;

  @NonNull
  public final TextView tvItemApkInfoStatus;

  private RvItemApkInfoAdvertisementBinding(@NonNull View rootView,
      @NonNull Space spaceItemApkInfoLabelEnd, @NonNull TextView tvItemApkInfoStatus) {
    this.rootView = rootView;
    this.spaceItemApkInfoLabelEnd = spaceItemApkInfoLabelEnd;
    this.tvItemApkInfoStatus = tvItemApkInfoStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkInfoAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this attaches the inflated views to it, so bind(parent) can find
    // them below.
    inflater.inflate(R.layout.rv_item_apk_info_advertisement, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkInfoAdvertisementBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id tracks the current lookup. If only tvItemApkInfoStatus is absent, the break leaves id at
    // R.id.tvItemApkInfoStatus.
    missingId: {
      id = R.id.spaceItemApkInfoLabelEnd;
      Space spaceItemApkInfoLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceItemApkInfoLabelEnd == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoStatus;
      TextView tvItemApkInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoStatus == null) {
        break missingId;
      }

      // Built only when both lookups succeeded. No cast is made, so any parent type works.
      return new RvItemApkInfoAdvertisementBinding(rootView, spaceItemApkInfoLabelEnd,
          tvItemApkInfoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
