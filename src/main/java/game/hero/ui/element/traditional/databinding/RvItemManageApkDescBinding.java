/*
 * Binds the single EditText of the rv_item_manage_apk_desc layout, using a parent as root when
 * created through inflate.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

public final class RvItemManageApkDescBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * An EditText, so its text is read back with getText(), which returns an Editable rather than a
   * String.
   */
  @NonNull
  public final EditText etManageApkDesc;

  private RvItemManageApkDescBinding(@NonNull View rootView, @NonNull EditText etManageApkDesc) {
    this.rootView = rootView;
    this.etManageApkDesc = etManageApkDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageApkDescBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_manage_apk_desc, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkDescBinding bind(@NonNull View rootView) {
    // Cast only; an absent id is not turned into an exception here.
    return new RvItemManageApkDescBinding(rootView, (EditText) rootView.findViewById(R.id.etManageApkDesc));
  }
}
