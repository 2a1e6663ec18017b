/*
 * Gives typed access to a dialog's close button, tab layout and ViewPager2, found once by bind
 * from an inflated root. The tab layout and pager are exposed side by side for the caller. The
 * binding itself wires nothing between them and attaches no adapter or listener.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds dialog_create_album_select, the views it names, found by bind. */
public final class DialogCreateAlbumSelectBinding implements ViewBinding {
  private final View rootView;

  public final TextView btnDialogCreateAlbumSelectClose;
  public final com.angcyo.tablayout.DslTabLayout tlDialogCreateAlbumSelect;
  public final androidx.viewpager2.widget.ViewPager2 vp2DialogCreateAlbumSelect;

  private DialogCreateAlbumSelectBinding(@NonNull View rootView, @NonNull TextView btnDialogCreateAlbumSelectClose, @NonNull com.angcyo.tablayout.DslTabLayout tlDialogCreateAlbumSelect, @NonNull androidx.viewpager2.widget.ViewPager2 vp2DialogCreateAlbumSelect) {
    this.rootView = rootView;
    this.btnDialogCreateAlbumSelectClose = btnDialogCreateAlbumSelectClose;
    this.tlDialogCreateAlbumSelect = tlDialogCreateAlbumSelect;
    this.vp2DialogCreateAlbumSelect = vp2DialogCreateAlbumSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAlbumSelectBinding bind(@NonNull View rootView) {
    // Each findViewById searches the root and its descendants. A cast fails with
    // ClassCastException if the view under that id is of another class.
    return new DialogCreateAlbumSelectBinding(rootView,
        (TextView) rootView.findViewById(R.id.btnDialogCreateAlbumSelectClose),
        (com.angcyo.tablayout.DslTabLayout) rootView.findViewById(R.id.tlDialogCreateAlbumSelect),
        (androidx.viewpager2.widget.ViewPager2) rootView.findViewById(R.id.vp2DialogCreateAlbumSelect));
  }
}
