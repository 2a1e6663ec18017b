/*
 * Declares the chained setters used to configure a RecordProgressModel, each returning the builder
 * so calls can be chained. downloadGroupInfo and uploadGroupInfo each pick one payload kind and
 * replace the other. showStatus and one payload must be set before the model is added to a
 * controller.
 */
package game.hero.ui.element.traditional.page.manage.record.rv;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import item2.DownloadGroupInfo;
import app.install.InstallState;
import upload.model.UloadGroupInfo;

public interface RecordProgressModelBuilder {
    RecordProgressModelBuilder id(@Nullable CharSequence key);

    RecordProgressModelBuilder clickListener(OnModelClickListener<RecordProgressModel, RvItemManageRecordProgress> listener);

    RecordProgressModelBuilder checked(boolean checked);

    RecordProgressModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    RecordProgressModelBuilder uploadGroupInfo(UloadGroupInfo uploadGroupInfo);

    RecordProgressModelBuilder unbindListener(OnModelUnboundListener<RecordProgressModel, RvItemManageRecordProgress> listener);

    RecordProgressModelBuilder downloadGroupInfo(DownloadGroupInfo downloadGroupInfo);

    RecordProgressModelBuilder showStatus(InstallState showStatus);

    RecordProgressModelBuilder bindListener(OnModelBoundListener<RecordProgressModel, RvItemManageRecordProgress> listener);

    RecordProgressModelBuilder editMode(boolean editMode);
}
