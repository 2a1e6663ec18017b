/*
 * Binds R.layout.rv_item_apk_detail_page_group, whose binding exposes only its LinearLayout root
 * and no child views. inflate creates the root unattached, optionally adds it to parent, and
 * passes it to bind.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import game.hero.ui.element.traditional.R;

public final class RvItemApkDetailPageGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvItemApkDetailPageGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailPageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemApkDetailPageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.rv_item_apk_detail_page_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemApkDetailPageGroupBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no required children that could be missing. A root
    // that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemApkDetailPageGroupBinding((LinearLayout) rootView);
  }
}
