/*
 * Gives typed, immutable access to the eight required child views of the fragment_chat_home
 * layout. inflate either inflates the layout and then calls bind, or bind wraps an existing root.
 * bind finds each child by ID in a fixed order and builds the object only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

/**
 * The private constructor means instances come only from bind, so every public field is non-null
 * once it is set.
 */
public final class FragmentChatHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnChatHomeImage;

  @NonNull
  public final BLTextView btnChatHomeSend;

  @NonNull
  public final ImageView btnChatHomeUpload;

  @NonNull
  public final ImageView btnCommonTopBarMore;

  @NonNull
  public final BLEditText etChatHome;

  @NonNull
  public final LinearLayout llChatHomeBottom;

  @NonNull
  public final EpoxyRecyclerView rvChatHome;

  @NonNull
  public final TextView tvChatHomeBanTip;

  /**
   * Parameters are positional and must keep the order used by bind's final call; swapping two
   * ImageView arguments would compile but mix up the fields.
   */
  private FragmentChatHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnChatHomeImage, @NonNull BLTextView btnChatHomeSend,
      @NonNull ImageView btnChatHomeUpload, @NonNull ImageView btnCommonTopBarMore,
      @NonNull BLEditText etChatHome, @NonNull LinearLayout llChatHomeBottom,
      @NonNull EpoxyRecyclerView rvChatHome, @NonNull TextView tvChatHomeBanTip) {
    this.rootView = rootView;
    this.btnChatHomeImage = btnChatHomeImage;
    this.btnChatHomeSend = btnChatHomeSend;
    this.btnChatHomeUpload = btnChatHomeUpload;
    this.btnCommonTopBarMore = btnCommonTopBarMore;
    this.etChatHome = etChatHome;
    this.llChatHomeBottom = llChatHomeBottom;
    this.rvChatHome = rvChatHome;
    this.tvChatHomeBanTip = tvChatHomeBanTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Assigning id before each lookup lets the code after the block report exactly which view
    // broke out; if both etChatHome and rvChatHome are missing, only etChatHome is named because
    // it is checked first.
    missingId: {
      id = R.id.btnChatHomeImage;
      ImageView btnChatHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (btnChatHomeImage == null) {
        break missingId;
      }

      id = R.id.btnChatHomeSend;
      BLTextView btnChatHomeSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatHomeSend == null) {
        break missingId;
      }

      id = R.id.btnChatHomeUpload;
      ImageView btnChatHomeUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnChatHomeUpload == null) {
        break missingId;
      }

      id = R.id.btnCommonTopBarMore;
      ImageView btnCommonTopBarMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonTopBarMore == null) {
        break missingId;
      }

      id = R.id.etChatHome;
      BLEditText etChatHome = ViewBindings.findChildViewById(rootView, id);
      if (etChatHome == null) {
        break missingId;
      }

      id = R.id.llChatHomeBottom;
      LinearLayout llChatHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (llChatHomeBottom == null) {
        break missingId;
      }

      id = R.id.rvChatHome;
      EpoxyRecyclerView rvChatHome = ViewBindings.findChildViewById(rootView, id);
      if (rvChatHome == null) {
        break missingId;
      }

      // Reaching the return below means all eight lookups succeeded.
      id = R.id.tvChatHomeBanTip;
      TextView tvChatHomeBanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChatHomeBanTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new FragmentChatHomeBinding((ConstraintLayout) rootView, btnChatHomeImage,
          btnChatHomeSend, btnChatHomeUpload, btnCommonTopBarMore, etChatHome, llChatHomeBottom,
          rvChatHome, tvChatHomeBanTip);
    }
    // getResourceName converts the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
