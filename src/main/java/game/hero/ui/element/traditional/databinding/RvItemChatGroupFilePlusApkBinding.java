/*
 * Collects the row's ImageView, ProgressBtnView and three TextViews into final fields, so calling
 * code can set them without further lookups. inflate places the layout's views under the caller's
 * parent and delegates to bind with that parent, so no separate root view is created and getRoot
 * returns the parent. bind resolves the five ids one after another and either returns a complete
 * binding or throws. It never returns one with a missing view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import game.hero.ui.element.traditional.weight.ProgressBtnView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_chat_group_file_plus_apk. */
public final class RvItemChatGroupFilePlusApkBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. Via inflate that is the caller's parent, which then
   * contains this layout's views alongside any children it already had.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemChatGroupFilePlusApk;

  @NonNull
  public final ProgressBtnView pbvRvItemChatGroupFilePlusApk;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusLabel;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusSize;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusVersion;

  private RvItemChatGroupFilePlusApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemChatGroupFilePlusApk, @NonNull ProgressBtnView pbvRvItemChatGroupFilePlusApk, @NonNull TextView tvRvItemChatGroupFilePlusLabel, @NonNull TextView tvRvItemChatGroupFilePlusSize, @NonNull TextView tvRvItemChatGroupFilePlusVersion) {
    this.rootView = rootView;
    this.ivRvItemChatGroupFilePlusApk = ivRvItemChatGroupFilePlusApk;
    this.pbvRvItemChatGroupFilePlusApk = pbvRvItemChatGroupFilePlusApk;
    this.tvRvItemChatGroupFilePlusLabel = tvRvItemChatGroupFilePlusLabel;
    this.tvRvItemChatGroupFilePlusSize = tvRvItemChatGroupFilePlusSize;
    this.tvRvItemChatGroupFilePlusVersion = tvRvItemChatGroupFilePlusVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatGroupFilePlusApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_chat_group_file_plus_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFilePlusApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemChatGroupFilePlusApk;
      // findChildViewById looks only below rootView, not at rootView itself. Its generic result is
      // cast to ImageView on assignment, so a different view class under this id throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView ivRvItemChatGroupFilePlusApk = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatGroupFilePlusApk == null) {
        break missingId;
      }

      id = R.id.pbvRvItemChatGroupFilePlusApk;
      ProgressBtnView pbvRvItemChatGroupFilePlusApk = ViewBindings.findChildViewById(rootView, id);
      if (pbvRvItemChatGroupFilePlusApk == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusLabel;
      TextView tvRvItemChatGroupFilePlusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFilePlusLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusSize;
      TextView tvRvItemChatGroupFilePlusSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFilePlusSize == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusVersion;
      TextView tvRvItemChatGroupFilePlusVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatGroupFilePlusVersion == null) {
        break missingId;
      }

      return new RvItemChatGroupFilePlusApkBinding(rootView, ivRvItemChatGroupFilePlusApk, pbvRvItemChatGroupFilePlusApk, tvRvItemChatGroupFilePlusLabel, tvRvItemChatGroupFilePlusSize, tvRvItemChatGroupFilePlusVersion);
    }
    // getResourceName gives the package-qualified name in the form package:type/entry, so the
    // message identifies the view by name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
