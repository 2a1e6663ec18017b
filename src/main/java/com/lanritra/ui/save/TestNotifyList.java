/*
 * A plain ArrayList of Notify objects, adding no members.
 */
package com.lanritra.ui.save;

import com.lanritra.ui.Notify;

import java.util.ArrayList;

public class TestNotifyList extends ArrayList<Notify> {
}
