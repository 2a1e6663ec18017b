/*
 * Callback that receives a list of strings along with a PermissionDialogScope value.
 */
package callback;

import androidx.annotation.NonNull;

import java.util.List;

import ui.contract.PermissionDialogScope;

public interface DataListener {
    void onData(@NonNull PermissionDialogScope type, @NonNull List<String> data);
}
