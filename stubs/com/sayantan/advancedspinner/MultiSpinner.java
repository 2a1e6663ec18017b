package com.sayantan.advancedspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AdvancedSpinner's MultiSpinner (the library is not served): shows spinnerText (or
 * the chosen names); a tap opens a multi-choice dialog whose OK tells the listeners.
 */
public class MultiSpinner extends AppCompatTextView {
    public String spinnerText = "";
    private List<String> mItems = new ArrayList<>();
    private boolean[] mSelected = new boolean[0];
    private final List<MultiSpinnerListener> mListeners = new ArrayList<>();

    public MultiSpinner(Context context) {
        this(context, null);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            boolean[] checked = mSelected.clone();
            new AlertDialog.Builder(getContext())
                    .setMultiChoiceItems(mItems.toArray(new String[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        mSelected = checked;
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mSelected[i]) {
                                names.add(mItems.get(i));
                            }
                        }
                        setText(String.join(", ", names));
                        for (MultiSpinnerListener listener : mListeners) {
                            listener.onItemsSelected(names, mSelected);
                        }
                    })
                    .show();
        });
    }

    public void setSpinnerList(List<String> items) {
        mItems = new ArrayList<>(items);
        mSelected = new boolean[mItems.size()];
        setText(spinnerText);
    }

    public void setSelected(boolean[] selected) {
        mSelected = selected.clone();
    }

    public void addOnItemsSelectedListener(MultiSpinnerListener listener) {
        mListeners.add(listener);
    }
}
