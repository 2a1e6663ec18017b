/*
 * Callback told which menu was selected and the fragment it came from.
 */
package com.lanritra.ui.model;

import com.lanritra.api.Menu;

public interface HomeContentModel {
    public void onMenuSelect(final Menu menu, final Object fromFragment);
}
