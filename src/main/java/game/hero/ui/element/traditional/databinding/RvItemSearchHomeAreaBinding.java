/*
 * Binds the image and text of rv_item_search_home_area once the layout sits inside a host
 * ViewGroup. inflate rejects a null parent, inflates into it and hands the parent to bind, which
 * looks up the image first and then the text and throws naming the first one absent.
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

/** Binds rv_item_search_home_area, a merge layout: its views are children of the host. */
public final class RvItemSearchHomeAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSearchHomeArea;

  @NonNull
  public final TextView tvRvItemSearchHomeArea;

  private RvItemSearchHomeAreaBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSearchHomeArea, @NonNull TextView tvRvItemSearchHomeArea) {
    this.rootView = rootView;
    this.ivRvItemSearchHomeArea = ivRvItemSearchHomeArea;
    this.tvRvItemSearchHomeArea = tvRvItemSearchHomeArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeAreaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_area, parent);
    // Because bind gets the parent, getRoot returns the host, and any earlier views there with the
    // same IDs are matched first in child order.
    return bind(parent);
  }

  /**
   * If rootView is not a ViewGroup the first lookup returns null and the image ID is reported
   * missing.
   */
  @NonNull
  public static RvItemSearchHomeAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemSearchHomeArea;
      ImageView ivRvItemSearchHomeArea = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemSearchHomeArea == null) {
        break missingId;
      }
      id = R.id.tvRvItemSearchHomeArea;
      TextView tvRvItemSearchHomeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemSearchHomeArea == null) {
        break missingId;
      }
      return new RvItemSearchHomeAreaBinding(rootView, ivRvItemSearchHomeArea, tvRvItemSearchHomeArea);
    }
    // Resolves the failing int ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
