/*
 * Confirms that a row of the editor list was pinned, showing its one-based number. The position
 * travels in the arguments, so it survives a recreation of the dialog. The OK button and a cancel
 * both end in notifyDismissed, which reports the position and the answer to the hosting activity,
 * if it implements EventListener.
 */
package com.ixmerex.apksure.ui.view.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Asks whether a pinned (swiped right) row of the editor list is to stay pinned; the activity hears the answer. */
public class ItemPinnedMessageDialogFragment extends DialogFragment {
    private static final String KEY_ITEM_POSITION = "position";

    public interface EventListener {
        void onNotifyItemPinnedDialogDismissed(int itemPosition, boolean ok);
    }

    public static ItemPinnedMessageDialogFragment newInstance(int position) {
        ItemPinnedMessageDialogFragment fragment = new ItemPinnedMessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ITEM_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a position the default is Integer.MIN_VALUE; the message shows position + 1, so
        // position 0 reads as item 1.
        int position = requireArguments().getInt(KEY_ITEM_POSITION, Integer.MIN_VALUE);
        return new AlertDialog.Builder(requireActivity())
                .setMessage("已置顶第 " + (position + 1) + " 项")
                .setPositiveButton(android.R.string.ok, (d, w) -> notifyDismissed(true))
                .setCancelable(true)
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or a touch outside cancels, and that is reported as false, while the OK button
        // reports true.
        notifyDismissed(false);
    }

    private void notifyDismissed(boolean ok) {
        int position = requireArguments().getInt(KEY_ITEM_POSITION);
        // Only the hosting activity is told; a host that does not implement EventListener hears
        // nothing.
        if (getActivity() instanceof EventListener) ((EventListener) getActivity()).onNotifyItemPinnedDialogDismissed(position, ok);
    }
}
