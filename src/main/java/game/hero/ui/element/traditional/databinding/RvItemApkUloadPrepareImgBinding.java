/*
 * Gives typed access to two ImageViews and a TextView from the rv_item_apk_uload_prepare_img merge
 * layout. inflate adds the layout's children to the caller's parent and hands that parent to bind.
 * bind looks up the three ids in order and fails on the first absent one.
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

/** Views of rv_item_apk_uload_prepare_img, inflated into the given parent (merge root). */
public final class RvItemApkUloadPrepareImgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as ImageView despite the btn prefix, so a view under this id must be an ImageView or a
   * subclass of it, or the cast in bind fails.
   */
  @NonNull
  public final ImageView btnRvItemApkUloadPrepareImg;

  @NonNull
  public final ImageView ivRvItemApkUloadPrepareImg;

  @NonNull
  public final TextView tvRvItemApkUloadPrepareUload;

  private RvItemApkUloadPrepareImgBinding(@NonNull View rootView, @NonNull ImageView btnRvItemApkUloadPrepareImg,
      @NonNull ImageView ivRvItemApkUloadPrepareImg, @NonNull TextView tvRvItemApkUloadPrepareUload) {
    this.rootView = rootView;
    this.btnRvItemApkUloadPrepareImg = btnRvItemApkUloadPrepareImg;
    this.ivRvItemApkUloadPrepareImg = ivRvItemApkUloadPrepareImg;
    this.tvRvItemApkUloadPrepareUload = tvRvItemApkUloadPrepareUload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkUloadPrepareImgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_apk_uload_prepare_img, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkUloadPrepareImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemApkUloadPrepareImg;
      // Short local names are used here, but the constructor's argument order still maps btn, iv
      // and tv to the three fields in the same order as declared.
      ImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      id = R.id.ivRvItemApkUloadPrepareImg;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }
      id = R.id.tvRvItemApkUloadPrepareUload;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }
      return new RvItemApkUloadPrepareImgBinding(rootView, btn, iv, tv);
    }
    // id still holds whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
