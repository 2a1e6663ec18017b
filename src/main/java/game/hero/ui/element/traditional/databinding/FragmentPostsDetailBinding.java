/*
 * Collects the views of the fragment_posts_detail layout for a post screen: author nick and follow
 * button, title, content, like count, a ViewPager, a reply input with its tip and send button,
 * plus four further views. inflate creates the layout and passes its root to bind. bind requires
 * nine views and hands them to the constructor. The constructor then looks up the remaining four
 * itself, without any check. The root is kept as a plain View, so bind accepts a root of any type.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/**
 * Typed handles to the views of the fragment_posts_detail layout. bind takes any view that holds them, itself included.
 */
public final class FragmentPostsDetailBinding implements ViewBinding {
  /**
   * Typed as View with no cast anywhere, so a root of any layout class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPostsDetailNick;

  @NonNull
  public final TextView btnPostsDetailFollow;

  @NonNull
  public final TextView tvPostsDetailTitle;

  @NonNull
  public final TextView tvPostsDetailContent;

  @NonNull
  public final TextView tvPostsDetailLike;

  @NonNull
  public final ViewPager vpPostsDetail;

  @NonNull
  public final EditText etPostsDetailReply;

  @NonNull
  public final TextView tvPostsDetailReplyTip;

  @NonNull
  public final TextView btnPostsDetailReply;

  @NonNull
  public final EpoxyRecyclerView rvPostsDetailCourse;

  @NonNull
  public final View btnPostsDetailShare;

  @NonNull
  public final ImageView ivPostsDetailCollect;

  @NonNull
  public final View btnCommonTopBarMore;

  /**
   * Receives the nine views that bind has already checked. The parameter order differs from the
   * order in which bind searches for them.
   */
  private FragmentPostsDetailBinding(@NonNull View rootView, @NonNull TextView tvPostsDetailNick, @NonNull TextView btnPostsDetailFollow, @NonNull TextView tvPostsDetailTitle, @NonNull TextView tvPostsDetailContent, @NonNull TextView tvPostsDetailLike, @NonNull ViewPager vpPostsDetail, @NonNull EditText etPostsDetailReply, @NonNull TextView btnPostsDetailReply, @NonNull TextView tvPostsDetailReplyTip) {
    this.rootView = rootView;
    this.tvPostsDetailNick = tvPostsDetailNick;
    this.btnPostsDetailFollow = btnPostsDetailFollow;
    this.tvPostsDetailTitle = tvPostsDetailTitle;
    this.tvPostsDetailContent = tvPostsDetailContent;
    this.tvPostsDetailLike = tvPostsDetailLike;
    this.vpPostsDetail = vpPostsDetail;
    this.etPostsDetailReply = etPostsDetailReply;
    this.tvPostsDetailReplyTip = tvPostsDetailReplyTip;
    this.btnPostsDetailReply = btnPostsDetailReply;
    // These four are searched under rootView and not checked. A layout without one of these ids
    // leaves that field null, and bind never requires them.
    this.rvPostsDetailCourse = rootView.findViewById(R.id.rvPostsDetailCourse);
    this.btnPostsDetailShare = rootView.findViewById(R.id.btnPostsDetailShare);
    this.ivPostsDetailCollect = rootView.findViewById(R.id.ivPostsDetailCollect);
    this.btnCommonTopBarMore = rootView.findViewById(R.id.btnCommonTopBarMore);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false is used only to build the root's layout params. attachToParent true needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_posts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Nine ids are required and checked in this order. rootView.findViewById also matches rootView
    // itself. For example, if tvPostsDetailTitle is absent, id holds R.id.tvPostsDetailTitle at
    // the break, and tvPostsDetailContent and the ids after it are never searched.
    missingId: {
      id = R.id.tvPostsDetailNick;
      TextView tvPostsDetailNick = rootView.findViewById(id);
      if (tvPostsDetailNick == null) {
        break missingId;
      }

      id = R.id.btnPostsDetailFollow;
      TextView btnPostsDetailFollow = rootView.findViewById(id);
      if (btnPostsDetailFollow == null) {
        break missingId;
      }

      id = R.id.tvPostsDetailTitle;
      TextView tvPostsDetailTitle = rootView.findViewById(id);
      if (tvPostsDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvPostsDetailContent;
      TextView tvPostsDetailContent = rootView.findViewById(id);
      if (tvPostsDetailContent == null) {
        break missingId;
      }

      id = R.id.tvPostsDetailLike;
      TextView tvPostsDetailLike = rootView.findViewById(id);
      if (tvPostsDetailLike == null) {
        break missingId;
      }

      id = R.id.vpPostsDetail;
      ViewPager vpPostsDetail = rootView.findViewById(id);
      if (vpPostsDetail == null) {
        break missingId;
      }

      // The reply tip is checked before the reply input. This order only decides which id is
      // reported when both are missing.
      id = R.id.tvPostsDetailReplyTip;
      TextView tvPostsDetailReplyTip = rootView.findViewById(id);
      if (tvPostsDetailReplyTip == null) {
        break missingId;
      }
      id = R.id.etPostsDetailReply;
      EditText etPostsDetailReply = rootView.findViewById(id);
      if (etPostsDetailReply == null) {
        break missingId;
      }

      id = R.id.btnPostsDetailReply;
      TextView btnPostsDetailReply = rootView.findViewById(id);
      if (btnPostsDetailReply == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, where the reply button comes before the reply
      // tip, rather than the order in which the ids were checked.
      return new FragmentPostsDetailBinding(rootView, tvPostsDetailNick, btnPostsDetailFollow, tvPostsDetailTitle, tvPostsDetailContent, tvPostsDetailLike, vpPostsDetail, etPostsDetailReply, btnPostsDetailReply, tvPostsDetailReplyTip);
    }
    // The message carries the full package:type/entry name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
