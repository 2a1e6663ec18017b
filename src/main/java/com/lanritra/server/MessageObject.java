/*
 * Read-only view of a message's text, content type and operation code.
 */
package com.lanritra.server;

public interface MessageObject {
	Object getMessageText();
	String getContentType();
	Integer getMessageOperation();
}
