/*
 * Builds a SQL selection clause with ? placeholders together with its argument list; sql() and
 * androidClauseArgs() have the shape of Android's selection and selectionArgs. Each call appends
 * one clause joined to earlier ones by AND or OR, with no joiner before the first. It adds its
 * argument in the same order, so placeholders and arguments stay aligned. Calls with an empty key
 * or a null value are ignored, and nested conditions are added in parentheses along with their
 * arguments.
 */
package com.lanritra.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Condition {

    private final StringBuffer mBuffer = new StringBuffer();

    private final List<String> mArgs = new ArrayList<>();

    public final Condition or(String key, Object value) {
        return or(key, value, null);
    }

    /**
     * Mixing and and or on one Condition relies on SQL precedence, where AND binds tighter than
     * OR; nest a Condition to group differently.
     */
    public final Condition or(String key, Object value, String operation) {
        append("OR", key, value, operation);
        return this;
    }

    public final Condition and(String key, Object value) {
        return and(key, value, null);
    }

    public final Condition and(String key, Object value, String operation) {
        append("AND", key, value, operation);
        return this;
    }

    public final Condition large(String key, Object value) {
        if (key != null && key.length() > 0 && value != null) {
            append("AND", key + " > ?", value);
        }
        return this;
    }

    public final Condition less(String key, Object value) {
        if (key != null && key.length() > 0 && value != null) {
            append("AND", key + " < ?", value);
        }
        return this;
    }

    public final Condition largeEqual(String key, Object value) {
        if (key != null && key.length() > 0 && value != null) {
            append("AND", key + " >= ?", value);
        }
        return this;
    }

    public final Condition notLike(String key, Object value) {
        if (key != null && key.length() > 0 && value != null) {
            append("AND", key + " not like ?", value);
        }
        return this;
    }

    public final Condition like(String key, Object value) {
        if (key != null && key.length() > 0 && value != null) {
            append("AND", key + " like ?", value);
        }
        return this;
    }

    public final Condition notNull(String key) {
        if (key != null && key.length() > 0) {
            append("AND", key + " is not null ");
        }
        return this;
    }

    public final Condition and(Condition condition) {
        appendCondition("AND", condition);
        return this;
    }

    public final Condition or(Condition condition) {
        appendCondition("OR", condition);
        return this;
    }

    /**
     * An empty condition's sql() is only blank space, so it is skipped along with its arguments;
     * otherwise its parenthesized text and its arguments are appended together.
     */
    private boolean appendCondition(String logic, Condition condition) {
        if (condition == null) {
            return false;
        }
        final String sql = condition.sql();
        final String[] args = condition.androidClauseArgs();
        if (sql.trim().length() > 0 && append(logic, sql)) {
            if (args != null) {
                mArgs.addAll(Arrays.asList(args));
            }
            return true;
        }
        return false;
    }

    private boolean append(String logic, String clause, Object arg) {
        if (append(logic, clause)) {
            // Arguments are kept as text via String.valueOf, so numbers are bound as strings.
            mArgs.add(String.valueOf(arg));
            return true;
        }
        return false;
    }

    /**
     * The operation applies only to Number values; any other value is compared with "=". For
     * example, and("age", 18, ">") then or("name", "bob") gives " ( age > ? OR name= ? ) " with
     * arguments "18" and "bob".
     */
    private boolean append(String logic, String key, Object value, String operation) {
        if (logic != null & logic.length() > 0 & key != null && key.length() > 0 && value != null) {

            final String op = operation != null ? operation : "=";
            return append(logic,
                    value instanceof Number ? key + " " + op + " ?" :
                            key + "= ?", value);
        }
        return false;
    }

    private boolean append(String logic, Object value) {

        if (logic != null && value != null) {
            final String current = mBuffer.toString();
            if (current != null && current.trim().length() > 0) {
                mBuffer.append(" " + logic + " ");
            }

            mBuffer.append(value);
            return true;
        } else {
            return false;
        }
    }

    public final String sql() {
        final String value = mBuffer.toString();
        return value != null && value.trim().length() > 0 ? (" ( " + value + " ) ") : " ";
    }

    @Override
    public final String toString() {
        return sql();
    }

    /**
     * Null rather than an empty array when no argument was added, as for a condition built only
     * from notNull.
     */
    public final String[] androidClauseArgs() {
        return mArgs.isEmpty() ? null : mArgs.toArray(new String[0]);
    }
}
