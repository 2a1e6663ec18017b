package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK that AnalyzeInitializer starts (a vendor SDK no registry serves).
 * init keeps the report address and channel, start records the app's start (its package, a
 * running count of starts kept in the app's preferences, the time) in the queue the SDK would
 * report. It sends nothing: the address the app names is a placeholder.
 */
public final class Analytics {

    private static String sServerUrl;
    private static String sChannel;
    private static final List<String> sEvents = new ArrayList<>();

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static synchronized void init(Context context, String serverUrl, String channel) {
        if (context == null || serverUrl == null || serverUrl.isEmpty()) {
            throw new IllegalArgumentException("context and server url are required");
        }
        sServerUrl = serverUrl;
        sChannel = channel;
    }

    /**
     * Records one start; before init it records nothing and returns false.
     */
    public static synchronized boolean start(Context context) {
        if (sServerUrl == null || context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        int starts = sp.getInt("starts", 0) + 1;
        sp.edit().putInt("starts", starts).apply();
        sEvents.add("app_start package=" + context.getPackageName() + " channel=" + sChannel
                + " starts=" + starts + " time=" + System.currentTimeMillis());
        return true;
    }

    /** The instance the app's repositories report their events through. */
    public static Analytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Queues one event with its parameters. */
    public void track(String event, EventParams params) {
        synchronized (Analytics.class) {
            sEvents.add(event + " " + params);
        }
    }

    public static synchronized boolean isInitialized() {
        return sServerUrl != null;
    }

    public static synchronized List<String> getQueuedEvents() {
        return new ArrayList<>(sEvents);
    }
}
