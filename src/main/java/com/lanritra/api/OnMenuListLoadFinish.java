/*
 * Completion callback that receives the list of Menu items once loading ends.
 */
package com.lanritra.api;

import java.util.List;

public interface OnMenuListLoadFinish extends OnSendFinish<List<Menu>> {
}
