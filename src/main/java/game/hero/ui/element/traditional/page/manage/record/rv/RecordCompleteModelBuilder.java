/*
 * Chainable setters for a RecordCompleteModel: ids, flags, item info, install status, click
 * callbacks and bound or unbound listeners; the model rejects null for item info and status.
 */
package game.hero.ui.element.traditional.page.manage.record.rv;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import item2.DownloadGroupInfo;

import app.install.InstallState;

import upload.model.UloadGroupInfo;

public interface RecordCompleteModelBuilder {
    RecordCompleteModelBuilder setId(@Nullable CharSequence charSequence);

    RecordCompleteModelBuilder setIds(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr);

    RecordCompleteModelBuilder setChecked(boolean checked);

    RecordCompleteModelBuilder setEditMode(boolean editMode);

    /**
     * This and setUploadInfo are alternatives: on the model, each one clears the other's value and
     * flag.
     */
    RecordCompleteModelBuilder setDownloadInfo(DownloadGroupInfo downloadGroupInfo);

    RecordCompleteModelBuilder setUploadInfo(UloadGroupInfo uloadGroupInfo);

    /**
     * Required before the model's addTo succeeds.
     */
    RecordCompleteModelBuilder setShowStatus(InstallState apkBtnStatus);

    /**
     * Receives the model and its view; the model wraps it as a plain View click listener.
     */
    RecordCompleteModelBuilder setBtnClickListener(OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener);

    RecordCompleteModelBuilder setClickListener(OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener);

    RecordCompleteModelBuilder setBoundListener(OnModelBoundListener<RecordCompleteModel, RvItemManageRecordComplete> listener);

    RecordCompleteModelBuilder setUnboundListener(OnModelUnboundListener<RecordCompleteModel, RvItemManageRecordComplete> listener);
}
