package app.permission;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

import callback.DataListener;
import callback.EntryListener;
import callback.ResultListener;
import ui.contract.PageState;
import ui.contract.PermissionDialogScope;

/**
 * A runtime permission request for one activity or fragment, carried out by PermissionX.
 */
public class PermissionRequest {
    private final PermissionMediator mediator;
    private PermissionBuilder builder;

    PermissionRequest(@NonNull Fragment fragment) {
        mediator = PermissionX.init(fragment);
    }

    PermissionRequest(@NonNull FragmentActivity activity) {
        mediator = PermissionX.init(activity);
    }

    public PermissionRequest permissions(@NonNull List<String> permissions) {
        builder = mediator.permissions(permissions);
        return this;
    }

    /**
     * Called with the denied permissions when the user should be told why they are needed.
     */
    public PermissionRequest onExplainRequestReason(@NonNull EntryListener listener) {
        builder.onExplainRequestReason((scope, deniedList) -> listener.onEntries(new PageState(scope), deniedList));
        return this;
    }

    /**
     * Called with the permissions denied for good, which only the system settings can grant.
     */
    public PermissionRequest onForwardToSettings(@NonNull DataListener listener) {
        builder.onForwardToSettings((scope, deniedList) -> listener.onData(new PermissionDialogScope(scope), deniedList));
        return this;
    }

    /**
     * The listener gets whether all were granted, then the denied list, then the granted list.
     */
    public void request(@NonNull ResultListener listener) {
        builder.request((allGranted, grantedList, deniedList) -> listener.onResult(allGranted, deniedList, grantedList));
    }
}
