/*
 * Gives typed access to a background View and an ImageView from the rv_item_chat_group_file_apk
 * layout. inflate attaches the layout's children to the caller's parent and then binds against
 * that parent. bind requires both ids and throws with the name of the first one absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_chat_group_file_apk. */
public final class RvItemChatGroupFileApkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemChatGroupFileApk;

  @NonNull
  public final ImageView ivRvItemChatGroupFileApk;

  private RvItemChatGroupFileApkBinding(@NonNull View rootView, @NonNull View bgRvItemChatGroupFileApk, @NonNull ImageView ivRvItemChatGroupFileApk) {
    this.rootView = rootView;
    this.bgRvItemChatGroupFileApk = bgRvItemChatGroupFileApk;
    this.ivRvItemChatGroupFileApk = ivRvItemChatGroupFileApk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatGroupFileApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent receives the inflated children and is then passed to bind, so getRoot later returns
    // this caller-owned container.
    inflater.inflate(R.layout.rv_item_chat_group_file_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFileApkBinding bind(@NonNull View rootView) {
    int id;
    // The background is looked up before the image. A missing background therefore hides whether
    // the image is also missing, as the block exits at the first null.
    missingId: {
      id = R.id.bgRvItemChatGroupFileApk;
      View bgRvItemChatGroupFileApk = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemChatGroupFileApk == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatGroupFileApk;
      ImageView ivRvItemChatGroupFileApk = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatGroupFileApk == null) {
        break missingId;
      }

      return new RvItemChatGroupFileApkBinding(rootView, bgRvItemChatGroupFileApk, ivRvItemChatGroupFileApk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
