package com.hlab.fabrevealmenu.model;

/** Stand-in for FABRevealMenu's menu item (the library is not served): an id and a title. */
public class FABMenuItem {
    private final int id;
    private final CharSequence title;

    public FABMenuItem(int id, CharSequence title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public CharSequence getTitle() {
        return title;
    }
}
