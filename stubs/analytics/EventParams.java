package analytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's event parameters (a vendor SDK no registry serves): a JSON
 * object of the values an event carries.
 */
public class EventParams extends JSONObject {

    public EventParams() {
    }

    /** A copy of the values of another parameter set. */
    public EventParams(JSONObject from) {
        try {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String key = it.next();
                put(key, from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public EventParams setUrl(String url) {
        return set("url", url);
    }

    public EventParams setErrorMessage(String message) {
        return set("error_message", message);
    }

    private EventParams set(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
