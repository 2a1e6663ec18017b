/*
 * Exposes the icon, label, area and player views of rv_item_search_home_apk plus a
 * ConstraintLayout Group, after the layout is attached to a host ViewGroup. inflate checks the
 * parent, inflates into it and calls bind with that parent; bind resolves the five views in
 * declaration order and builds the binding only when every one is found, else throws with the
 * first missing ID.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binds rv_item_search_home_apk, a merge layout: its views are children of the host. */
public final class RvItemSearchHomeApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSearchHomeApkIcon;

  @NonNull
  public final TextView tvRvItemSearchHomeApkLabel;

  @NonNull
  public final TextView tvRvItemSearchHomeApkArea;

  @NonNull
  public final TextView tvRvItemSearchHomeApkPlayer;

  /**
   * Setting visibility on this Group applies it to every view the Group references in the layout
   * XML, so those views are shown or hidden together through this field.
   */
  @NonNull
  public final Group groupRvItemSearchHomeApkArea;

  private RvItemSearchHomeApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSearchHomeApkIcon, @NonNull TextView tvRvItemSearchHomeApkLabel, @NonNull TextView tvRvItemSearchHomeApkArea, @NonNull TextView tvRvItemSearchHomeApkPlayer, @NonNull Group groupRvItemSearchHomeApkArea) {
    this.rootView = rootView;
    this.ivRvItemSearchHomeApkIcon = ivRvItemSearchHomeApkIcon;
    this.tvRvItemSearchHomeApkLabel = tvRvItemSearchHomeApkLabel;
    this.tvRvItemSearchHomeApkArea = tvRvItemSearchHomeApkArea;
    this.tvRvItemSearchHomeApkPlayer = tvRvItemSearchHomeApkPlayer;
    this.groupRvItemSearchHomeApkArea = groupRvItemSearchHomeApkArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_apk, parent);
    return bind(parent);
  }

  /**
   * Accepts any View, but the lookups search only below rootView, so rootView must be an ancestor
   * of all five views for bind to succeed.
   */
  @NonNull
  public static RvItemSearchHomeApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemSearchHomeApkIcon;
      ImageView ivRvItemSearchHomeApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemSearchHomeApkIcon == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchHomeApkLabel;
      TextView tvRvItemSearchHomeApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchHomeApkLabel == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchHomeApkArea;
      TextView tvRvItemSearchHomeApkArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchHomeApkArea == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchHomeApkPlayer;
      TextView tvRvItemSearchHomeApkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchHomeApkPlayer == null) {
        break missingId;
      }
      id = R.id.groupRvItemSearchHomeApkArea;
      // A view with this ID of a class other than Group would fail with ClassCastException on this
      // assignment rather than the missing-view error.
      Group groupRvItemSearchHomeApkArea = ViewBindings.findChildViewById(rootView, id);
      if (groupRvItemSearchHomeApkArea == null) {
        break missingId;
      }
      return new RvItemSearchHomeApkBinding(rootView, ivRvItemSearchHomeApkIcon, tvRvItemSearchHomeApkLabel, tvRvItemSearchHomeApkArea, tvRvItemSearchHomeApkPlayer, groupRvItemSearchHomeApkArea);
    }
    // Example: when the player text is absent, id holds R.id.tvRvItemSearchHomeApkPlayer and the
    // Group is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
