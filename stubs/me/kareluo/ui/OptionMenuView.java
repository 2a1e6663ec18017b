package me.kareluo.ui;

/*
 * Stand-in for kareluo's UI library (me.kareluo.ui popup option menus, not served): a popup list
 * of a menu resource's items under the view it is shown at; a tap tells the listener the item's
 * position and closes it.
 */
public class OptionMenuView {
    public interface OnOptionMenuClickListener {
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }
}
