/*
 * Exposes seven views of rv_item_home_msg_recommend as typed fields: a plain View for the
 * background, an icon ImageView and five TextViews for title, active count, member count, file
 * count and description. inflate attaches the layout to a caller's parent, runs bind on that
 * parent, and so makes the parent the binding's root. bind looks up all seven ids one after
 * another and creates the binding only if none is null; otherwise it reports the first id it could
 * not find. Nothing here formats counts or text; callers fill the fields after binding.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Typed handles to the child views of rv_item_home_msg_recommend, merged into the row view.
 */
public final class RvItemHomeMsgRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so any view class works behind this id, and callers get no widget-specific
   * methods from it.
   */
  @NonNull
  public final View bgRvItemHomeMsgRecommend;

  @NonNull
  public final ImageView ivRvItemHomeMsgRecommendIcon;

  @NonNull
  public final TextView tvRvItemHomeMsgRecommendTitle;

  @NonNull
  public final TextView tvRvItemHomeMsgRecommendActiveCount;

  @NonNull
  public final TextView tvRvItemHomeMsgRecommendMemberCount;

  @NonNull
  public final TextView tvRvItemHomeMsgRecommendFileCount;

  @NonNull
  public final TextView tvRvItemHomeMsgRecommendDesc;

  /**
   * Reached only from bind after every lookup succeeded, so each field is non-null for the
   * binding's lifetime.
   */
  private RvItemHomeMsgRecommendBinding(@NonNull View rootView,
      @NonNull View bgRvItemHomeMsgRecommend,
      @NonNull ImageView ivRvItemHomeMsgRecommendIcon,
      @NonNull TextView tvRvItemHomeMsgRecommendTitle,
      @NonNull TextView tvRvItemHomeMsgRecommendActiveCount,
      @NonNull TextView tvRvItemHomeMsgRecommendMemberCount,
      @NonNull TextView tvRvItemHomeMsgRecommendFileCount,
      @NonNull TextView tvRvItemHomeMsgRecommendDesc) {
    this.rootView = rootView;
    this.bgRvItemHomeMsgRecommend = bgRvItemHomeMsgRecommend;
    this.ivRvItemHomeMsgRecommendIcon = ivRvItemHomeMsgRecommendIcon;
    this.tvRvItemHomeMsgRecommendTitle = tvRvItemHomeMsgRecommendTitle;
    this.tvRvItemHomeMsgRecommendActiveCount = tvRvItemHomeMsgRecommendActiveCount;
    this.tvRvItemHomeMsgRecommendMemberCount = tvRvItemHomeMsgRecommendMemberCount;
    this.tvRvItemHomeMsgRecommendFileCount = tvRvItemHomeMsgRecommendFileCount;
    this.tvRvItemHomeMsgRecommendDesc = tvRvItemHomeMsgRecommendDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeMsgRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Steps run in declaration order, and changing the order changes which id is reported when
    // several are missing. For instance, if both the member and file count views are absent, the
    // member count lookup fails first and the message names tvRvItemHomeMsgRecommendMemberCount.
    missingId: {
      id = R.id.bgRvItemHomeMsgRecommend;
      View bgRvItemHomeMsgRecommend = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemHomeMsgRecommend == null) {
        break missingId;
      }

      id = R.id.ivRvItemHomeMsgRecommendIcon;
      ImageView ivRvItemHomeMsgRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemHomeMsgRecommendIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgRecommendTitle;
      TextView tvRvItemHomeMsgRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgRecommendActiveCount;
      TextView tvRvItemHomeMsgRecommendActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgRecommendActiveCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgRecommendMemberCount;
      TextView tvRvItemHomeMsgRecommendMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgRecommendMemberCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgRecommendFileCount;
      TextView tvRvItemHomeMsgRecommendFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgRecommendFileCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgRecommendDesc;
      TextView tvRvItemHomeMsgRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemHomeMsgRecommendDesc == null) {
        break missingId;
      }

      return new RvItemHomeMsgRecommendBinding(rootView, bgRvItemHomeMsgRecommend, ivRvItemHomeMsgRecommendIcon, tvRvItemHomeMsgRecommendTitle, tvRvItemHomeMsgRecommendActiveCount, tvRvItemHomeMsgRecommendMemberCount, tvRvItemHomeMsgRecommendFileCount, tvRvItemHomeMsgRecommendDesc);
    }
    // id holds the failed lookup's id here; getResourceName renders it in the package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeMsgRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // If any id is absent, the exception comes from bind after the layout's views are already
    // attached to parent.
    inflater.inflate(R.layout.rv_item_home_msg_recommend, parent);
    return RvItemHomeMsgRecommendBinding.bind(parent);
  }
}
