/*
 * Holds two image views, plus and select, under a LinearLayout root. inflate creates
 * frag_chat_group_file_list and passes the root to bind. bind finds plus, then select, and builds
 * the binding, or throws a NullPointerException with the resource name of the first missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds frag_chat_group_file_list. */
public final class FragChatGroupFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChatGroupFileListPlus;

  @NonNull
  public final ImageView btnChatGroupFileListSelect;

  private FragChatGroupFileListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChatGroupFileListPlus, @NonNull ImageView btnChatGroupFileListSelect) {
    this.rootView = rootView;
    this.btnChatGroupFileListPlus = btnChatGroupFileListPlus;
    this.btnChatGroupFileListSelect = btnChatGroupFileListSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatGroupFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag keeps the view detached while still giving it layout params
    // from parent. addView below attaches it only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_chat_group_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatGroupFileListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChatGroupFileListPlus;
      ImageView btnChatGroupFileListPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnChatGroupFileListPlus == null) {
        break missingId;
      }

      // Reached only when plus exists, so a failure from here on always names
      // btnChatGroupFileListSelect.
      id = R.id.btnChatGroupFileListSelect;
      ImageView btnChatGroupFileListSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnChatGroupFileListSelect == null) {
        break missingId;
      }

      // Both lookups succeeded, and the cast of the root to LinearLayout is the last step that can
      // still throw.
      return new FragChatGroupFileListBinding((LinearLayout) rootView, btnChatGroupFileListPlus, btnChatGroupFileListSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
