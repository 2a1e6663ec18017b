/*
 * Binds the rv_item_share_to_im layout's three views, a BLTextView, a ShapeableImageView and a
 * TextView, to final fields. Either bind is called on a view that already contains them, or
 * inflate adds the layout to a parent and binds that parent; in both cases a missing child ends
 * the process with a NullPointerException that names its resource.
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

public final class RvItemShareToImBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLTextView btnRvItemShareToIm;

  @NonNull
  public final ShapeableImageView ivRvItemShareToImAvatar;

  @NonNull
  public final TextView tvRvItemShareToImTitle;

  private RvItemShareToImBinding(@NonNull View rootView, @NonNull BLTextView btnRvItemShareToIm,
      @NonNull ShapeableImageView ivRvItemShareToImAvatar,
      @NonNull TextView tvRvItemShareToImTitle) {
    this.rootView = rootView;
    this.btnRvItemShareToIm = btnRvItemShareToIm;
    this.ivRvItemShareToImAvatar = ivRvItemShareToImAvatar;
    this.tvRvItemShareToImTitle = tvRvItemShareToImTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareToImBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order (button, avatar, title) and each stores its id here first,
    // so when one returns null the break leaves that view's id for the error message.
    int id;
    missingId: {
      id = R.id.btnRvItemShareToIm;
      BLTextView btnRvItemShareToIm = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemShareToIm == null) {
        break missingId;
      }

      id = R.id.ivRvItemShareToImAvatar;
      ShapeableImageView ivRvItemShareToImAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemShareToImAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemShareToImTitle;
      TextView tvRvItemShareToImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemShareToImTitle == null) {
        break missingId;
      }

      return new RvItemShareToImBinding(rootView, btnRvItemShareToIm, ivRvItemShareToImAvatar,
          tvRvItemShareToImTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemShareToImBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added under parent rather than returned on their own, so parent is what bind
    // searches and what getRoot later returns.
    inflater.inflate(R.layout.rv_item_share_to_im, parent);
    return bind(parent);
  }
}
