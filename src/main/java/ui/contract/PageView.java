/*
 * Contract a page implements to expose its presenter and state, prompt for permissions, refresh
 * and finish.
 */
package ui.contract;

import java.util.List;

public interface PageView {
    PermissionDialogScope getPresenter();

    PageState getState();

    void showPermissionPrompt(List<String> permissions);

    void refresh();

    void finish();
}
