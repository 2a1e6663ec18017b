/*
 * Hosts collection editing by adding a view-less data-provider fragment and an argument-less
 * UserCreateCollectionFragment to the detail layout on first creation. It reads nothing from the
 * launching intent. Callbacks find both fragments by tag. Removal shows a short snackbar without
 * an undo action, and pinning opens a dialog whose dismissal refreshes the row.
 */
package com.ixmerex.apksure.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.fragments.BackHandlerHelper;
import com.ixmerex.apksure.ui.fragments.UserCreateCollectionFragment;
import com.ixmerex.apksure.ui.view.fragment.CollectionDataProviderFragment;
import com.ixmerex.apksure.ui.view.fragment.ItemPinnedMessageDialogFragment;
import com.google.android.material.snackbar.Snackbar;

//动态修改
public class UserEditCollectionActivity extends AppCompatActivity implements ItemPinnedMessageDialogFragment.EventListener {
    /**
     * Tag through which getDataProvider finds the provider fragment added in onCreate.
     */
    private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";

    public static final String FRAGMENT_LIST_VIEW = "list view";
    public static final String FRAGMENT_APP_CHOOSE = "choose view";
    private static final String FRAGMENT_TAG_ITEM_PINNED_DIALOG = "item pinned dialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_stack);
        // Only on a fresh start; after recreation both fragments are restored under their tags and
        // must not be added twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new CollectionDataProviderFragment(), FRAGMENT_TAG_DATA_PROVIDER)
                    .commit();

            // Receives no arguments bundle, unlike the create screens.
            final UserCreateCollectionFragment listFragment = new UserCreateCollectionFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, listFragment, FRAGMENT_LIST_VIEW)
                    .commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Falls through to the default back handling only when the helper reports that nothing
        // handled the press.
        if (!BackHandlerHelper .handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    public void onItemRemoved(int position) {
        // No action is attached, so a removal cannot be undone from this message.
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.container), "已删除", Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    public void onItemPinned(int position) {
        // Shown by a transaction; its dismissal returns the same position through
        // onNotifyItemPinnedDialogDismissed.
        final DialogFragment pinnedDialog = ItemPinnedMessageDialogFragment.newInstance(position);

        getSupportFragmentManager().beginTransaction()
                .add(pinnedDialog, FRAGMENT_TAG_ITEM_PINNED_DIALOG)
                .commit();

    }

    public void onItemClicked(int position) {
        final Fragment listFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIST_VIEW);

    }

    /**
     * The list is notified only when undoLastRemoval yields a non-negative restored position.
     */
    private void onItemUndoActionClicked() {
        // Pop the last item back to the data set
        int position = getDataProvider().undoLastRemoval();
        if (position >= 0) {
            final Fragment listFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIST_VIEW);
            ((UserCreateCollectionFragment) listFragment).notifyItemInserted(position);
        }
    }

    @Override
    public void onNotifyItemPinnedDialogDismissed(int position, boolean result) {
        final Fragment listFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIST_VIEW);
        ((UserCreateCollectionFragment) listFragment).notifyItemChanged(position);
    }

    /**
     * Depends on the provider fragment being registered under FRAGMENT_TAG_DATA_PROVIDER.
     */
    public AbstractDataProvider getDataProvider() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DATA_PROVIDER);
        return ((CollectionDataProviderFragment) fragment).getDataProvider();
    }
}
