/*
 * Gives typed access to the single background View of the rv_item_apk_uload_prepare_plus merge
 * layout. inflate attaches the layout's children to the caller's parent, and bind then requires
 * that one id beneath it.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_uload_prepare_plus, inflated into the given parent (merge root).
 */
public final class RvItemApkUloadPreparePlusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemApkUloadPrepareImg;

  private RvItemApkUloadPreparePlusBinding(@NonNull View rootView, @NonNull View bgRvItemApkUloadPrepareImg) {
    this.rootView = rootView;
    this.bgRvItemApkUloadPrepareImg = bgRvItemApkUloadPrepareImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkUloadPreparePlusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout can only be inflated into an existing parent, and that parent becomes the
    // binding's root.
    inflater.inflate(R.layout.rv_item_apk_uload_prepare_plus, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkUloadPreparePlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgRvItemApkUloadPrepareImg;
      View bgRvItemApkUloadPrepareImg = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemApkUloadPrepareImg == null) {
        break missingId;
      }

      return new RvItemApkUloadPreparePlusBinding(rootView, bgRvItemApkUloadPrepareImg);
    }
    // With a single lookup, this message always names bgRvItemApkUloadPrepareImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
