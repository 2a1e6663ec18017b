/*
 * A list of column names that joins its non-blank entries, trimmed, into one comma-separated
 * string.
 */
package com.lanritra.database;

import java.util.ArrayList;

public class Columns extends ArrayList<String> {

    public final String columns() {
        synchronized (this) {
            StringBuffer buffer = new StringBuffer(this.size() + 1);
            for (String col : this) {
                String colval = col == null ? null : col.trim();
                // Null and blank entries are skipped; e.g. [" a ", null, "", "b"] yields "a,b".
                if (colval != null && colval.length() > 0) {
                    if (buffer.length() > 0) {
                        colval = "," + colval;
                    }
                    buffer.append(colval);
                }
            }
            return buffer.toString();
        }
    }
}
