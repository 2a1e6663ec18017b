/*
 * Binds the reply text view of a square-verify reply item whose layout merges into its host.
 * inflate attaches the layout to parent and binds parent. bind fetches the text view with one
 * findViewById call on the root, casts it to TextView and passes the result straight to the
 * constructor.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_square_verify_reply, a merge layout: its view is a child of the host. */
public final class RvItemSquareVerifyReplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareVerifyReplyContent;

  private RvItemSquareVerifyReplyBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareVerifyReplyContent) {
    this.rootView = rootView;
    this.tvRvItemSquareVerifyReplyContent = tvRvItemSquareVerifyReplyContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareVerifyReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_square_verify_reply, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareVerifyReplyBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, not only its descendants, so the root matches if
    // it carries this id.
    return new RvItemSquareVerifyReplyBinding(rootView, (TextView) rootView.findViewById(R.id.tvRvItemSquareVerifyReplyContent));
  }
}
