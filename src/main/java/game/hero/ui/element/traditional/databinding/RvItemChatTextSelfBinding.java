/*
 * Typed holder for the avatar and content views of the rv_item_chat_text_self layout. These are
 * the same two ids that RvItemChatTextOppositeBinding uses, but this layout has no nickname view.
 * inflate attaches the layout to a parent and binds that parent. bind finds the avatar first, then
 * the content, and throws a NullPointerException naming the first missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemChatTextSelfBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivRvItemChatAvatar;

  /**
   * Typed as BLTextView, so the view found under this id must be that class or a subclass. A view
   * of another type would fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BLTextView tvRvItemChatContent;

  private RvItemChatTextSelfBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivRvItemChatAvatar, @NonNull BLTextView tvRvItemChatContent) {
    this.rootView = rootView;
    this.ivRvItemChatAvatar = ivRvItemChatAvatar;
    this.tvRvItemChatContent = tvRvItemChatContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatTextSelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemChatAvatar;
      ShapeableImageView ivRvItemChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatContent;
      BLTextView tvRvItemChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatContent == null) {
        break missingId;
      }

      return new RvItemChatTextSelfBinding(rootView, ivRvItemChatAvatar, tvRvItemChatContent);
    }
    // Reached only after a null lookup, when id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemChatTextSelfBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_chat_text_self, parent);
    // The parent is bound directly, so getRoot returns the caller's parent.
    return bind(parent);
  }
}
