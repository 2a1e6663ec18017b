/*
 * Binds a message list item layout with a Flow helper, a Space and two text views, one a plain
 * TextView and one a BLTextView, all required. inflate places the layout's views inside the
 * caller's parent and binds that parent, so getRoot is the parent. bind resolves the four ids in a
 * fixed order. The constructor runs only when all four are found; otherwise the first missing id
 * is reported in a NullPointerException.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemHomeMsgGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flowRvItemHomeMsgTitle;

  @NonNull
  public final Space spaceRvItemRvItemHomeMsgContentEnd;

  @NonNull
  public final TextView tvRvItemHomeMsgPeriod;

  @NonNull
  public final BLTextView tvRvItemHomeMsgType;

  private RvItemHomeMsgGroupBinding(@NonNull View rootView, @NonNull Flow flowRvItemHomeMsgTitle,
      @NonNull Space spaceRvItemRvItemHomeMsgContentEnd, @NonNull TextView tvRvItemHomeMsgPeriod,
      @NonNull BLTextView tvRvItemHomeMsgType) {
    this.rootView = rootView;
    this.flowRvItemHomeMsgTitle = flowRvItemHomeMsgTitle;
    this.spaceRvItemRvItemHomeMsgContentEnd = spaceRvItemRvItemHomeMsgContentEnd;
    this.tvRvItemHomeMsgPeriod = tvRvItemHomeMsgPeriod;
    this.tvRvItemHomeMsgType = tvRvItemHomeMsgType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeMsgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Objects.requireNonNull throws NullPointerException with the message "parent" on null, so no
    // inflation happens without a parent to attach into.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_home_msg_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeMsgGroupBinding bind(@NonNull View rootView) {
    // As in the other item bindings, id names the lookup underway when break runs. If only
    // tvRvItemHomeMsgType is missing, the first three lookups succeed and the message names that
    // last id.
    int id;
    missingId: {
      id = R.id.flowRvItemHomeMsgTitle;
      Flow flowRvItemHomeMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemHomeMsgTitle == null) {
        break missingId;
      }

      id = R.id.spaceRvItemRvItemHomeMsgContentEnd;
      Space spaceRvItemRvItemHomeMsgContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceRvItemRvItemHomeMsgContentEnd == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgPeriod;
      TextView tvRvItemHomeMsgPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgPeriod == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgType;
      BLTextView tvRvItemHomeMsgType = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgType == null) {
        break missingId;
      }

      return new RvItemHomeMsgGroupBinding(rootView, flowRvItemHomeMsgTitle,
          spaceRvItemRvItemHomeMsgContentEnd, tvRvItemHomeMsgPeriod, tvRvItemHomeMsgType);
    }
    // getResourceName yields the full resource name, with package, type and entry, for the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
