package com.sayantan.advancedspinner;

import java.util.List;

/** Stand-in for AdvancedSpinner's multi-choice listener (the library is not served). */
public interface MultiSpinnerListener {
    void onItemsSelected(List<String> selectedNames, boolean[] selected);
}
