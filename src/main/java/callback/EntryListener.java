/*
 * Callback that delivers a list of strings together with a PageState value.
 */
package callback;

import androidx.annotation.NonNull;

import java.util.List;

import ui.contract.PageState;

public interface EntryListener {
    void onEntries(@NonNull PageState state,  @NonNull List<String> list);
}
