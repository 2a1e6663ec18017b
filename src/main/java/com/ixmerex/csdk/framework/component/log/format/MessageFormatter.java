/*
 * Substitutes arguments into a message pattern by finding each "{}" in turn, appending the text
 * before it and then the argument's string form. Whatever follows the last replaced placeholder is
 * appended at the end. The result is wrapped in a small holder that carries only the finished
 * message.
 */
package com.ixmerex.csdk.framework.component.log.format;

/**
 * Fills "{}" placeholders from left to right, as SLF4J does. Placeholders without an argument
 * stay as they are, and extra arguments are ignored.
 */
public final class MessageFormatter {

    private static final String DELIM = "{}";

    private MessageFormatter() {
    }

    public static FormattingTuple arrayFormat(String pattern, Object[] args) {
        // A null pattern comes back as a null message, and an empty or null argument array leaves
        // the pattern untouched.
        if (pattern == null || args == null || args.length == 0) {
            return new FormattingTuple(pattern);
        }
        StringBuilder sb = new StringBuilder(pattern.length() + 32);
        int from = 0;
        int i = 0;
        while (i < args.length) {
            int at = pattern.indexOf(DELIM, from);
            if (at < 0) {
                break;
            }
            // Example: "a {} b {}" with args [1] gives "a 1 b {}"; with args [1, 2, 3] it gives "a
            // 1 b 2" and the 3 is dropped.
            sb.append(pattern, from, at).append(args[i] == null ? "null" : String.valueOf(args[i]));
            from = at + DELIM.length();
            i++;
        }
        sb.append(pattern, from, pattern.length());
        return new FormattingTuple(sb.toString());
    }

    public static final class FormattingTuple {
        private final String message;

        FormattingTuple(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
