/*
 * Binds fragment_manage_record_list: an EpoxyRecyclerView, an edit bar LinearLayout and two
 * TextViews under a LinearLayout root. Both inflate overloads end in bind. bind looks up the four
 * children in a fixed order inside a labeled block, so either every field is set or an exception
 * names the first missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import game.hero.ui.element.traditional.R;

public final class FragmentManageRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvManageRecordList;

  @NonNull
  public final LinearLayout layoutManageRecordListEdit;

  @NonNull
  public final TextView btnManageRecordListAll;

  @NonNull
  public final TextView btnManageRecordListDelete;

  private FragmentManageRecordListBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView rvManageRecordList, @NonNull LinearLayout layoutManageRecordListEdit, @NonNull TextView btnManageRecordListAll, @NonNull TextView btnManageRecordListDelete) {
    this.rootView = rootView;
    this.rvManageRecordList = rvManageRecordList;
    this.layoutManageRecordListEdit = layoutManageRecordListEdit;
    this.btnManageRecordListAll = btnManageRecordListAll;
    this.btnManageRecordListDelete = btnManageRecordListDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The addView below runs only for a true
    // attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageRecordListBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup. After a break, it names exactly the view that was
    // not found.
    int id;
    missingId: {
      // The list is looked up first, then the edit bar, then its two buttons. When several ids are
      // absent, only the earliest one in this order is reported.
      id = R.id.rvManageRecordList;
      EpoxyRecyclerView rvManageRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvManageRecordList == null) {
        break missingId;
      }

      // The edit bar and its buttons are fetched as separate fields, each searched from rootView
      // rather than from the bar.
      id = R.id.layoutManageRecordListEdit;
      LinearLayout layoutManageRecordListEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageRecordListEdit == null) {
        break missingId;
      }

      id = R.id.btnManageRecordListAll;
      TextView btnManageRecordListAll = ViewBindings.findChildViewById(rootView, id);
      if (btnManageRecordListAll == null) {
        break missingId;
      }

      id = R.id.btnManageRecordListDelete;
      TextView btnManageRecordListDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnManageRecordListDelete == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentManageRecordListBinding((LinearLayout) rootView, rvManageRecordList, layoutManageRecordListEdit, btnManageRecordListAll, btnManageRecordListDelete);
    }
    // For example, if only btnManageRecordListDelete is absent, the first three lookups pass, id
    // ends as R.id.btnManageRecordListDelete, and the NullPointerException message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
