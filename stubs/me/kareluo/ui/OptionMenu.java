package me.kareluo.ui;

import android.view.MenuItem;

/*
 * Stand-in for kareluo's UI library (me.kareluo.ui popup option menus, not served): a popup list
 * of a menu resource's items under the view it is shown at; a tap tells the listener the item's
 * position and closes it.
 */
public class OptionMenu {
    private final int id;
    private final CharSequence title;

    public OptionMenu(MenuItem item) {
        this.id = item.getItemId();
        this.title = item.getTitle();
    }

    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }
}
