/*
 * Binds the icon, the selected marker and the label of a store area row. inflate adds the layout's
 * views to parent and binds parent, so the root that getRoot returns is the host that was passed
 * in. bind resolves the three views in order within a labeled block. Any null result breaks out
 * with id still set to the failed lookup, and the code after the block builds a
 * NullPointerException from that id's resource name.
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
 * Binding for rv_item_store_area_select, one store area row.
 */
public final class RvItemStoreAreaSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemStoreAreaSelectIcon;

  @NonNull
  public final ImageView ivRvItemStoreAreaSelected;

  @NonNull
  public final TextView tvRvItemStoreAreaSelect;

  private RvItemStoreAreaSelectBinding(@NonNull View rootView, @NonNull ImageView ivRvItemStoreAreaSelectIcon, @NonNull ImageView ivRvItemStoreAreaSelected, @NonNull TextView tvRvItemStoreAreaSelect) {
    this.rootView = rootView;
    this.ivRvItemStoreAreaSelectIcon = ivRvItemStoreAreaSelectIcon;
    this.ivRvItemStoreAreaSelected = ivRvItemStoreAreaSelected;
    this.tvRvItemStoreAreaSelect = tvRvItemStoreAreaSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreAreaSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views attach to parent, so bind must search parent; the view returned by inflate is not
    // kept.
    inflater.inflate(R.layout.rv_item_store_area_select, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreAreaSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemStoreAreaSelectIcon;
      ImageView ivRvItemStoreAreaSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemStoreAreaSelectIcon == null) {
        break missingId;
      }

      // This line is reached only once the icon exists. If the marker is missing, id now names it
      // and the text lookup never runs.
      id = R.id.ivRvItemStoreAreaSelected;
      ImageView ivRvItemStoreAreaSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemStoreAreaSelected == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreAreaSelect;
      TextView tvRvItemStoreAreaSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreAreaSelect == null) {
        break missingId;
      }

      return new RvItemStoreAreaSelectBinding(rootView, ivRvItemStoreAreaSelectIcon, ivRvItemStoreAreaSelected, tvRvItemStoreAreaSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
