/*
 * Plain holder for a title, a payload string and an array of users. Public fields are exposed
 * directly alongside the setters and getters.
 */
package com.lanritra.api;

import com.lanritra.api.user.User;

public class AtModel {
    public String title;
    public String payload;
    public User[] distUsers;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through
     * getDistUsers.
     */
    public void setDistUsers(User[] distUsers) {
        this.distUsers = distUsers;
    }

    public String getTitle() {
        return title;
    }

    public String getPayload() {
        return payload;
    }

    public User[] getDistUsers() {
        return distUsers;
    }
}
