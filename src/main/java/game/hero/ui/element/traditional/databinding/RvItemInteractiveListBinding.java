/*
 * Holds six child views of rv_item_interactive_list, which the constructor finds with findViewById
 * rather than bind checking them one by one. inflate attaches the layout to parent and binds the
 * parent. bind only calls the constructor, which does all the lookups.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_interactive_list, the views it names, found by bind. */
public final class RvItemInteractiveListBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivRvItemInteractiveAvatar;
  public final TextView tvRvItemInteractiveNick;
  /**
   * Typed as TextView, so the view behind this id must be a TextView or a subclass, or the
   * assignment in the constructor throws ClassCastException.
   */
  public final TextView ivRvItemInteractiveContent;
  public final TextView ivRvItemInteractiveMore;
  public final ImageView ivRvItemInteractiveApkIcon;
  public final TextView tvRvItemInteractiveApkLabel;

  /**
   * The lookups run in field order on rootView, and each result is cast to the field's declared
   * type when it is assigned.
   */
  private RvItemInteractiveListBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivRvItemInteractiveAvatar = rootView.findViewById(R.id.ivRvItemInteractiveAvatar);
    this.tvRvItemInteractiveNick = rootView.findViewById(R.id.tvRvItemInteractiveNick);
    this.ivRvItemInteractiveContent = rootView.findViewById(R.id.ivRvItemInteractiveContent);
    this.ivRvItemInteractiveMore = rootView.findViewById(R.id.ivRvItemInteractiveMore);
    this.ivRvItemInteractiveApkIcon = rootView.findViewById(R.id.ivRvItemInteractiveApkIcon);
    this.tvRvItemInteractiveApkLabel = rootView.findViewById(R.id.tvRvItemInteractiveApkLabel);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemInteractiveListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_interactive_list, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemInteractiveListBinding bind(@NonNull View rootView) {
    return new RvItemInteractiveListBinding(rootView);
  }
}
