/*
 * Binds a list item layout that contains an ImageView, an EpoxyRecyclerView and a TextView.
 * inflate adds the layout to a parent and passes that parent to bind. bind resolves the three
 * views by id and either builds the binding or throws, naming the first absent view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class RvItemHomeConversationFindContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivHomeConversationFindMore;

  @NonNull
  public final EpoxyRecyclerView rvHomeConversationFind;

  @NonNull
  public final TextView tvHomeConversationFind;

  private RvItemHomeConversationFindContainerBinding(@NonNull View rootView,
      @NonNull ImageView ivHomeConversationFindMore,
      @NonNull EpoxyRecyclerView rvHomeConversationFind, @NonNull TextView tvHomeConversationFind) {
    this.rootView = rootView;
    this.ivHomeConversationFindMore = ivHomeConversationFindMore;
    this.rvHomeConversationFind = rvHomeConversationFind;
    this.tvHomeConversationFind = tvHomeConversationFind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationFindContainerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so it can be reported.
    int id;
    // A break from this labelled block jumps past the return to the error code below, carrying the
    // id that was last assigned.
    missingId: {
      id = R.id.ivHomeConversationFindMore;
      ImageView ivHomeConversationFindMore = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeConversationFindMore == null) {
        break missingId;
      }

      id = R.id.rvHomeConversationFind;
      // The result is cast to EpoxyRecyclerView when it is assigned, so a view of another class
      // placed under this id throws ClassCastException instead of the missing-view error.
      EpoxyRecyclerView rvHomeConversationFind = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeConversationFind == null) {
        break missingId;
      }

      id = R.id.tvHomeConversationFind;
      TextView tvHomeConversationFind = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeConversationFind == null) {
        break missingId;
      }

      return new RvItemHomeConversationFindContainerBinding(rootView, ivHomeConversationFindMore,
          rvHomeConversationFind, tvHomeConversationFind);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, the name
    // ends in id/rvHomeConversationFind when the list is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemHomeConversationFindContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null here, this call attaches the inflated views to parent. The View
    // the call returns is ignored, and parent is bound instead.
    inflater.inflate(R.layout.rv_item_home_conversation_find_container, parent);
    return RvItemHomeConversationFindContainerBinding.bind(parent);
  }
}
