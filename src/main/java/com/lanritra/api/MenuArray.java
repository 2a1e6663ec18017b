/*
 * An ArrayList of Menu items, filled by copying a given collection.
 */
package com.lanritra.api;

import java.util.ArrayList;
import java.util.Collection;

public final class MenuArray extends ArrayList<Menu> {

    public MenuArray(Collection<Menu> sources) {
        super(sources);
    }
}
