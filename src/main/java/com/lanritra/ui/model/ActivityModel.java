/*
 * Declares the one accessor by which a model exposes its observable content layout id.
 */
package com.lanritra.ui.model;

import androidx.databinding.ObservableField;

public interface ActivityModel {

    /**
     * 返回Activity model的Content视图Id值
     *
     * R.layout.**
     */
    ObservableField<Integer> getContentLayoutId();
}
