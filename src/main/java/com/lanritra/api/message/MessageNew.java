/*
 * Pairs a public message list with a public boolean more flag, both mutable.
 */
package com.lanritra.api.message;

import java.util.List;

public class MessageNew {
    public boolean more;
    public List<Message> list;

    public MessageNew(boolean more, List<Message> list) {
        this.more = more;
        this.list = list;
    }
}
