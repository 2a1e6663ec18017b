/*
 * Wraps a root view for the store simple-app layout without binding any child view. inflate
 * attaches the layout's views to parent and binds parent, so getRoot returns the host. bind only
 * rejects a null root and stores it.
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
 * Binding for rv_item_store_simple_apk, a store app row (include_store_simple_apk).
 */
public final class RvItemStoreSimpleApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemStoreSimpleApkBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreSimpleApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_store_simple_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreSimpleApkBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail, so this check is the only validation
    // bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemStoreSimpleApkBinding(rootView);
  }
}
