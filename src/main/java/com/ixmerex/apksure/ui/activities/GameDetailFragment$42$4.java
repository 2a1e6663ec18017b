package com.ixmerex.apksure.ui.activities;

import android.view.View;

import com.ixmerex.apksure.utils.PermissionsUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

/**
 * Settings-dialog button handler that opens this app's system settings page, then dismisses the
 * dialog.
 */
class GameDetailFragment$42$4
implements OnDialogButtonClickListener<MessageDialog> {
    final GameDetailFragment$42 clickListener;

    GameDetailFragment$42$4(GameDetailFragment$42 gameDetailFragment$42) {
        this.clickListener = gameDetailFragment$42;
    }

    @Override
    public boolean onClick(MessageDialog messageDialog, View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        PermissionsUtils.startAppSettingActivity(this.clickListener.fragment.requireActivity());
        messageDialog.dismiss();
        return true;
    }
}
