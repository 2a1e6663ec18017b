package ui.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * The dialog for permissions denied for good (PermissionX's ForwardScope); confirming it opens
 * the app's system settings.
 */
public final class PermissionDialogScope {
    private final ForwardScope scope;

    public PermissionDialogScope(@NonNull ForwardScope scope) {
        this.scope = scope;
    }

    public void showForwardToSettingsDialog(@NonNull List<String> permissions, @NonNull String message,
                                            @NonNull String positiveText, @Nullable String negativeText) {
        scope.showForwardToSettingsDialog(permissions, message, positiveText, negativeText);
    }
}
