package com.ixmerex.apksure.bean;

/** One entry of the game detail's option sheet (share, copy link, report, settings): its title, icon and action code. */
public class GameOption {
    public String title;
    private int icon;
    private int action;

    public void setTitle(String title) { this.title = title; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
}
