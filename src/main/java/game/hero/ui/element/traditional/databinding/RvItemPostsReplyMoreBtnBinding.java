/*
 * Holds the three review buttons of rv_item_posts_reply_more_btn once they are attached to a host
 * ViewGroup. inflate adds the layout's views to the parent and then calls bind on that same
 * parent, which finds each button by ID among the parent's descendants, so the binding shares the
 * host as its root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_posts_reply_more_btn, a merge layout: a reply's review buttons. */
public final class RvItemPostsReplyMoreBtnBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView btnRvItemPostsReplyMoreBtnGreat;
  @NonNull public final TextView btnRvItemPostsReplyMoreBtnPass;
  @NonNull public final TextView btnRvItemPostsReplyMoreBtnRefuse;

  private RvItemPostsReplyMoreBtnBinding(@NonNull View rootView, @NonNull TextView great, @NonNull TextView pass, @NonNull TextView refuse) {
    this.rootView = rootView;
    this.btnRvItemPostsReplyMoreBtnGreat = great;
    this.btnRvItemPostsReplyMoreBtnPass = pass;
    this.btnRvItemPostsReplyMoreBtnRefuse = refuse;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static RvItemPostsReplyMoreBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent when parent is not null, which a merge layout
    // needs because it has no root of its own.
    inflater.inflate(R.layout.rv_item_posts_reply_more_btn, parent);
    return bind(parent);
  }

  @NonNull public static RvItemPostsReplyMoreBtnBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so if the Pass button is missing the block stops
    // there, Refuse is never looked up, and the message names Pass.
    missingId: {
      id = R.id.btnRvItemPostsReplyMoreBtnGreat;
      TextView great = ViewBindings.findChildViewById(rootView, id);
      if (great == null) break missingId;
      id = R.id.btnRvItemPostsReplyMoreBtnPass;
      TextView pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) break missingId;
      id = R.id.btnRvItemPostsReplyMoreBtnRefuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) break missingId;
      return new RvItemPostsReplyMoreBtnBinding(rootView, great, pass, refuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
