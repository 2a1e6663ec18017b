/*
 * Typed holder for the avatar, nickname and content views of the rv_item_chat_text_opposite
 * layout. inflate attaches that layout to a parent and passes the parent to bind. bind finds the
 * three views by id in the order avatar, content, nickname, and builds the instance only if all
 * three are present. The first view found missing ends binding with a NullPointerException
 * carrying its resource name.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemChatTextOppositeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivRvItemChatAvatar;

  /**
   * A BLTextView from the com.noober.background library rather than a plain TextView. The avatar
   * and content ids match those in RvItemChatTextSelfBinding, which lacks the nickname view.
   */
  @NonNull
  public final BLTextView tvRvItemChatContent;

  @NonNull
  public final TextView tvRvItemChatNick;

  private RvItemChatTextOppositeBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivRvItemChatAvatar, @NonNull BLTextView tvRvItemChatContent,
      @NonNull TextView tvRvItemChatNick) {
    this.rootView = rootView;
    this.ivRvItemChatAvatar = ivRvItemChatAvatar;
    this.tvRvItemChatContent = tvRvItemChatContent;
    this.tvRvItemChatNick = tvRvItemChatNick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatTextOppositeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the throw below reports the first view that was not found;
    // for example, it reports R.id.tvRvItemChatNick if only the nickname is absent.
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

      id = R.id.tvRvItemChatNick;
      TextView tvRvItemChatNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatNick == null) {
        break missingId;
      }

      return new RvItemChatTextOppositeBinding(rootView, ivRvItemChatAvatar, tvRvItemChatContent,
          tvRvItemChatNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemChatTextOppositeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the views to parent, so no separate
    // addView is needed before binding.
    inflater.inflate(R.layout.rv_item_chat_text_opposite, parent);
    return bind(parent);
  }
}
