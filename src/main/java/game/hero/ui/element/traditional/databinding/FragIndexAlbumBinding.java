/*
 * Binds the frag_index_album layout to typed fields. Both inflate overloads end in bind, which
 * looks up the create card and then the holder view, stopping at the first one absent. Success
 * wraps the root, cast to LinearLayout, with both children; failure throws a NullPointerException
 * whose message carries the resource name of the missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Binding for frag_index_album: the create-album card above the album list.
 */
public final class FragIndexAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardIndexAlbumCreate;

  @NonNull
  public final View holderSrlCommon;

  private FragIndexAlbumBinding(@NonNull LinearLayout rootView, @NonNull CardView cardIndexAlbumCreate, @NonNull View holderSrlCommon) {
    this.rootView = rootView;
    this.cardIndexAlbumCreate = cardIndexAlbumCreate;
    this.holderSrlCommon = holderSrlCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIndexAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIndexAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_index_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIndexAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return while id still holds the id
    // just tried. For example, if the card is found but the holder is absent, id equals
    // R.id.holderSrlCommon and the message names that view.
    missingId: {
      id = R.id.cardIndexAlbumCreate;
      CardView cardIndexAlbumCreate = ViewBindings.findChildViewById(rootView, id);
      if (cardIndexAlbumCreate == null) {
        break missingId;
      }

      id = R.id.holderSrlCommon;
      View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
      if (holderSrlCommon == null) {
        break missingId;
      }

      return new FragIndexAlbumBinding((LinearLayout) rootView, cardIndexAlbumCreate, holderSrlCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
