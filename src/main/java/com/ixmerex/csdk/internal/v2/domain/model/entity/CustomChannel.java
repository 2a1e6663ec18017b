/*
 * Mutable description of a custom channel, holding its ID, a title, and an icon URL. Values can be
 * set through the constructor or the setters.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

public class CustomChannel {

    private String channelId;
    private String title;
    private String iconUrl;

    public CustomChannel() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The arguments run channelId, title, iconUrl. None of them is checked for null or emptiness.
     */
    public CustomChannel(String channelId, String title, String iconUrl) {
        this.channelId = channelId;
        this.title = title;
        this.iconUrl = iconUrl;
    }
}
