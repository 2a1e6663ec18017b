/*
 * Completion callback that hands back a Response with its note and title.
 */
package com.lanritra.api;

public interface OnResponse extends OnSendFinish<Response> {
}
