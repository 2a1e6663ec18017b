/*
 * Binds the reserve button text of a store app item. inflate attaches the layout's views to parent
 * and then binds parent, so getRoot is the host. bind requires this one button; if it is absent,
 * break leaves the labeled block and the id is reported by resource name in a
 * NullPointerException.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Binding for rv_item_store_reserve_apk, a store app with its reserve button (the app part is include_store_simple_apk).
 */
public final class RvItemStoreReserveApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRvItemStoreReserveApk;

  private RvItemStoreReserveApkBinding(@NonNull View rootView, @NonNull TextView btnRvItemStoreReserveApk) {
    this.rootView = rootView;
    this.btnRvItemStoreReserveApk = btnRvItemStoreReserveApk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreReserveApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views attach to parent, so calling this again on the same parent adds another copy of
    // them. The lookup in bind then matches only one of those copies.
    inflater.inflate(R.layout.rv_item_store_reserve_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreReserveApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemStoreReserveApk;
      TextView btnRvItemStoreReserveApk = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemStoreReserveApk == null) {
        break missingId;
      }

      return new RvItemStoreReserveApkBinding(rootView, btnRvItemStoreReserveApk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
