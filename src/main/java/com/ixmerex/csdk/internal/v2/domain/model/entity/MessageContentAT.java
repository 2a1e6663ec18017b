/*
 * Mention message body. It holds an AT value with a title and target users, alongside the text
 * inherited from MessageContent.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;
import com.ixmerex.csdk.utils.JSONUtils;

import java.util.List;

public class MessageContentAT extends MessageContent {

    /**
     * Serializable pair of a title and the list of users it is aimed at.
     */
    public static class AT implements java.io.Serializable {

        private String title;
        private List<MessageUser> distUsers;

        public AT() {
        }

        public List<MessageUser> getDistUsers() {
            return distUsers;
        }

        public String getTitle() {
            return title;
        }

        public void setDistUsers(List<MessageUser> distUsers) {
            this.distUsers = distUsers;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public AT(String title, List<MessageUser> distUsers) {
            this.title = title;
            this.distUsers = distUsers;
        }
    }

    private AT at;

    public MessageContentAT() {
        super(MsgType.AT);
    }

    public AT getAt() {
        return at;
    }

    public void setAt(AT at) {
        this.at = at;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Text is set to the JSON form of at during construction. Later setAt calls do not rewrite it.
     */
    public MessageContentAT(AT at) {
        super(MsgType.AT);
        this.setText(JSONUtils.toJSONString(at));
        this.at = at;
    }

    /**
     * Here the text is taken as given, and it is not checked against at.
     */
    public MessageContentAT(String text, AT at) {
        super(MsgType.AT, text);
        this.at = at;
    }

}
