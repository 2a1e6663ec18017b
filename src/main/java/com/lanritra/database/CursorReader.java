/*
 * Turns every row of a cursor into an object through the subclass's onRead, walking from first to
 * last or, with isLast, from last to first. Rows for which onRead returns null are skipped. A null
 * or empty cursor gives null rather than an empty list. The cursor is moved off its rows and is
 * not closed.
 */
package com.lanritra.database;

import android.database.Cursor;

import com.lanritra.core.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public abstract class CursorReader<T> extends CursorFetcher {


    public final List<T> read(Cursor cursor, boolean isLast) {
        if (cursor != null && (isLast ? cursor.moveToLast() : cursor.moveToFirst())) {
            final List<T> readList = new ArrayList<>(cursor.getCount() >= 0 ? cursor.getCount() : 1);
            do {
                final T reader = onRead(cursor);
                if (reader == null) {
                    Debug.W("Cursor read NONE.");
                } else {
                    readList.add(reader);
                }
            } while (isLast ? cursor.moveToPrevious() : cursor.moveToNext());
            return readList;
        } else {
            return null;
        }
    }

    protected abstract T onRead(Cursor cursor);

}
