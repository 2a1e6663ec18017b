/*
 * Binds the six child views of rv_item_index_verify: one ImageView and TextViews for label, more,
 * pkg, status and tip. inflate attaches that layout to the given parent and binds the parent, so
 * getRoot returns the container. bind searches the ids in field order and constructs the binding
 * only once each lookup has returned a view. The first miss becomes a NullPointerException naming
 * that id.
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
 * Binding for rv_item_index_verify, one app of the verify queue.
 */
public final class RvItemIndexVerifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemIndexVerify;

  @NonNull
  public final TextView tvRvItemIndexVerifyLabel;

  @NonNull
  public final TextView tvRvItemIndexVerifyMore;

  @NonNull
  public final TextView tvRvItemIndexVerifyPkg;

  @NonNull
  public final TextView tvRvItemIndexVerifyStatus;

  @NonNull
  public final TextView tvRvItemIndexVerifyTip;

  /**
   * Takes the views in the order bind finds them and stores each in its matching public field.
   */
  private RvItemIndexVerifyBinding(@NonNull View rootView, @NonNull ImageView ivRvItemIndexVerify, @NonNull TextView tvRvItemIndexVerifyLabel, @NonNull TextView tvRvItemIndexVerifyMore, @NonNull TextView tvRvItemIndexVerifyPkg, @NonNull TextView tvRvItemIndexVerifyStatus, @NonNull TextView tvRvItemIndexVerifyTip) {
    this.rootView = rootView;
    this.ivRvItemIndexVerify = ivRvItemIndexVerify;
    this.tvRvItemIndexVerifyLabel = tvRvItemIndexVerifyLabel;
    this.tvRvItemIndexVerifyMore = tvRvItemIndexVerifyMore;
    this.tvRvItemIndexVerifyPkg = tvRvItemIndexVerifyPkg;
    this.tvRvItemIndexVerifyStatus = tvRvItemIndexVerifyStatus;
    this.tvRvItemIndexVerifyTip = tvRvItemIndexVerifyTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexVerifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_index_verify, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so the block's exit knows which view failed.
    // Example: if tvRvItemIndexVerifyPkg is missing, the icon, label and more lookups succeed and
    // id becomes R.id.tvRvItemIndexVerifyPkg. The break then skips status and tip, and the message
    // ends with that id's resource name.
    missingId: {
      id = R.id.ivRvItemIndexVerify;
      ImageView ivRvItemIndexVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemIndexVerify == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexVerifyLabel;
      TextView tvRvItemIndexVerifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemIndexVerifyLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexVerifyMore;
      TextView tvRvItemIndexVerifyMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemIndexVerifyMore == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexVerifyPkg;
      TextView tvRvItemIndexVerifyPkg = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemIndexVerifyPkg == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexVerifyStatus;
      TextView tvRvItemIndexVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemIndexVerifyStatus == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexVerifyTip;
      TextView tvRvItemIndexVerifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemIndexVerifyTip == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new RvItemIndexVerifyBinding(rootView, ivRvItemIndexVerify, tvRvItemIndexVerifyLabel, tvRvItemIndexVerifyMore, tvRvItemIndexVerifyPkg, tvRvItemIndexVerifyStatus, tvRvItemIndexVerifyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
