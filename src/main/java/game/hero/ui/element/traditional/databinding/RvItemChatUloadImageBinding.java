/*
 * Typed holder for the image and text views of the rv_item_chat_uload_image layout. inflate
 * attaches that layout to a parent and passes the parent to bind. bind finds the
 * ShapeableImageView and then the TextView by id, and builds the instance only when both exist.
 * Otherwise it throws a NullPointerException naming the missing id.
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

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemChatUloadImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivRvItemChatUloadImage;

  @NonNull
  public final TextView tvRvItemChatUloadImage;

  /**
   * Private, so callers go through bind or inflate, which pass in only views already found.
   */
  private RvItemChatUloadImageBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivRvItemChatUloadImage,
      @NonNull TextView tvRvItemChatUloadImage) {
    this.rootView = rootView;
    this.ivRvItemChatUloadImage = ivRvItemChatUloadImage;
    this.tvRvItemChatUloadImage = tvRvItemChatUloadImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatUloadImageBinding bind(@NonNull View rootView) {
    // If the image view is absent, the text view is never searched, so the error names
    // R.id.ivRvItemChatUloadImage even when both views are missing.
    int id;
    missingId: {
      id = R.id.ivRvItemChatUloadImage;
      ShapeableImageView ivRvItemChatUloadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatUloadImage == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatUloadImage;
      TextView tvRvItemChatUloadImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatUloadImage == null) {
        break missingId;
      }

      return new RvItemChatUloadImageBinding(rootView, ivRvItemChatUloadImage,
          tvRvItemChatUloadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemChatUloadImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_chat_uload_image, parent);
    // Binds the parent into which the layout was just attached, so the lookups search beneath
    // parent.
    return bind(parent);
  }
}
