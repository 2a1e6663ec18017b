/*
 * Wraps a LinearLayout root with no child view fields. inflate creates
 * frag_chat_group_file_plus_list and passes the root to bind, which only checks for null and
 * casts.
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

/** Binds frag_chat_group_file_plus_list. */
public final class FragChatGroupFilePlusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragChatGroupFilePlusListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatGroupFilePlusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added to parent after inflation, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.frag_chat_group_file_plus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatGroupFilePlusListBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check rejects it up front with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragChatGroupFilePlusListBinding((LinearLayout) rootView);
  }
}
