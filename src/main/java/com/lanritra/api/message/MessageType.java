/*
 * Integer codes that tag a message as single, group or system.
 */
package com.lanritra.api.message;

public interface MessageType {

    int MESSAGETYPE_SINGLE = 0;
    int MESSAGETYPE_GROUP = 1;
    int MESSAGETYPE_SYSTEM = 2;
}
