/*
 * Routes messages to android.util.Log under one fixed tag: log writes at debug level, info at info
 * level and error at error level, and the overloads that take a throwable also log its stack
 * trace.
 */
package logging;

/**
 * Log calls of the legacy IM SDK's data classes (com.lanritra.api), over android.util.Log.
 */
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private static final String TAG = "csdk";

    private Logger() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // message.
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg, Throwable e) {
        android.util.Log.d(TAG, String.valueOf(msg), e);
    }

    public static void info(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable e) {
        android.util.Log.e(TAG, String.valueOf(msg), e);
    }
}
