/*
 * Hosts the comment-creation screen as two fragments: a container-less data-provider fragment
 * tagged data provider, and a list fragment tagged list view that receives game_id. Both are added
 * only on first creation; after recreation the fragment manager restores them, and every later
 * lookup goes through these tags. Removing an item offers an undo that restores it in the data
 * provider and tells the list fragment where it reappeared. Pinning opens a dialog whose dismissal
 * refreshes that row, and back presses go to the fragments first.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.fragments.BackHandlerHelper;
import com.ixmerex.apksure.ui.fragments.SquareCreateCommentSuperTopicFragment;
import com.ixmerex.apksure.ui.fragments.UserCreateCollectionFragment;
import com.ixmerex.apksure.ui.view.fragment.CollectionDataProviderFragment;
import com.ixmerex.apksure.ui.view.fragment.ItemPinnedMessageDialogFragment;
import com.google.android.material.snackbar.Snackbar;

public class SquareCreateCommentActivity extends AppCompatActivity implements ItemPinnedMessageDialogFragment.EventListener {
    private static final String FRAGMENT_TAG_DATA_PROVIDER = "data provider";
    private static final String FRAGMENT_TAG_ITEM_PINNED_DIALOG = "item pinned dialog";

    public static final String FRAGMENT_LIST_VIEW = "list view";

    public static final String FRAGMENT_APP_CHOOSE = "choose view";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes while the soft keyboard is shown instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_detail_stack);
        Intent intent = getIntent();
        // game_id is 0 when the intent lacks it.
        int gameId = intent.getIntExtra("game_id", 0);
        FragmentManager fm = getSupportFragmentManager();

        if (savedInstanceState == null) {
            // data provider
            CollectionDataProviderFragment dataProviderFragment = new CollectionDataProviderFragment();
            // Added without a container, so it has no view and is reachable only by its tag, as in
            // getDataProvider.
            fm.beginTransaction().add(dataProviderFragment, FRAGMENT_TAG_DATA_PROVIDER).commit();

            // list fragment
            SquareCreateCommentSuperTopicFragment listFragment = new SquareCreateCommentSuperTopicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("game_id", gameId);
            listFragment.setArguments(bundle);
            fm.beginTransaction()
                    .add(R.id.fragment_container, listFragment, FRAGMENT_LIST_VIEW)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // BACK key event should be processed by the fragments at first
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    public void onItemRemoved(int position) {
        // The undo action on this snackbar is the only path to onItemUndoActionClicked.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.container), "已删除", Snackbar.LENGTH_LONG);
        snackbar.setAction("取消", v -> onItemUndoActionClicked());
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        snackbar.show();
    }

    public void onItemPinned(int position) {
        FragmentManager fm = getSupportFragmentManager();
        // The dialog is added by tag and reports back through onNotifyItemPinnedDialogDismissed
        // with the same position.
        ItemPinnedMessageDialogFragment dialog = ItemPinnedMessageDialogFragment.newInstance(position);
        fm.beginTransaction()
                .add(dialog, FRAGMENT_TAG_ITEM_PINNED_DIALOG)
                .commit();
    }

    public void onItemClicked(int position) {
        getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIST_VIEW);
    }

    private void onItemUndoActionClicked() {
        // undoLastRemoval returns where the item was put back; a negative value skips the list
        // notification.
        int insertedPosition = getDataProvider().undoLastRemoval();

        if (insertedPosition >= 0) {
            UserCreateCollectionFragment listFragment = (UserCreateCollectionFragment)
                    getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIST_VIEW);

            listFragment.notifyItemInserted(insertedPosition);
        }
    }

    @Override
    public void onNotifyItemPinnedDialogDismissed(int position, boolean pinned) {
        // Refreshes the row at the given position whether or not it was pinned.
        UserCreateCollectionFragment listFragment = (UserCreateCollectionFragment)
                getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIST_VIEW);
        listFragment.notifyItemChanged(position);
    }

    /**
     * Looks up the data-provider fragment by tag on each call; it exists only after onCreate added
     * it or the fragment manager restored it.
     */
    public AbstractDataProvider getDataProvider() {
        CollectionDataProviderFragment dataProviderFragment = (CollectionDataProviderFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_DATA_PROVIDER);
        return dataProviderFragment.getDataProvider();
    }


}
