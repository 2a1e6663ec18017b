/*
 * Binds an inflated layout to eleven typed view references: cards, a ConstraintLayout helper Flow,
 * two shaped images, a tab layout, three text views and a ViewPager. The two inflate methods
 * inflate the layout and hand the root to bind. bind is also the entry point for a view inflated
 * elsewhere. It resolves every child in a fixed order and constructs the binding only if all
 * eleven are found, so a partly matching layout never yields an instance.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;

import game.hero.ui.element.traditional.R;

public final class FragBriraTecBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 创建
   */
  @NonNull
  public final MaterialCardView btnBriraTecCreate;

  /**
   * Both this card and btnBriraTecCreate are MaterialCardView, so they are told apart only by
   * their ids.
   */
  @NonNull
  public final MaterialCardView cardBriraTecOwner;

  @NonNull
  public final BLConstraintLayout clBriraTecOwner;

  /**
   * Flow is a ConstraintLayout virtual helper, yet it is still a View with an id and is found like
   * any other child.
   */
  @NonNull
  public final Flow flowBriraTecOwner;

  /**
   * 图标
   */
  @NonNull
  public final ShapeableImageView ivBriraTecIcon;

  /**
   * 创建者
   */
  @NonNull
  public final ShapeableImageView ivBriraTecOwner;

  /**
   * 标签
   */
  @NonNull
  public final DslTabLayout tlBriraTec;

  /**
   * 名称
   */
  @NonNull
  public final TextView tvBriraTecLabel;

  /**
   * 用户名
   */
  @NonNull
  public final TextView tvBriraTecOwner;

  @NonNull
  public final TextView tvBriraTecOwnerTip;

  @NonNull
  public final ViewPager vpBriraTec;

  /**
   * Private and called only from bind after every lookup has succeeded, so each public field is
   * non-null once an instance exists.
   */
  private FragBriraTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnBriraTecCreate,
      @NonNull MaterialCardView cardBriraTecOwner,
      @NonNull BLConstraintLayout clBriraTecOwner, @NonNull Flow flowBriraTecOwner,
      @NonNull ShapeableImageView ivBriraTecIcon,
      @NonNull ShapeableImageView ivBriraTecOwner, @NonNull DslTabLayout tlBriraTec,
      @NonNull TextView tvBriraTecLabel, @NonNull TextView tvBriraTecOwner,
      @NonNull TextView tvBriraTecOwnerTip, @NonNull ViewPager vpBriraTec) {
    this.rootView = rootView;
    this.btnBriraTecCreate = btnBriraTecCreate;
    this.cardBriraTecOwner = cardBriraTecOwner;
    this.clBriraTecOwner = clBriraTecOwner;
    this.flowBriraTecOwner = flowBriraTecOwner;
    this.ivBriraTecIcon = ivBriraTecIcon;
    this.ivBriraTecOwner = ivBriraTecOwner;
    this.tlBriraTec = tlBriraTec;
    this.tvBriraTecLabel = tvBriraTecLabel;
    this.tvBriraTecOwner = tvBriraTecOwner;
    this.tvBriraTecOwnerTip = tvBriraTecOwnerTip;
    this.vpBriraTec = vpBriraTec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBriraTecBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBriraTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. It also
    // makes LayoutInflater return the root itself, which bind needs.
    View root = inflater.inflate(R.layout.frag_community_apk, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBriraTecBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of the labeled block skips the constructor call and jumps to the error path,
    // with id still holding the last id tried.
    missingId: {
      id = R.id.btnBriraTecCreate;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // return type is assigned to the declared class, so a view of another class under this id
      // fails with ClassCastException.
      MaterialCardView btnBriraTecCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnBriraTecCreate == null) {
        break missingId;
      }

      id = R.id.cardBriraTecOwner;
      MaterialCardView cardBriraTecOwner = ViewBindings.findChildViewById(rootView, id);
      if (cardBriraTecOwner == null) {
        break missingId;
      }

      id = R.id.clBriraTecOwner;
      BLConstraintLayout clBriraTecOwner = ViewBindings.findChildViewById(rootView, id);
      if (clBriraTecOwner == null) {
        break missingId;
      }

      id = R.id.flowBriraTecOwner;
      Flow flowBriraTecOwner = ViewBindings.findChildViewById(rootView, id);
      if (flowBriraTecOwner == null) {
        break missingId;
      }

      id = R.id.ivBriraTecIcon;
      ShapeableImageView ivBriraTecIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBriraTecIcon == null) {
        break missingId;
      }

      id = R.id.ivBriraTecOwner;
      ShapeableImageView ivBriraTecOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivBriraTecOwner == null) {
        break missingId;
      }

      id = R.id.tlBriraTec;
      DslTabLayout tlBriraTec = ViewBindings.findChildViewById(rootView, id);
      if (tlBriraTec == null) {
        break missingId;
      }

      id = R.id.tvBriraTecLabel;
      TextView tvBriraTecLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBriraTecLabel == null) {
        break missingId;
      }

      id = R.id.tvBriraTecOwner;
      TextView tvBriraTecOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvBriraTecOwner == null) {
        break missingId;
      }

      id = R.id.tvBriraTecOwnerTip;
      TextView tvBriraTecOwnerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBriraTecOwnerTip == null) {
        break missingId;
      }

      // Last of eleven lookups; reaching the constructor means every earlier check passed.
      id = R.id.vpBriraTec;
      ViewPager vpBriraTec = ViewBindings.findChildViewById(rootView, id);
      if (vpBriraTec == null) {
        break missingId;
      }

      return new FragBriraTecBinding((ConstraintLayout) rootView, btnBriraTecCreate,
          cardBriraTecOwner, clBriraTecOwner, flowBriraTecOwner, ivBriraTecIcon,
          ivBriraTecOwner, tlBriraTec, tvBriraTecLabel, tvBriraTecOwner,
          tvBriraTecOwnerTip, vpBriraTec);
    }
    // Worked example: if the first six views exist but tlBriraTec does not, the break leaves id
    // equal to R.id.tlBriraTec. The message then ends with its resource name in the form
    // package:id/tlBriraTec, and later views such as vpBriraTec are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
