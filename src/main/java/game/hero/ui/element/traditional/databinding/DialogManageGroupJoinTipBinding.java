/*
 * Binds the dialog_manage_group_join_tip layout to typed fields: title and message texts, agree,
 * refuse and back text buttons, a text view named as a button, and three divider views. inflate
 * builds the tree and calls bind, which resolves all nine children in a fixed order before
 * constructing the binding. The first absent child aborts the whole bind with a
 * NullPointerException naming its id. The instance keeps exactly the views found, set once in the
 * constructor.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogManageGroupJoinTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnDialogManageGroupJoinAgree;

  @NonNull
  public final BLTextView btnDialogManageGroupJoinBack;

  /**
   * Typed as a plain TextView, unlike the other buttons, so the view under this id needs only to
   * be a TextView.
   */
  @NonNull
  public final TextView btnDialogManageGroupJoinEarn;

  @NonNull
  public final BLTextView btnDialogManageGroupJoinRefuse;

  /**
   * The three dividers are bound as plain View, so any view type under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerDialogManageGroupJoinEarn1;

  @NonNull
  public final View dividerDialogManageGroupJoinEarn2;

  @NonNull
  public final View dividerDialogManageGroupJoinEarn3;

  @NonNull
  public final TextView tvDialogManageGroupJoinMsg;

  @NonNull
  public final TextView tvDialogManageGroupJoinTitle;

  private DialogManageGroupJoinTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnDialogManageGroupJoinAgree,
      @NonNull BLTextView btnDialogManageGroupJoinBack,
      @NonNull TextView btnDialogManageGroupJoinEarn,
      @NonNull BLTextView btnDialogManageGroupJoinRefuse, @NonNull View dividerDialogManageGroupJoinEarn1,
      @NonNull View dividerDialogManageGroupJoinEarn2, @NonNull View dividerDialogManageGroupJoinEarn3,
      @NonNull TextView tvDialogManageGroupJoinMsg,
      @NonNull TextView tvDialogManageGroupJoinTitle) {
    this.rootView = rootView;
    this.btnDialogManageGroupJoinAgree = btnDialogManageGroupJoinAgree;
    this.btnDialogManageGroupJoinBack = btnDialogManageGroupJoinBack;
    this.btnDialogManageGroupJoinEarn = btnDialogManageGroupJoinEarn;
    this.btnDialogManageGroupJoinRefuse = btnDialogManageGroupJoinRefuse;
    this.dividerDialogManageGroupJoinEarn1 = dividerDialogManageGroupJoinEarn1;
    this.dividerDialogManageGroupJoinEarn2 = dividerDialogManageGroupJoinEarn2;
    this.dividerDialogManageGroupJoinEarn3 = dividerDialogManageGroupJoinEarn3;
    this.tvDialogManageGroupJoinMsg = tvDialogManageGroupJoinMsg;
    this.tvDialogManageGroupJoinTitle = tvDialogManageGroupJoinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageGroupJoinTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageGroupJoinTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens through the addView
    // below, which fails when the flag is true but the parent is null.
    View root = inflater.inflate(R.layout.dialog_manage_group_join_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageGroupJoinTipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The nine lookups short-circuit on the first null. A layout missing both the back button and
    // a divider reports only the back button, since it is searched first.
    missingId: {
      id = R.id.btnDialogManageGroupJoinAgree;
      // The generic lookup's result is cast at this assignment. A view of another type under this
      // id therefore throws ClassCastException rather than breaking to the missing-id path.
      BLTextView btnDialogManageGroupJoinAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageGroupJoinAgree == null) {
        break missingId;
      }

      id = R.id.btnDialogManageGroupJoinBack;
      BLTextView btnDialogManageGroupJoinBack = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageGroupJoinBack == null) {
        break missingId;
      }

      id = R.id.btnDialogManageGroupJoinEarn;
      TextView btnDialogManageGroupJoinEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageGroupJoinEarn == null) {
        break missingId;
      }

      id = R.id.btnDialogManageGroupJoinRefuse;
      BLTextView btnDialogManageGroupJoinRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogManageGroupJoinRefuse == null) {
        break missingId;
      }

      id = R.id.dividerDialogManageGroupJoinEarn1;
      View dividerDialogManageGroupJoinEarn1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDialogManageGroupJoinEarn1 == null) {
        break missingId;
      }

      id = R.id.dividerDialogManageGroupJoinEarn2;
      View dividerDialogManageGroupJoinEarn2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDialogManageGroupJoinEarn2 == null) {
        break missingId;
      }

      id = R.id.dividerDialogManageGroupJoinEarn3;
      View dividerDialogManageGroupJoinEarn3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDialogManageGroupJoinEarn3 == null) {
        break missingId;
      }

      id = R.id.tvDialogManageGroupJoinMsg;
      TextView tvDialogManageGroupJoinMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogManageGroupJoinMsg == null) {
        break missingId;
      }

      id = R.id.tvDialogManageGroupJoinTitle;
      TextView tvDialogManageGroupJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogManageGroupJoinTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. The three dividers share a type, so
      // swapping two of them would compile and bind the wrong views.
      return new DialogManageGroupJoinTipBinding((ConstraintLayout) rootView,
          btnDialogManageGroupJoinAgree, btnDialogManageGroupJoinBack,
          btnDialogManageGroupJoinEarn, btnDialogManageGroupJoinRefuse,
          dividerDialogManageGroupJoinEarn1, dividerDialogManageGroupJoinEarn2,
          dividerDialogManageGroupJoinEarn3, tvDialogManageGroupJoinMsg, tvDialogManageGroupJoinTitle);
    }
    // Only reached by a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
