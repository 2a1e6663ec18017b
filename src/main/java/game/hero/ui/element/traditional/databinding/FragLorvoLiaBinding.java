/*
 * Binds a layout with three BLTextView buttons, a Flow helper and a ViewPager under a
 * ConstraintLayout root to a holder with one field per view. inflate loads
 * R.layout.frag_square_verify and hands its root to bind, so that layout must define all five IDs
 * that bind requires. bind builds the holder only after all five lookups succeed; otherwise it
 * throws a NullPointerException.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragLorvoLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnLorvoLiaDonePosts;

  @NonNull
  public final BLTextView btnLorvoLiaReply;

  @NonNull
  public final BLTextView btnLorvoLiaWaitPosts;

  @NonNull
  public final Flow flowLorvoLiaTab;

  @NonNull
  public final ViewPager vpLorvoLia;

  /**
   * Private, so instances only come from bind, after every view has been checked.
   */
  private FragLorvoLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnLorvoLiaDonePosts, @NonNull BLTextView btnLorvoLiaReply,
      @NonNull BLTextView btnLorvoLiaWaitPosts, @NonNull Flow flowLorvoLiaTab,
      @NonNull ViewPager vpLorvoLia) {
    this.rootView = rootView;
    this.btnLorvoLiaDonePosts = btnLorvoLiaDonePosts;
    this.btnLorvoLiaReply = btnLorvoLiaReply;
    this.btnLorvoLiaWaitPosts = btnLorvoLiaWaitPosts;
    this.flowLorvoLiaTab = flowLorvoLiaTab;
    this.vpLorvoLia = vpLorvoLia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLorvoLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLorvoLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here, and a parent only provides layout parameters. Attaching
    // happens below through addView, so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.frag_square_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLorvoLiaBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and id keeps the failing one. If btnLorvoLiaReply
    // and vpLorvoLia are both missing, only btnLorvoLiaReply is named.
    missingId: {
      id = R.id.btnLorvoLiaDonePosts;
      BLTextView btnLorvoLiaDonePosts = ViewBindings.findChildViewById(rootView, id);
      if (btnLorvoLiaDonePosts == null) {
        break missingId;
      }

      id = R.id.btnLorvoLiaReply;
      BLTextView btnLorvoLiaReply = ViewBindings.findChildViewById(rootView, id);
      if (btnLorvoLiaReply == null) {
        break missingId;
      }

      id = R.id.btnLorvoLiaWaitPosts;
      BLTextView btnLorvoLiaWaitPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnLorvoLiaWaitPosts == null) {
        break missingId;
      }

      id = R.id.flowLorvoLiaTab;
      Flow flowLorvoLiaTab = ViewBindings.findChildViewById(rootView, id);
      if (flowLorvoLiaTab == null) {
        break missingId;
      }

      id = R.id.vpLorvoLia;
      ViewPager vpLorvoLia = ViewBindings.findChildViewById(rootView, id);
      if (vpLorvoLia == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what lets the @NonNull
      // fields hold without further checks.
      return new FragLorvoLiaBinding((ConstraintLayout) rootView, btnLorvoLiaDonePosts,
          btnLorvoLiaReply, btnLorvoLiaWaitPosts, flowLorvoLiaTab, vpLorvoLia);
    }
    // By here id is the first ID whose lookup failed, and the message uses its resource name. If
    // getResourceName throws Resources.NotFoundException for an unknown ID, that exception
    // replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
