package ui.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * The page's part in a permission request that needs explaining: shows the reason dialog
 * (PermissionX's ExplainScope); confirming it asks for the permissions again.
 */
public final class PageState {
    private final ExplainScope scope;

    public PageState(@NonNull ExplainScope scope) {
        this.scope = scope;
    }

    public void showRequestReasonDialog(@NonNull List<String> permissions, @NonNull String message,
                                        @NonNull String positiveText, @Nullable String negativeText) {
        scope.showRequestReasonDialog(permissions, message, positiveText, negativeText);
    }
}
