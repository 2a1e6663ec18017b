/*
 * Collects a background, an image, a text view and a tip text view from rv_item_group_create_type.
 * inflate checks the parent, inflates the layout into it and binds it. bind checks the four ids in
 * order and builds the binding only when each is found. Otherwise it throws a NullPointerException
 * that names the first missing id.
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

/** Views of rv_item_group_create_type, inflated into the given parent (merge root). */
public final class RvItemGroupCreateTypeBinding implements ViewBinding {
  /**
   * Root searched by bind and returned by getRoot; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemGroupCreateType;

  @NonNull
  public final ImageView ivRvItemGroupCreateType;

  @NonNull
  public final TextView tvRvItemGroupCreateType;

  @NonNull
  public final TextView tvRvItemGroupCreateTypeTip;

  private RvItemGroupCreateTypeBinding(@NonNull View rootView, @NonNull View bgRvItemGroupCreateType,
      @NonNull ImageView ivRvItemGroupCreateType, @NonNull TextView tvRvItemGroupCreateType,
      @NonNull TextView tvRvItemGroupCreateTypeTip) {
    this.rootView = rootView;
    this.bgRvItemGroupCreateType = bgRvItemGroupCreateType;
    this.ivRvItemGroupCreateType = ivRvItemGroupCreateType;
    this.tvRvItemGroupCreateType = tvRvItemGroupCreateType;
    this.tvRvItemGroupCreateTypeTip = tvRvItemGroupCreateTypeTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupCreateTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_create_type, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupCreateTypeBinding bind(@NonNull View rootView) {
    int id;
    // Short local names hold each found view until the constructor call; a break at any step jumps
    // to the throw.
    missingId: {
      id = R.id.bgRvItemGroupCreateType;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }
      id = R.id.ivRvItemGroupCreateType;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }
      id = R.id.tvRvItemGroupCreateType;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }
      // Last lookup; when only the tip view is absent, id is R.id.tvRvItemGroupCreateTypeTip at
      // the throw.
      id = R.id.tvRvItemGroupCreateTypeTip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }
      // The argument order matches the constructor parameters: background, image, text, tip.
      return new RvItemGroupCreateTypeBinding(rootView, bg, iv, tv, tip);
    }
    // Only reached through a break, so id identifies the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
