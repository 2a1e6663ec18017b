/*
 * Holds typed references to the views of the dialog_user_manage layout, so callers never look them
 * up by id themselves. Either inflate overload builds the view tree and hands its root to bind,
 * which looks up 23 child ids under that root in a fixed order and passes them, with the root, to
 * the private constructor. bind also accepts a tree inflated elsewhere, provided its root is a
 * ConstraintLayout that contains every id. A missing id makes bind throw instead of returning a
 * binding with gaps, and every field is final, so a binding always reflects the single tree it was
 * built from.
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

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogUserManageBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five BLTextView handles sharing the ChatDay prefix, numbered 1 to 5; bind looks them up in
   * that order, so an absent Day1 is reported before any later one.
   */
  @NonNull
  public final BLTextView btnDialogUserManageChatDay1;

  @NonNull
  public final BLTextView btnDialogUserManageChatDay2;

  @NonNull
  public final BLTextView btnDialogUserManageChatDay3;

  @NonNull
  public final BLTextView btnDialogUserManageChatDay4;

  @NonNull
  public final BLTextView btnDialogUserManageChatDay5;

  /**
   * The only BLImageView here; the generic lookup casts on assignment, so if the layout puts
   * another view class under this id, bind fails with a ClassCastException rather than a
   * missing-id message.
   */
  @NonNull
  public final BLImageView btnDialogUserManageClose;

  @NonNull
  public final BLTextView btnDialogUserManageCommit;

  /**
   * Five BLTextView handles with the SquareDay prefix, filled by bind after the Close and Commit
   * lookups.
   */
  @NonNull
  public final BLTextView btnDialogUserManageSquareDay1;

  @NonNull
  public final BLTextView btnDialogUserManageSquareDay2;

  @NonNull
  public final BLTextView btnDialogUserManageSquareDay3;

  @NonNull
  public final BLTextView btnDialogUserManageSquareDay4;

  @NonNull
  public final BLTextView btnDialogUserManageSquareDay5;

  /**
   * Five BLTextView handles with the UploadDay prefix, the last group of buttons bind looks up.
   */
  @NonNull
  public final BLTextView btnDialogUserManageUploadDay1;

  @NonNull
  public final BLTextView btnDialogUserManageUploadDay2;

  @NonNull
  public final BLTextView btnDialogUserManageUploadDay3;

  @NonNull
  public final BLTextView btnDialogUserManageUploadDay4;

  @NonNull
  public final BLTextView btnDialogUserManageUploadDay5;

  /**
   * Three ConstraintLayout Flow helpers; a Flow positions the views it references, so changing
   * those references in the layout rearranges views without touching this class.
   */
  @NonNull
  public final Flow flowDialogUserManageChat;

  @NonNull
  public final Flow flowDialogUserManageSquare;

  @NonNull
  public final Flow flowDialogUserManageUpload;

  /**
   * Plain TextView rather than BLTextView, matching the class declared for these ids in the
   * layout.
   */
  @NonNull
  public final TextView tvDialogUserManageChat;

  @NonNull
  public final TextView tvDialogUserManageSquare;

  @NonNull
  public final TextView tvDialogUserManageUpload;

  /**
   * Takes the root plus one argument per field in declaration order, and bind passes them by
   * position; swapping two parameters of the same type, such as two BLTextViews, would still
   * compile but hand each field the wrong view.
   */
  private DialogUserManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnDialogUserManageChatDay1, @NonNull BLTextView btnDialogUserManageChatDay2,
      @NonNull BLTextView btnDialogUserManageChatDay3, @NonNull BLTextView btnDialogUserManageChatDay4,
      @NonNull BLTextView btnDialogUserManageChatDay5, @NonNull BLImageView btnDialogUserManageClose,
      @NonNull BLTextView btnDialogUserManageCommit, @NonNull BLTextView btnDialogUserManageSquareDay1,
      @NonNull BLTextView btnDialogUserManageSquareDay2, @NonNull BLTextView btnDialogUserManageSquareDay3,
      @NonNull BLTextView btnDialogUserManageSquareDay4, @NonNull BLTextView btnDialogUserManageSquareDay5,
      @NonNull BLTextView btnDialogUserManageUploadDay1, @NonNull BLTextView btnDialogUserManageUploadDay2,
      @NonNull BLTextView btnDialogUserManageUploadDay3, @NonNull BLTextView btnDialogUserManageUploadDay4,
      @NonNull BLTextView btnDialogUserManageUploadDay5, @NonNull Flow flowDialogUserManageChat,
      @NonNull Flow flowDialogUserManageSquare, @NonNull Flow flowDialogUserManageUpload,
      @NonNull TextView tvDialogUserManageChat, @NonNull TextView tvDialogUserManageSquare,
      @NonNull TextView tvDialogUserManageUpload) {
    this.rootView = rootView;
    this.btnDialogUserManageChatDay1 = btnDialogUserManageChatDay1;
    this.btnDialogUserManageChatDay2 = btnDialogUserManageChatDay2;
    this.btnDialogUserManageChatDay3 = btnDialogUserManageChatDay3;
    this.btnDialogUserManageChatDay4 = btnDialogUserManageChatDay4;
    this.btnDialogUserManageChatDay5 = btnDialogUserManageChatDay5;
    this.btnDialogUserManageClose = btnDialogUserManageClose;
    this.btnDialogUserManageCommit = btnDialogUserManageCommit;
    this.btnDialogUserManageSquareDay1 = btnDialogUserManageSquareDay1;
    this.btnDialogUserManageSquareDay2 = btnDialogUserManageSquareDay2;
    this.btnDialogUserManageSquareDay3 = btnDialogUserManageSquareDay3;
    this.btnDialogUserManageSquareDay4 = btnDialogUserManageSquareDay4;
    this.btnDialogUserManageSquareDay5 = btnDialogUserManageSquareDay5;
    this.btnDialogUserManageUploadDay1 = btnDialogUserManageUploadDay1;
    this.btnDialogUserManageUploadDay2 = btnDialogUserManageUploadDay2;
    this.btnDialogUserManageUploadDay3 = btnDialogUserManageUploadDay3;
    this.btnDialogUserManageUploadDay4 = btnDialogUserManageUploadDay4;
    this.btnDialogUserManageUploadDay5 = btnDialogUserManageUploadDay5;
    this.flowDialogUserManageChat = flowDialogUserManageChat;
    this.flowDialogUserManageSquare = flowDialogUserManageSquare;
    this.flowDialogUserManageUpload = flowDialogUserManageUpload;
    this.tvDialogUserManageChat = tvDialogUserManageChat;
    this.tvDialogUserManageSquare = tvDialogUserManageSquare;
    this.tvDialogUserManageUpload = tvDialogUserManageUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root's layout_ attributes,
    // so the returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps root pointing at the inflated
    // layout; with true, LayoutInflater would return parent instead, and bind would search and
    // cast the wrong view. Parent is still passed so the root's layout params are generated for
    // it.
    View root = inflater.inflate(R.layout.dialog_user_manage, parent, false);
    // When attachToParent is true, parent must be non-null; addView appends the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing id throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogUserManageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Worked case: if the layout lacks btnDialogUserManageChatDay3, the Day1 and Day2 lookups
      // succeed, id still holds the Day3 id when the break happens, and the message names it.
      // Later views are never searched, so only the first absent id is reported even when several
      // are gone.
      id = R.id.btnDialogUserManageChatDay1;
      BLTextView btnDialogUserManageChatDay1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageChatDay1 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageChatDay2;
      BLTextView btnDialogUserManageChatDay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageChatDay2 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageChatDay3;
      BLTextView btnDialogUserManageChatDay3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageChatDay3 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageChatDay4;
      BLTextView btnDialogUserManageChatDay4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageChatDay4 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageChatDay5;
      BLTextView btnDialogUserManageChatDay5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageChatDay5 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageClose;
      BLImageView btnDialogUserManageClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageClose == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageCommit;
      BLTextView btnDialogUserManageCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageCommit == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageSquareDay1;
      BLTextView btnDialogUserManageSquareDay1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageSquareDay1 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageSquareDay2;
      BLTextView btnDialogUserManageSquareDay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageSquareDay2 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageSquareDay3;
      BLTextView btnDialogUserManageSquareDay3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageSquareDay3 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageSquareDay4;
      BLTextView btnDialogUserManageSquareDay4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageSquareDay4 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageSquareDay5;
      BLTextView btnDialogUserManageSquareDay5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageSquareDay5 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageUploadDay1;
      BLTextView btnDialogUserManageUploadDay1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageUploadDay1 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageUploadDay2;
      BLTextView btnDialogUserManageUploadDay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageUploadDay2 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageUploadDay3;
      BLTextView btnDialogUserManageUploadDay3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageUploadDay3 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageUploadDay4;
      BLTextView btnDialogUserManageUploadDay4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageUploadDay4 == null) {
        break missingId;
      }

      id = R.id.btnDialogUserManageUploadDay5;
      BLTextView btnDialogUserManageUploadDay5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogUserManageUploadDay5 == null) {
        break missingId;
      }

      id = R.id.flowDialogUserManageChat;
      Flow flowDialogUserManageChat = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogUserManageChat == null) {
        break missingId;
      }

      id = R.id.flowDialogUserManageSquare;
      Flow flowDialogUserManageSquare = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogUserManageSquare == null) {
        break missingId;
      }

      id = R.id.flowDialogUserManageUpload;
      Flow flowDialogUserManageUpload = ViewBindings.findChildViewById(rootView, id);
      if (flowDialogUserManageUpload == null) {
        break missingId;
      }

      id = R.id.tvDialogUserManageChat;
      TextView tvDialogUserManageChat = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUserManageChat == null) {
        break missingId;
      }

      id = R.id.tvDialogUserManageSquare;
      TextView tvDialogUserManageSquare = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUserManageSquare == null) {
        break missingId;
      }

      id = R.id.tvDialogUserManageUpload;
      TextView tvDialogUserManageUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogUserManageUpload == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the cast still throws
      // ClassCastException if the root is another class, even with every child found.
      return new DialogUserManageBinding((ConstraintLayout) rootView, btnDialogUserManageChatDay1,
          btnDialogUserManageChatDay2, btnDialogUserManageChatDay3, btnDialogUserManageChatDay4,
          btnDialogUserManageChatDay5, btnDialogUserManageClose, btnDialogUserManageCommit,
          btnDialogUserManageSquareDay1, btnDialogUserManageSquareDay2, btnDialogUserManageSquareDay3,
          btnDialogUserManageSquareDay4, btnDialogUserManageSquareDay5, btnDialogUserManageUploadDay1,
          btnDialogUserManageUploadDay2, btnDialogUserManageUploadDay3, btnDialogUserManageUploadDay4,
          btnDialogUserManageUploadDay5, flowDialogUserManageChat, flowDialogUserManageSquare,
          flowDialogUserManageUpload, tvDialogUserManageChat, tvDialogUserManageSquare,
          tvDialogUserManageUpload);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the view
    // by name rather than by number; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block, and both inflate overloads
    // let it propagate unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
