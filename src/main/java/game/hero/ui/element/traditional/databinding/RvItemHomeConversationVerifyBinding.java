/*
 * Wraps rv_item_home_conversation_verify without any child view fields, so the binding carries
 * only a root view. inflate attaches the layout to the parent and returns a binding whose root is
 * that parent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** rv_item_home_conversation_verify (a merge layout without views of its own); generated form of the view-binding generator. */
public final class RvItemHomeConversationVerifyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemHomeConversationVerifyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationVerifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_verify, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationVerifyBinding bind(@NonNull View rootView) {
    // The explicit check makes a null rootView fail here, with the parameter name as message,
    // instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RvItemHomeConversationVerifyBinding(rootView);
  }
}
