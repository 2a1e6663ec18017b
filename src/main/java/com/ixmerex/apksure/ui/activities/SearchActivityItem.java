package com.ixmerex.apksure.ui.activities;

/** One row of the search screen: an icon, a kind and the text searched for. */
public class SearchActivityItem {
    private final int imageResource;
    private final String text1;
    private final String text2;

    public SearchActivityItem(int imageResource, String text1, String text2) {
        this.imageResource = imageResource;
        this.text1 = text1;
        this.text2 = text2;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }
}
