/*
 * Binds an ImageView and three TextViews of include_store_simple_apk after inflate places the
 * layout's content inside a required parent. The parent becomes the binding's root, so getRoot
 * returns it. bind checks each id beneath it in order, stopping at the first missing one with a
 * NullPointerException that carries that id's resource name.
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
 * Binding for include_store_simple_apk: icon, label, version and developer of a store app.
 */
public final class IncludeStoreSimpleApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemStoreSimpleApkIcon;

  /**
   * bind looks up Info2 and Info3 before the label, so a layout missing both Info2 and the label
   * reports Info2.
   */
  @NonNull
  public final TextView tvRvItemStoreSimpleApkInfo2;

  @NonNull
  public final TextView tvRvItemStoreSimpleApkInfo3;

  @NonNull
  public final TextView tvRvItemStoreSimpleApkLabel;

  /**
   * Private; instances come only from bind, which passes views only after each was found.
   */
  private IncludeStoreSimpleApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemStoreSimpleApkIcon, @NonNull TextView tvRvItemStoreSimpleApkInfo2, @NonNull TextView tvRvItemStoreSimpleApkInfo3, @NonNull TextView tvRvItemStoreSimpleApkLabel) {
    this.rootView = rootView;
    this.ivRvItemStoreSimpleApkIcon = ivRvItemStoreSimpleApkIcon;
    this.tvRvItemStoreSimpleApkInfo2 = tvRvItemStoreSimpleApkInfo2;
    this.tvRvItemStoreSimpleApkInfo3 = tvRvItemStoreSimpleApkInfo3;
    this.tvRvItemStoreSimpleApkLabel = tvRvItemStoreSimpleApkLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreSimpleApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is inflated into parent, so a null parent is rejected here with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_store_simple_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeStoreSimpleApkBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below ends the block and falls through to the error code; the return
    // inside is the only way out on success.
    missingId: {
      id = R.id.ivRvItemStoreSimpleApkIcon;
      ImageView ivRvItemStoreSimpleApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemStoreSimpleApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreSimpleApkInfo2;
      TextView tvRvItemStoreSimpleApkInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreSimpleApkInfo2 == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreSimpleApkInfo3;
      TextView tvRvItemStoreSimpleApkInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreSimpleApkInfo3 == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreSimpleApkLabel;
      TextView tvRvItemStoreSimpleApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemStoreSimpleApkLabel == null) {
        break missingId;
      }

      return new IncludeStoreSimpleApkBinding(rootView, ivRvItemStoreSimpleApkIcon, tvRvItemStoreSimpleApkInfo2, tvRvItemStoreSimpleApkInfo3, tvRvItemStoreSimpleApkLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
