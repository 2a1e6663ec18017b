/*
 * Wraps only a LinearLayout root and exposes no child views. bind looks nothing up; it just casts
 * the given view, which fails with ClassCastException if the view is not a LinearLayout.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds frag_apk_upload_list; its list and top bar have their own bindings. */
public final class FragApkUploadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragApkUploadListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApkUploadListBinding bind(@NonNull View rootView) {
    return new FragApkUploadListBinding((LinearLayout) rootView);
  }
}
