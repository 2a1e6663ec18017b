/*
 * Wraps the views of one inflated dialog layout: a close button and an Epoxy list under a
 * ConstraintLayout root. Callers either use one of the two inflate methods, both of which finish
 * in bind, or pass an already inflated view straight to bind. bind looks up each required child
 * and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLImageView;

import game.hero.ui.element.traditional.R;

/**
 * 分享弹窗
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView btnDialogShareClose;

  @NonNull
  public final EpoxyRecyclerView rvDialogShare;

  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView btnDialogShareClose, @NonNull EpoxyRecyclerView rvDialogShare) {
    this.rootView = rootView;
    this.btnDialogShareClose = btnDialogShareClose;
    this.rvDialogShare = rvDialogShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply the root's layout
    // params, and LayoutInflater returns the inflated root rather than parent. Attaching is then
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so after a break, id holds the view that was
    // absent. Lookups run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.btnDialogShareClose;
      BLImageView btnDialogShareClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogShareClose == null) {
        break missingId;
      }

      id = R.id.rvDialogShare;
      EpoxyRecyclerView rvDialogShare = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogShare == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogShareBinding((ConstraintLayout) rootView, btnDialogShareClose, rvDialogShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
