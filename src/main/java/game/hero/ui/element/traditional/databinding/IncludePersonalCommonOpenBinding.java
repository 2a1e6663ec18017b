/*
 * Gives typed, final references to the id-carrying views of the include_personal_common_open
 * layout, so callers avoid repeated findViewById calls. Both inflate overloads build the layout
 * and hand its top view to bind, which looks up all twenty-five ids one after another beneath that
 * view. If every lookup succeeds, bind passes the results to the private constructor. If one
 * fails, it throws, naming the first id that was not found. The instance adds no state of its own:
 * the views and their contents belong to the inflated tree.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

/** The views of include_personal_common_open that carry an id, found by bind; generated form of the view-binding generator. */
public final class IncludePersonalCommonOpenBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; when the instance comes from inflate, it is
   * the layout's own top view, never the parent that view may be attached to.
   */
  @NonNull
  private final View rootView;

  /**
   * Field order matches the constructor parameters and the lookup order in bind, so adding or
   * removing a view means changing all three in step.
   */
  @NonNull
  public final LinearLayout llPersonalHeader;

  @NonNull
  public final ImageView ivPersonalAvatar;

  @NonNull
  public final TextView tvPersonalNick;

  @NonNull
  public final Space spacePersonalNick;

  @NonNull
  public final ImageView ivPersonalGrade;

  @NonNull
  public final Space spacePersonalMedal;

  @NonNull
  public final ImageView ivPersonalMedal;

  @NonNull
  public final LinearLayout groupPersonalManager;

  @NonNull
  public final TextView tvPersonalManager;

  @NonNull
  public final TextView tvPersonalId;

  @NonNull
  public final TextView tvPersonalActive;

  @NonNull
  public final TextView tvPersonalInfoJoinTime;

  @NonNull
  public final TextView tvPersonalInfoDevice;

  @NonNull
  public final LinearLayout groupPersonalBan;

  @NonNull
  public final TextView tvPersonalInfoBan;

  @NonNull
  public final LinearLayout flowPersonalCountFollowed;

  @NonNull
  public final TextView tvPersonalCountFollowed;

  @NonNull
  public final LinearLayout flowPersonalCountFollower;

  @NonNull
  public final TextView tvPersonalCountFollower;

  @NonNull
  public final LinearLayout flowPersonalCountNewUser;

  @NonNull
  public final TextView tvPersonalCountNewUser;

  @NonNull
  public final TextView tvPersonalCountDownloader;

  @NonNull
  public final TextView tvPersonalSignature;

  /**
   * Declared as EpoxyRecyclerView, so the layout must use that class or a subclass for this id, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvPersonalTag;

  @NonNull
  public final ViewPager vpPersonal;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so each field
   * of an instance refers to a real view.
   */
  private IncludePersonalCommonOpenBinding(@NonNull View rootView, @NonNull LinearLayout llPersonalHeader, @NonNull ImageView ivPersonalAvatar, @NonNull TextView tvPersonalNick, @NonNull Space spacePersonalNick, @NonNull ImageView ivPersonalGrade, @NonNull Space spacePersonalMedal, @NonNull ImageView ivPersonalMedal, @NonNull LinearLayout groupPersonalManager, @NonNull TextView tvPersonalManager, @NonNull TextView tvPersonalId, @NonNull TextView tvPersonalActive, @NonNull TextView tvPersonalInfoJoinTime, @NonNull TextView tvPersonalInfoDevice, @NonNull LinearLayout groupPersonalBan, @NonNull TextView tvPersonalInfoBan, @NonNull LinearLayout flowPersonalCountFollowed, @NonNull TextView tvPersonalCountFollowed, @NonNull LinearLayout flowPersonalCountFollower, @NonNull TextView tvPersonalCountFollower, @NonNull LinearLayout flowPersonalCountNewUser, @NonNull TextView tvPersonalCountNewUser, @NonNull TextView tvPersonalCountDownloader, @NonNull TextView tvPersonalSignature, @NonNull EpoxyRecyclerView rvPersonalTag, @NonNull ViewPager vpPersonal) {
    this.rootView = rootView;
    this.llPersonalHeader = llPersonalHeader;
    this.ivPersonalAvatar = ivPersonalAvatar;
    this.tvPersonalNick = tvPersonalNick;
    this.spacePersonalNick = spacePersonalNick;
    this.ivPersonalGrade = ivPersonalGrade;
    this.spacePersonalMedal = spacePersonalMedal;
    this.ivPersonalMedal = ivPersonalMedal;
    this.groupPersonalManager = groupPersonalManager;
    this.tvPersonalManager = tvPersonalManager;
    this.tvPersonalId = tvPersonalId;
    this.tvPersonalActive = tvPersonalActive;
    this.tvPersonalInfoJoinTime = tvPersonalInfoJoinTime;
    this.tvPersonalInfoDevice = tvPersonalInfoDevice;
    this.groupPersonalBan = groupPersonalBan;
    this.tvPersonalInfoBan = tvPersonalInfoBan;
    this.flowPersonalCountFollowed = flowPersonalCountFollowed;
    this.tvPersonalCountFollowed = tvPersonalCountFollowed;
    this.flowPersonalCountFollower = flowPersonalCountFollower;
    this.tvPersonalCountFollower = tvPersonalCountFollower;
    this.flowPersonalCountNewUser = flowPersonalCountNewUser;
    this.tvPersonalCountNewUser = tvPersonalCountNewUser;
    this.tvPersonalCountDownloader = tvPersonalCountDownloader;
    this.tvPersonalSignature = tvPersonalSignature;
    this.rvPersonalTag = rvPersonalTag;
    this.vpPersonal = vpPersonal;
  }

  /**
   * Lets code that works with any ViewBinding reach the bound tree without knowing this class.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater cannot turn the root element's layout_ attributes into
   * layout parameters; the caller supplies them when adding the root somewhere.
   */
  @NonNull
  public static IncludePersonalCommonOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unless attachToParent is true, a non-null parent is used only to build the root's layout
   * parameters; attachToParent true with a null parent fails in addView.
   */
  @NonNull
  public static IncludePersonalCommonOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate would otherwise return parent instead of the
    // layout's root, and bind must be given the root.
    View root = inflater.inflate(R.layout.include_personal_common_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Checks ids in field order; a view that has the expected id but a different type throws
   * ClassCastException at its assignment, not the missing-view error below.
   */
  @NonNull
  public static IncludePersonalCommonOpenBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the constructor
    // call and lands on the error code after the block, while success leaves through the return
    // inside it.
    missingId: {
      id = R.id.llPersonalHeader;
      // findChildViewById searches beneath rootView's children, not rootView itself, and yields
      // null when rootView is not a ViewGroup, which makes this first check fail.
      LinearLayout llPersonalHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalHeader == null) {
        break missingId;
      }

      id = R.id.ivPersonalAvatar;
      ImageView ivPersonalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAvatar == null) {
        break missingId;
      }

      id = R.id.tvPersonalNick;
      TextView tvPersonalNick = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNick == null) {
        break missingId;
      }

      id = R.id.spacePersonalNick;
      Space spacePersonalNick = ViewBindings.findChildViewById(rootView, id);
      if (spacePersonalNick == null) {
        break missingId;
      }

      id = R.id.ivPersonalGrade;
      ImageView ivPersonalGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalGrade == null) {
        break missingId;
      }

      id = R.id.spacePersonalMedal;
      Space spacePersonalMedal = ViewBindings.findChildViewById(rootView, id);
      if (spacePersonalMedal == null) {
        break missingId;
      }

      id = R.id.ivPersonalMedal;
      ImageView ivPersonalMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalMedal == null) {
        break missingId;
      }

      id = R.id.groupPersonalManager;
      LinearLayout groupPersonalManager = ViewBindings.findChildViewById(rootView, id);
      if (groupPersonalManager == null) {
        break missingId;
      }

      id = R.id.tvPersonalManager;
      TextView tvPersonalManager = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalManager == null) {
        break missingId;
      }

      id = R.id.tvPersonalId;
      TextView tvPersonalId = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalId == null) {
        break missingId;
      }

      id = R.id.tvPersonalActive;
      TextView tvPersonalActive = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalActive == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoJoinTime;
      TextView tvPersonalInfoJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoJoinTime == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoDevice;
      TextView tvPersonalInfoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoDevice == null) {
        break missingId;
      }

      id = R.id.groupPersonalBan;
      LinearLayout groupPersonalBan = ViewBindings.findChildViewById(rootView, id);
      if (groupPersonalBan == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoBan;
      TextView tvPersonalInfoBan = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoBan == null) {
        break missingId;
      }

      id = R.id.flowPersonalCountFollowed;
      LinearLayout flowPersonalCountFollowed = ViewBindings.findChildViewById(rootView, id);
      if (flowPersonalCountFollowed == null) {
        break missingId;
      }

      id = R.id.tvPersonalCountFollowed;
      TextView tvPersonalCountFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalCountFollowed == null) {
        break missingId;
      }

      id = R.id.flowPersonalCountFollower;
      LinearLayout flowPersonalCountFollower = ViewBindings.findChildViewById(rootView, id);
      if (flowPersonalCountFollower == null) {
        break missingId;
      }

      id = R.id.tvPersonalCountFollower;
      TextView tvPersonalCountFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalCountFollower == null) {
        break missingId;
      }

      id = R.id.flowPersonalCountNewUser;
      LinearLayout flowPersonalCountNewUser = ViewBindings.findChildViewById(rootView, id);
      if (flowPersonalCountNewUser == null) {
        break missingId;
      }

      id = R.id.tvPersonalCountNewUser;
      TextView tvPersonalCountNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalCountNewUser == null) {
        break missingId;
      }

      id = R.id.tvPersonalCountDownloader;
      TextView tvPersonalCountDownloader = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalCountDownloader == null) {
        break missingId;
      }

      id = R.id.tvPersonalSignature;
      TextView tvPersonalSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalSignature == null) {
        break missingId;
      }

      id = R.id.rvPersonalTag;
      EpoxyRecyclerView rvPersonalTag = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalTag == null) {
        break missingId;
      }

      id = R.id.vpPersonal;
      ViewPager vpPersonal = ViewBindings.findChildViewById(rootView, id);
      if (vpPersonal == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view.
      return new IncludePersonalCommonOpenBinding((View) rootView, llPersonalHeader, ivPersonalAvatar, tvPersonalNick, spacePersonalNick, ivPersonalGrade, spacePersonalMedal, ivPersonalMedal, groupPersonalManager, tvPersonalManager, tvPersonalId, tvPersonalActive, tvPersonalInfoJoinTime, tvPersonalInfoDevice, groupPersonalBan, tvPersonalInfoBan, flowPersonalCountFollowed, tvPersonalCountFollowed, flowPersonalCountFollower, tvPersonalCountFollower, flowPersonalCountNewUser, tvPersonalCountNewUser, tvPersonalCountDownloader, tvPersonalSignature, rvPersonalTag, vpPersonal);
    }
    // Turns the numeric id into its package:type/entry name; for example, if tvPersonalId were
    // absent, id still equals R.id.tvPersonalId and the message ends in id/tvPersonalId. Only the
    // first absent view is named, since lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully bound instance or this exception; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
