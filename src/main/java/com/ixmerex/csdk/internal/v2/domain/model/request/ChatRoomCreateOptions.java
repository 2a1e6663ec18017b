package com.ixmerex.csdk.internal.v2.domain.model.request;

/**
 * Title and icon a chat room gets when joining creates it; null ones are not sent.
 */
public class ChatRoomCreateOptions {
    private String title;
    private String iconUrl;

    public ChatRoomCreateOptions() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
