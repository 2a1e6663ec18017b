/*
 * Callback that reports a boolean outcome and two string lists, given in the order fail, then
 * success.
 */
package callback;

import androidx.annotation.NonNull;

import java.util.List;

public interface ResultListener {
    void onResult(boolean res, @NonNull List<String> fail, @NonNull List<String> success);
}
