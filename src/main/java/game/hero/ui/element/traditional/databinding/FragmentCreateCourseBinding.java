/*
 * Wraps the create-course screen layout, whose root is a MotionLayout, in one object that holds a
 * typed reference to each of its named views. A caller gets an instance from inflate, which builds
 * the view tree from the layout resource and may add it to a parent, or from bind, which takes a
 * tree that already exists. Both paths end in bind. It looks up every view by id and throws a
 * NullPointerException naming the first one that is absent. The private constructor then only
 * stores the references, so every field is final and set once.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.NoScrollVP;

public final class FragmentCreateCourseBinding implements ViewBinding {
  /**
   * Same object that getRoot returns and that mlCreateCourse holds, because bind passes the root
   * for both arguments.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier barrierCreateCourseTopic;

  @NonNull
  public final ImageView btnCreateCourseActionAlbum;

  @NonNull
  public final ImageView btnCreateCourseActionApk;

  @NonNull
  public final ImageView btnCreateCourseActionGroup;

  @NonNull
  public final ImageView btnCreateCourseActionImg;

  @NonNull
  public final ImageView btnCreateCourseActionPosts;

  @NonNull
  public final ImageView btnCreateCourseActionUser;

  @NonNull
  public final BLTextView btnCreateCourseContinue;

  @NonNull
  public final Flow btnCreateCourseTopic;

  @NonNull
  public final MaterialCardView cardCreateCourseApk;

  @NonNull
  public final CardView cardCreateCourseBottom;

  @NonNull
  public final View dividerCreateCourseTitle;

  @NonNull
  public final BLEditText etCreateCourseTitle;

  @NonNull
  public final FrameLayout flCreateCourseInput;

  @NonNull
  public final Flow flowCreateCourseAction;

  @NonNull
  public final Flow flowCreateCourseApkInfo;

  @NonNull
  public final ShapeableImageView ivCreateCourseApkIcon;

  @NonNull
  public final ImageView ivCreateCourseTopic;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same object as
   * getRoot() and not a descendant.
   */
  @NonNull
  public final MotionLayout mlCreateCourse;

  @NonNull
  public final EpoxyRecyclerView rvCreateCourseTopic;

  @NonNull
  public final TextView tvCreateCourseApkLabel;

  @NonNull
  public final TextView tvCreateCourseApkSize;

  @NonNull
  public final TextView tvCreateCourseApkVersion;

  @NonNull
  public final TextView tvCreateCourseTitleCount;

  @NonNull
  public final TextView tvCreateCourseTopic;

  @NonNull
  public final NoScrollVP vpCreateCourse;

  /**
   * Only reached from bind after every lookup has succeeded, so no argument is null and the values
   * are stored without checks.
   */
  private FragmentCreateCourseBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierCreateCourseTopic, @NonNull ImageView btnCreateCourseActionAlbum,
      @NonNull ImageView btnCreateCourseActionApk, @NonNull ImageView btnCreateCourseActionGroup,
      @NonNull ImageView btnCreateCourseActionImg, @NonNull ImageView btnCreateCourseActionPosts,
      @NonNull ImageView btnCreateCourseActionUser, @NonNull BLTextView btnCreateCourseContinue,
      @NonNull Flow btnCreateCourseTopic, @NonNull MaterialCardView cardCreateCourseApk,
      @NonNull CardView cardCreateCourseBottom, @NonNull View dividerCreateCourseTitle,
      @NonNull BLEditText etCreateCourseTitle, @NonNull FrameLayout flCreateCourseInput,
      @NonNull Flow flowCreateCourseAction, @NonNull Flow flowCreateCourseApkInfo,
      @NonNull ShapeableImageView ivCreateCourseApkIcon, @NonNull ImageView ivCreateCourseTopic,
      @NonNull MotionLayout mlCreateCourse, @NonNull EpoxyRecyclerView rvCreateCourseTopic,
      @NonNull TextView tvCreateCourseApkLabel, @NonNull TextView tvCreateCourseApkSize,
      @NonNull TextView tvCreateCourseApkVersion, @NonNull TextView tvCreateCourseTitleCount,
      @NonNull TextView tvCreateCourseTopic, @NonNull NoScrollVP vpCreateCourse) {
    this.rootView = rootView;
    this.barrierCreateCourseTopic = barrierCreateCourseTopic;
    this.btnCreateCourseActionAlbum = btnCreateCourseActionAlbum;
    this.btnCreateCourseActionApk = btnCreateCourseActionApk;
    this.btnCreateCourseActionGroup = btnCreateCourseActionGroup;
    this.btnCreateCourseActionImg = btnCreateCourseActionImg;
    this.btnCreateCourseActionPosts = btnCreateCourseActionPosts;
    this.btnCreateCourseActionUser = btnCreateCourseActionUser;
    this.btnCreateCourseContinue = btnCreateCourseContinue;
    this.btnCreateCourseTopic = btnCreateCourseTopic;
    this.cardCreateCourseApk = cardCreateCourseApk;
    this.cardCreateCourseBottom = cardCreateCourseBottom;
    this.dividerCreateCourseTitle = dividerCreateCourseTitle;
    this.etCreateCourseTitle = etCreateCourseTitle;
    this.flCreateCourseInput = flCreateCourseInput;
    this.flowCreateCourseAction = flowCreateCourseAction;
    this.flowCreateCourseApkInfo = flowCreateCourseApkInfo;
    this.ivCreateCourseApkIcon = ivCreateCourseApkIcon;
    this.ivCreateCourseTopic = ivCreateCourseTopic;
    this.mlCreateCourse = mlCreateCourse;
    this.rvCreateCourseTopic = rvCreateCourseTopic;
    this.tvCreateCourseApkLabel = tvCreateCourseApkLabel;
    this.tvCreateCourseApkSize = tvCreateCourseApkSize;
    this.tvCreateCourseApkVersion = tvCreateCourseApkVersion;
    this.tvCreateCourseTitleCount = tvCreateCourseTitleCount;
    this.tvCreateCourseTopic = tvCreateCourseTopic;
    this.vpCreateCourse = vpCreateCourse;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the MotionLayout root rather
    // than the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_create_course, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException. Attaching by hand here keeps bind working on the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: each step writes its id into id before searching, so a break leaves id naming
    // exactly the view that was not found. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.barrierCreateCourseTopic;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when rootView is not a ViewGroup. In that case the failure reports
      // barrierCreateCourseTopic, the first id checked.
      Barrier barrierCreateCourseTopic = ViewBindings.findChildViewById(rootView, id);
      if (barrierCreateCourseTopic == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseActionAlbum;
      ImageView btnCreateCourseActionAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseActionAlbum == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseActionApk;
      ImageView btnCreateCourseActionApk = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseActionApk == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseActionGroup;
      ImageView btnCreateCourseActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseActionGroup == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseActionImg;
      ImageView btnCreateCourseActionImg = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseActionImg == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseActionPosts;
      ImageView btnCreateCourseActionPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseActionPosts == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseActionUser;
      ImageView btnCreateCourseActionUser = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseActionUser == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseContinue;
      BLTextView btnCreateCourseContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseContinue == null) {
        break missingId;
      }

      id = R.id.btnCreateCourseTopic;
      Flow btnCreateCourseTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseTopic == null) {
        break missingId;
      }

      id = R.id.cardCreateCourseApk;
      MaterialCardView cardCreateCourseApk = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateCourseApk == null) {
        break missingId;
      }

      id = R.id.cardCreateCourseBottom;
      CardView cardCreateCourseBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateCourseBottom == null) {
        break missingId;
      }

      id = R.id.dividerCreateCourseTitle;
      View dividerCreateCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreateCourseTitle == null) {
        break missingId;
      }

      id = R.id.etCreateCourseTitle;
      BLEditText etCreateCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCreateCourseTitle == null) {
        break missingId;
      }

      id = R.id.flCreateCourseInput;
      FrameLayout flCreateCourseInput = ViewBindings.findChildViewById(rootView, id);
      if (flCreateCourseInput == null) {
        break missingId;
      }

      id = R.id.flowCreateCourseAction;
      Flow flowCreateCourseAction = ViewBindings.findChildViewById(rootView, id);
      if (flowCreateCourseAction == null) {
        break missingId;
      }

      id = R.id.flowCreateCourseApkInfo;
      Flow flowCreateCourseApkInfo = ViewBindings.findChildViewById(rootView, id);
      if (flowCreateCourseApkInfo == null) {
        break missingId;
      }

      id = R.id.ivCreateCourseApkIcon;
      ShapeableImageView ivCreateCourseApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCourseApkIcon == null) {
        break missingId;
      }

      id = R.id.ivCreateCourseTopic;
      ImageView ivCreateCourseTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCourseTopic == null) {
        break missingId;
      }

      // The root is used directly because a descendant search would not find it. A root of any
      // other type throws ClassCastException here, before the ids that follow are checked.
      MotionLayout mlCreateCourse = (MotionLayout) rootView;

      id = R.id.rvCreateCourseTopic;
      EpoxyRecyclerView rvCreateCourseTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvCreateCourseTopic == null) {
        break missingId;
      }

      id = R.id.tvCreateCourseApkLabel;
      TextView tvCreateCourseApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCourseApkLabel == null) {
        break missingId;
      }

      id = R.id.tvCreateCourseApkSize;
      TextView tvCreateCourseApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCourseApkSize == null) {
        break missingId;
      }

      id = R.id.tvCreateCourseApkVersion;
      TextView tvCreateCourseApkVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCourseApkVersion == null) {
        break missingId;
      }

      id = R.id.tvCreateCourseTitleCount;
      TextView tvCreateCourseTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCourseTitleCount == null) {
        break missingId;
      }

      id = R.id.tvCreateCourseTopic;
      TextView tvCreateCourseTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateCourseTopic == null) {
        break missingId;
      }

      id = R.id.vpCreateCourse;
      NoScrollVP vpCreateCourse = ViewBindings.findChildViewById(rootView, id);
      if (vpCreateCourse == null) {
        break missingId;
      }

      // Casts the root again for the private field. The arguments follow the constructor's order,
      // so adding a view means changing the field, the constructor and this call together.
      return new FragmentCreateCourseBinding((MotionLayout) rootView, barrierCreateCourseTopic,
          btnCreateCourseActionAlbum, btnCreateCourseActionApk, btnCreateCourseActionGroup,
          btnCreateCourseActionImg, btnCreateCourseActionPosts, btnCreateCourseActionUser,
          btnCreateCourseContinue, btnCreateCourseTopic, cardCreateCourseApk,
          cardCreateCourseBottom, dividerCreateCourseTitle, etCreateCourseTitle,
          flCreateCourseInput, flowCreateCourseAction, flowCreateCourseApkInfo,
          ivCreateCourseApkIcon, ivCreateCourseTopic, mlCreateCourse, rvCreateCourseTopic,
          tvCreateCourseApkLabel, tvCreateCourseApkSize, tvCreateCourseApkVersion,
          tvCreateCourseTitleCount, tvCreateCourseTopic, vpCreateCourse);
    }
    // Only reached by a break. getResourceName turns the numeric id into its full
    // package:type/entry name. For example, if etCreateCourseTitle were absent, the message would
    // end with that entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
