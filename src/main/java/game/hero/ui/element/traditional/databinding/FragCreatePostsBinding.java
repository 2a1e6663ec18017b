/*
 * Binds the frag_create_posts layout, whose root is a MotionLayout, to twenty-five typed view
 * fields. inflate builds the tree from that layout and passes its root to bind, which looks up the
 * views one by one in field order and hands them to the private constructor. The MotionLayout
 * field is the root itself rather than a looked-up child, so it and getRoot return the same
 * object. The first ID with no view ends binding with a NullPointerException naming that ID, so
 * every field of a returned binding is non-null.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.NoScrollVP;

public final class FragCreatePostsBinding implements ViewBinding {
  /**
   * Same object as mlCreatePosts; both come from the rootView argument of bind.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Barrier and Flow are constraint helpers rather than drawn content, yet bind requires each of
   * them like any other view.
   */
  @NonNull
  public final Barrier barrierCreatePostsTopic;

  @NonNull
  public final View bgCreatePostsContent;

  @NonNull
  public final BLTextView btnCreatePostsContinue;

  @NonNull
  public final Flow btnCreatePostsTopic;

  @NonNull
  public final View dividerCreatePosts;

  @NonNull
  public final View dividerCreatePostsBtn1;

  @NonNull
  public final View dividerCreatePostsBtn2;

  @NonNull
  public final View dividerCreatePostsEnd;

  @NonNull
  public final View dividerCreatePostsStart;

  @NonNull
  public final EditText etCreatePosts;

  @NonNull
  public final Flow flowCreatePostsAction;

  @NonNull
  public final Flow flowCreatePostsApk;

  @NonNull
  public final Flow flowCreatePostsGroup;

  @NonNull
  public final ImageView ivCreatePostsApk;

  @NonNull
  public final ImageView ivCreatePostsGroup;

  @NonNull
  public final ImageView ivCreatePostsImg;

  @NonNull
  public final ImageView ivCreatePostsTopic;

  /**
   * Not found by ID: bind fills this with the root cast to MotionLayout, so no missing-ID error
   * can come from it.
   */
  @NonNull
  public final MotionLayout mlCreatePosts;

  /**
   * Both list fields are typed as the recycler subclass that bind casts to, so a view of any other
   * class under these IDs fails that cast.
   */
  @NonNull
  public final EpoxyRecyclerView rvCreatePostsSelect;

  @NonNull
  public final EpoxyRecyclerView rvCreatePostsTopic;

  @NonNull
  public final TextView tvCreatePostsApk;

  @NonNull
  public final TextView tvCreatePostsGroup;

  @NonNull
  public final TextView tvCreatePostsInputCount;

  @NonNull
  public final TextView tvCreatePostsTopic;

  @NonNull
  public final NoScrollVP vpCreatePosts;

  /**
   * Called only from bind with every view already checked; it stores the references unchanged, so
   * the fields stay fixed for the life of the binding.
   */
  private FragCreatePostsBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierCreatePostsTopic, @NonNull View bgCreatePostsContent,
      @NonNull BLTextView btnCreatePostsContinue, @NonNull Flow btnCreatePostsTopic,
      @NonNull View dividerCreatePosts, @NonNull View dividerCreatePostsBtn1,
      @NonNull View dividerCreatePostsBtn2, @NonNull View dividerCreatePostsEnd,
      @NonNull View dividerCreatePostsStart, @NonNull EditText etCreatePosts,
      @NonNull Flow flowCreatePostsAction, @NonNull Flow flowCreatePostsApk,
      @NonNull Flow flowCreatePostsGroup, @NonNull ImageView ivCreatePostsApk,
      @NonNull ImageView ivCreatePostsGroup, @NonNull ImageView ivCreatePostsImg,
      @NonNull ImageView ivCreatePostsTopic, @NonNull MotionLayout mlCreatePosts,
      @NonNull EpoxyRecyclerView rvCreatePostsSelect, @NonNull EpoxyRecyclerView rvCreatePostsTopic,
      @NonNull TextView tvCreatePostsApk, @NonNull TextView tvCreatePostsGroup,
      @NonNull TextView tvCreatePostsInputCount, @NonNull TextView tvCreatePostsTopic,
      @NonNull NoScrollVP vpCreatePosts) {
    this.rootView = rootView;
    this.barrierCreatePostsTopic = barrierCreatePostsTopic;
    this.bgCreatePostsContent = bgCreatePostsContent;
    this.btnCreatePostsContinue = btnCreatePostsContinue;
    this.btnCreatePostsTopic = btnCreatePostsTopic;
    this.dividerCreatePosts = dividerCreatePosts;
    this.dividerCreatePostsBtn1 = dividerCreatePostsBtn1;
    this.dividerCreatePostsBtn2 = dividerCreatePostsBtn2;
    this.dividerCreatePostsEnd = dividerCreatePostsEnd;
    this.dividerCreatePostsStart = dividerCreatePostsStart;
    this.etCreatePosts = etCreatePosts;
    this.flowCreatePostsAction = flowCreatePostsAction;
    this.flowCreatePostsApk = flowCreatePostsApk;
    this.flowCreatePostsGroup = flowCreatePostsGroup;
    this.ivCreatePostsApk = ivCreatePostsApk;
    this.ivCreatePostsGroup = ivCreatePostsGroup;
    this.ivCreatePostsImg = ivCreatePostsImg;
    this.ivCreatePostsTopic = ivCreatePostsTopic;
    this.mlCreatePosts = mlCreatePosts;
    this.rvCreatePostsSelect = rvCreatePostsSelect;
    this.rvCreatePostsTopic = rvCreatePostsTopic;
    this.tvCreatePostsApk = tvCreatePostsApk;
    this.tvCreatePostsGroup = tvCreatePostsGroup;
    this.tvCreatePostsInputCount = tvCreatePostsInputCount;
    this.tvCreatePostsTopic = tvCreatePostsTopic;
    this.vpCreatePosts = vpCreatePosts;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and nothing attached, the root gets no layout params from a parent.
   */
  @NonNull
  public static FragCreatePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreatePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater uses it to build layout params for the MotionLayout root
    // from its XML attributes. Passing false keeps the inflater from attaching the root and leaves
    // that to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_create_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragCreatePostsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the ID that
    // found nothing. The checks run in field order, so when several views are absent, the first in
    // that order is the one reported.
    missingId: {
      id = R.id.barrierCreatePostsTopic;
      // findChildViewById looks for the ID among rootView's descendants. Its generic result is
      // cast to the local's type, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      Barrier barrierCreatePostsTopic = ViewBindings.findChildViewById(rootView, id);
      if (barrierCreatePostsTopic == null) {
        break missingId;
      }

      id = R.id.bgCreatePostsContent;
      // bgCreatePostsContent and the divider views are fetched as plain View, so any view class is
      // accepted under those IDs.
      View bgCreatePostsContent = ViewBindings.findChildViewById(rootView, id);
      if (bgCreatePostsContent == null) {
        break missingId;
      }

      id = R.id.btnCreatePostsContinue;
      BLTextView btnCreatePostsContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePostsContinue == null) {
        break missingId;
      }

      id = R.id.btnCreatePostsTopic;
      Flow btnCreatePostsTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePostsTopic == null) {
        break missingId;
      }

      id = R.id.dividerCreatePosts;
      View dividerCreatePosts = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreatePosts == null) {
        break missingId;
      }

      id = R.id.dividerCreatePostsBtn1;
      View dividerCreatePostsBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreatePostsBtn1 == null) {
        break missingId;
      }

      id = R.id.dividerCreatePostsBtn2;
      View dividerCreatePostsBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreatePostsBtn2 == null) {
        break missingId;
      }

      id = R.id.dividerCreatePostsEnd;
      View dividerCreatePostsEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreatePostsEnd == null) {
        break missingId;
      }

      id = R.id.dividerCreatePostsStart;
      View dividerCreatePostsStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreatePostsStart == null) {
        break missingId;
      }

      id = R.id.etCreatePosts;
      EditText etCreatePosts = ViewBindings.findChildViewById(rootView, id);
      if (etCreatePosts == null) {
        break missingId;
      }

      id = R.id.flowCreatePostsAction;
      Flow flowCreatePostsAction = ViewBindings.findChildViewById(rootView, id);
      if (flowCreatePostsAction == null) {
        break missingId;
      }

      id = R.id.flowCreatePostsApk;
      Flow flowCreatePostsApk = ViewBindings.findChildViewById(rootView, id);
      if (flowCreatePostsApk == null) {
        break missingId;
      }

      id = R.id.flowCreatePostsGroup;
      Flow flowCreatePostsGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowCreatePostsGroup == null) {
        break missingId;
      }

      id = R.id.ivCreatePostsApk;
      ImageView ivCreatePostsApk = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePostsApk == null) {
        break missingId;
      }

      id = R.id.ivCreatePostsGroup;
      ImageView ivCreatePostsGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePostsGroup == null) {
        break missingId;
      }

      id = R.id.ivCreatePostsImg;
      ImageView ivCreatePostsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePostsImg == null) {
        break missingId;
      }

      id = R.id.ivCreatePostsTopic;
      ImageView ivCreatePostsTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePostsTopic == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for. A root that is not a MotionLayout
      // throws ClassCastException here, before rvCreatePostsSelect and the later views are
      // checked.
      MotionLayout mlCreatePosts = (MotionLayout) rootView;

      id = R.id.rvCreatePostsSelect;
      EpoxyRecyclerView rvCreatePostsSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvCreatePostsSelect == null) {
        break missingId;
      }

      id = R.id.rvCreatePostsTopic;
      EpoxyRecyclerView rvCreatePostsTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvCreatePostsTopic == null) {
        break missingId;
      }

      id = R.id.tvCreatePostsApk;
      TextView tvCreatePostsApk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePostsApk == null) {
        break missingId;
      }

      id = R.id.tvCreatePostsGroup;
      TextView tvCreatePostsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePostsGroup == null) {
        break missingId;
      }

      id = R.id.tvCreatePostsInputCount;
      TextView tvCreatePostsInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePostsInputCount == null) {
        break missingId;
      }

      id = R.id.tvCreatePostsTopic;
      TextView tvCreatePostsTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePostsTopic == null) {
        break missingId;
      }

      id = R.id.vpCreatePosts;
      NoScrollVP vpCreatePosts = ViewBindings.findChildViewById(rootView, id);
      if (vpCreatePosts == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as mlCreatePosts, so
      // getRoot and mlCreatePosts return one view.
      return new FragCreatePostsBinding((MotionLayout) rootView, barrierCreatePostsTopic,
          bgCreatePostsContent, btnCreatePostsContinue, btnCreatePostsTopic, dividerCreatePosts,
          dividerCreatePostsBtn1, dividerCreatePostsBtn2, dividerCreatePostsEnd,
          dividerCreatePostsStart, etCreatePosts, flowCreatePostsAction, flowCreatePostsApk,
          flowCreatePostsGroup, ivCreatePostsApk, ivCreatePostsGroup, ivCreatePostsImg,
          ivCreatePostsTopic, mlCreatePosts, rvCreatePostsSelect, rvCreatePostsTopic,
          tvCreatePostsApk, tvCreatePostsGroup, tvCreatePostsInputCount, tvCreatePostsTopic,
          vpCreatePosts);
    }
    // getResourceName gives the package-qualified name, so a layout without
    // tvCreatePostsInputCount yields a message ending in id/tvCreatePostsInputCount. The call can
    // itself throw if the ID has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
