/*
 * Binds a message list item layout with a BLView, a divider View, a ShapeableImageView icon, two
 * TextViews and a BLTextView, all required. inflate adds the layout's views directly into the
 * caller's parent and then binds that parent, so the binding's root is the parent rather than a
 * view of its own. bind checks the six ids in a fixed order and returns only when all six resolve;
 * otherwise it throws, naming the first missing id.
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
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemHomeMsgBaseBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in, not a view inflated from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView bgRvItemHomeMsg;

  @NonNull
  public final View dividerRvItemHomeMsg;

  @NonNull
  public final ShapeableImageView ivRvItemHomeMsgIcon;

  @NonNull
  public final TextView tvRvItemHomeMsgContent;

  @NonNull
  public final TextView tvRvItemHomeMsgTitle;

  @NonNull
  public final BLTextView tvRvItemHomeMsgUnread;

  private RvItemHomeMsgBaseBinding(@NonNull View rootView, @NonNull BLView bgRvItemHomeMsg,
      @NonNull View dividerRvItemHomeMsg, @NonNull ShapeableImageView ivRvItemHomeMsgIcon,
      @NonNull TextView tvRvItemHomeMsgContent, @NonNull TextView tvRvItemHomeMsgTitle,
      @NonNull BLTextView tvRvItemHomeMsgUnread) {
    this.rootView = rootView;
    this.bgRvItemHomeMsg = bgRvItemHomeMsg;
    this.dividerRvItemHomeMsg = dividerRvItemHomeMsg;
    this.ivRvItemHomeMsgIcon = ivRvItemHomeMsgIcon;
    this.tvRvItemHomeMsgContent = tvRvItemHomeMsgContent;
    this.tvRvItemHomeMsgTitle = tvRvItemHomeMsgTitle;
    this.tvRvItemHomeMsgUnread = tvRvItemHomeMsgUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeMsgBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is "parent", before
    // any inflation happens. A parent is required because the layout's views are attached straight
    // into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_home_msg_base, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeMsgBaseBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if the icon is missing, the break happens
    // with id set to the icon's id, so the message names it. The two text views and the unread
    // view after it are then never searched.
    int id;
    missingId: {
      id = R.id.bgRvItemHomeMsg;
      BLView bgRvItemHomeMsg = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemHomeMsg == null) {
        break missingId;
      }

      id = R.id.dividerRvItemHomeMsg;
      View dividerRvItemHomeMsg = ViewBindings.findChildViewById(rootView, id);
      if (dividerRvItemHomeMsg == null) {
        break missingId;
      }

      id = R.id.ivRvItemHomeMsgIcon;
      ShapeableImageView ivRvItemHomeMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemHomeMsgIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgContent;
      TextView tvRvItemHomeMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgTitle;
      TextView tvRvItemHomeMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgUnread;
      BLTextView tvRvItemHomeMsgUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgUnread == null) {
        break missingId;
      }

      return new RvItemHomeMsgBaseBinding(rootView, bgRvItemHomeMsg, dividerRvItemHomeMsg,
          ivRvItemHomeMsgIcon, tvRvItemHomeMsgContent, tvRvItemHomeMsgTitle, tvRvItemHomeMsgUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
