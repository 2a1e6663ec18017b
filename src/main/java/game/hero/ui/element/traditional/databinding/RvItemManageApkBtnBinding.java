/*
 * Binds four TextViews from the rv_item_manage_apk_btn layout so callers can set their text, state
 * and click handling without repeated lookups. inflate attaches the layout to a parent and passes
 * that parent to bind, which resolves the views by id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

public final class RvItemManageApkBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as TextView, like the other three, so the views under these ids may be any TextView
   * subclass, including Button.
   */
  @NonNull
  public final TextView btnManageApkHideIndex;

  @NonNull
  public final TextView btnManageApkHideDetail;

  @NonNull
  public final TextView btnManageApkSetRecommend;

  @NonNull
  public final TextView btnManageApkSetAdvertise;

  private RvItemManageApkBtnBinding(@NonNull View rootView, @NonNull TextView btnManageApkHideIndex, @NonNull TextView btnManageApkHideDetail, @NonNull TextView btnManageApkSetRecommend, @NonNull TextView btnManageApkSetAdvertise) {
    this.rootView = rootView;
    this.btnManageApkHideIndex = btnManageApkHideIndex;
    this.btnManageApkHideDetail = btnManageApkHideDetail;
    this.btnManageApkSetRecommend = btnManageApkSetRecommend;
    this.btnManageApkSetAdvertise = btnManageApkSetAdvertise;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageApkBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaching to parent is what makes the following bind(parent) work, since bind searches
    // parent rather than the inflated views directly.
    inflater.inflate(R.layout.rv_item_manage_apk_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkBtnBinding bind(@NonNull View rootView) {
    // findViewById checks rootView itself and then its descendants, returning the first match per
    // id; results go to the constructor without a null check.
    return new RvItemManageApkBtnBinding(rootView, (TextView) rootView.findViewById(R.id.btnManageApkHideIndex), (TextView) rootView.findViewById(R.id.btnManageApkHideDetail), (TextView) rootView.findViewById(R.id.btnManageApkSetRecommend), (TextView) rootView.findViewById(R.id.btnManageApkSetAdvertise));
  }
}
