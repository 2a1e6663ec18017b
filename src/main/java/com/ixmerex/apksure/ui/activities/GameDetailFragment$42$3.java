package com.ixmerex.apksure.ui.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixmerex.apksure.download.DownloadApp;

/**
 * Confirm-button handler for the install dialog. It starts the download through the fragment,
 * resets the progress button text, then closes the dialog.
 */
class GameDetailFragment$42$3
implements View.OnClickListener {
    final AlertDialog dialog;
    final DownloadApp downloadApp;
    final GameDetailFragment$42 clickListener;

    GameDetailFragment$42$3(GameDetailFragment$42 gameDetailFragment$42, DownloadApp downloadApp, AlertDialog alertDialog) {
        this.clickListener = gameDetailFragment$42;
        this.downloadApp = downloadApp;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.clickListener.fragment.download(this.downloadApp);
        // Both the finish text and the current text are set, so the button reads 0% in either
        // state.
        this.clickListener.fragment.downloadBtn.setFinishText("0%");
        this.clickListener.fragment.downloadBtn.setCurrentText("0%");
        this.dialog.dismiss();
    }
}
