package com.ixmerex.csdk.internal.v2.domain.model.entity;

/**
 * What a user may do, from the UserControlChanged event: message and talk switches.
 */
public class UserControlStatus {
    private int message;
    private int talk;

    public UserControlStatus() {
    }

    public UserControlStatus(int message, int talk) {
        this.message = message;
        this.talk = talk;
    }

    public int getMessage() {
        return message;
    }

    public int getTalk() {
        return talk;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setTalk(int talk) {
        this.talk = talk;
    }
}
