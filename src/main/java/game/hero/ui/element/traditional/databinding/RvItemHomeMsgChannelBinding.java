/*
 * Binds a message list item layout holding a Flow helper, a Space, a BLTextView and a TextView,
 * all required. inflate attaches the layout into the caller's parent and binds that parent, so
 * getRoot returns the parent. bind resolves the four ids in order and throws on the first one that
 * is absent, naming it in the message.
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

public final class RvItemHomeMsgChannelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Flow is a ConstraintLayout helper view that positions the views it references. It is looked up
   * by id like the others, so removing its id from the layout makes bind throw.
   */
  @NonNull
  public final Flow flowRvItemHomeMsgTitle;

  @NonNull
  public final Space spaceRvItemRvItemHomeMsgContentEnd;

  @NonNull
  public final BLTextView tvRvItemHomeMsgOfficial;

  @NonNull
  public final TextView tvRvItemHomeMsgPeriod;

  private RvItemHomeMsgChannelBinding(@NonNull View rootView, @NonNull Flow flowRvItemHomeMsgTitle,
      @NonNull Space spaceRvItemRvItemHomeMsgContentEnd,
      @NonNull BLTextView tvRvItemHomeMsgOfficial, @NonNull TextView tvRvItemHomeMsgPeriod) {
    this.rootView = rootView;
    this.flowRvItemHomeMsgTitle = flowRvItemHomeMsgTitle;
    this.spaceRvItemRvItemHomeMsgContentEnd = spaceRvItemRvItemHomeMsgContentEnd;
    this.tvRvItemHomeMsgOfficial = tvRvItemHomeMsgOfficial;
    this.tvRvItemHomeMsgPeriod = tvRvItemHomeMsgPeriod;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeMsgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument call attaches into parent because its root is non-null. bind then receives
    // parent, so the views must be found beneath it.
    inflater.inflate(R.layout.rv_item_home_msg_channel, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeMsgChannelBinding bind(@NonNull View rootView) {
    // Each failed check breaks out with id still holding the id just tried. For example, a missing
    // Space leaves id at spaceRvItemRvItemHomeMsgContentEnd, while the Flow lookup before it has
    // already succeeded.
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

      id = R.id.tvRvItemHomeMsgOfficial;
      BLTextView tvRvItemHomeMsgOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgOfficial == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgPeriod;
      TextView tvRvItemHomeMsgPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgPeriod == null) {
        break missingId;
      }

      return new RvItemHomeMsgChannelBinding(rootView, flowRvItemHomeMsgTitle,
          spaceRvItemRvItemHomeMsgContentEnd, tvRvItemHomeMsgOfficial, tvRvItemHomeMsgPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
