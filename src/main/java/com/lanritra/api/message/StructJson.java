/*
 * Shared contract for Struct and StructArray: matching by type and rendering to display text.
 */
package com.lanritra.api.message;

import com.lanritra.api.ui.OnStructClickListener;

public interface StructJson {
    public boolean isAnyType(String... typeArray);

    public CharSequence toStruct(OnStructClickListener callback);
}
