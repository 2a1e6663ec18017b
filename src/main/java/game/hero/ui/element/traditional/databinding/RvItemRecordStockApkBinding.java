/*
 * Wraps the six views of rv_item_record_stock_apk, an icon, an info image, a continue button and
 * three text fields, once they are attached to a host. inflate rejects a null parent, inflates
 * into it and calls bind on that parent; bind finds each view by ID in a fixed order, stopping at
 * the first absent one and turning it into an exception that names that ID.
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
 * Binding for rv_item_record_stock_apk, one app of the stock record.
 */
public final class RvItemRecordStockApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as a TextView although named as a button; the found view is cast to TextView, so a
   * subclass such as Button also fits under this ID.
   */
  @NonNull
  public final TextView btnItemApkInfoSimpleContinue;

  @NonNull
  public final ImageView ivItemApkInfoSimpleIcon;

  /**
   * The info image and the info text below share a suffix but are separate IDs,
   * ivItemApkInfoSimpleInfo and tvItemApkInfoSimpleInfo, looked up one after the other.
   */
  @NonNull
  public final ImageView ivItemApkInfoSimpleInfo;

  @NonNull
  public final TextView tvItemApkInfoSimpleInfo;

  @NonNull
  public final TextView tvItemApkInfoSimpleLabel;

  @NonNull
  public final TextView tvItemApkInfoSimpleSize;

  private RvItemRecordStockApkBinding(@NonNull View rootView, @NonNull TextView btnItemApkInfoSimpleContinue, @NonNull ImageView ivItemApkInfoSimpleIcon, @NonNull ImageView ivItemApkInfoSimpleInfo, @NonNull TextView tvItemApkInfoSimpleInfo, @NonNull TextView tvItemApkInfoSimpleLabel, @NonNull TextView tvItemApkInfoSimpleSize) {
    this.rootView = rootView;
    this.btnItemApkInfoSimpleContinue = btnItemApkInfoSimpleContinue;
    this.ivItemApkInfoSimpleIcon = ivItemApkInfoSimpleIcon;
    this.ivItemApkInfoSimpleInfo = ivItemApkInfoSimpleInfo;
    this.tvItemApkInfoSimpleInfo = tvItemApkInfoSimpleInfo;
    this.tvItemApkInfoSimpleLabel = tvItemApkInfoSimpleLabel;
    this.tvItemApkInfoSimpleSize = tvItemApkInfoSimpleSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRecordStockApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the layout's views are attached to it and inflate returns the parent
    // itself, so the binding's root is the host.
    inflater.inflate(R.layout.rv_item_record_stock_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemRecordStockApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnItemApkInfoSimpleContinue;
      TextView btnItemApkInfoSimpleContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnItemApkInfoSimpleContinue == null) {
        break missingId;
      }

      id = R.id.ivItemApkInfoSimpleIcon;
      ImageView ivItemApkInfoSimpleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApkInfoSimpleIcon == null) {
        break missingId;
      }

      id = R.id.ivItemApkInfoSimpleInfo;
      ImageView ivItemApkInfoSimpleInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemApkInfoSimpleInfo == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoSimpleInfo;
      TextView tvItemApkInfoSimpleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoSimpleInfo == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoSimpleLabel;
      TextView tvItemApkInfoSimpleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoSimpleLabel == null) {
        break missingId;
      }

      id = R.id.tvItemApkInfoSimpleSize;
      TextView tvItemApkInfoSimpleSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemApkInfoSimpleSize == null) {
        break missingId;
      }

      return new RvItemRecordStockApkBinding(rootView, btnItemApkInfoSimpleContinue, ivItemApkInfoSimpleIcon, ivItemApkInfoSimpleInfo, tvItemApkInfoSimpleInfo, tvItemApkInfoSimpleLabel, tvItemApkInfoSimpleSize);
    }
    // For example, with the icon present but ivItemApkInfoSimpleInfo absent, the three text views
    // are not searched and the message ends in id/ivItemApkInfoSimpleInfo after the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
