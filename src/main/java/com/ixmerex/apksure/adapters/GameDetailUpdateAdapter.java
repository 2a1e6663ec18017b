/*
 * Lists a game's version history: a version label, a release date built from a seconds timestamp,
 * and HTML release notes, with the newest tag shown on the first row. setData appends to the items
 * already held, or adopts the given list when none are held, which suits loading one page after
 * another. Like the category adapter, the constructor registers with Aria until the lifecycle's
 * ON_DESTROY and starts StatService. It also loads the update list from ApkSurePreferences once.
 * Card focus and click events go to an optional listener with the version item at the holder's
 * position.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.Version;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.utils.ApkSurePreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GameDetailUpdateAdapter extends RecyclerView.Adapter<GameDetailUpdateAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so that the first setData takes the branch that adopts the caller's list.
     */
    private List<Version.VersionItem> mApps = new ArrayList<>();
    private OnItemInteractionListener mListener;

    ApkSurePreferences preferences;
    List<String> updatingList;

    LifecycleOwner mLifecycleOwner;

    /**
     * The lifecycle owner must be non-null. The observer's unRegister targets the same adapter
     * instance that register used.
     */
    public GameDetailUpdateAdapter(Context context, LifecycleOwner lifecycleOwner) {
        Aria.download(this).register();
        this.context = context;
        this.mLifecycleOwner = lifecycleOwner;
        mLifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Aria.download(this).unRegister();
            }
        });
        StatService.start(context);
        preferences = new ApkSurePreferences(context);
        // updatingList is read once here and is not refreshed when preferences change later.
        updatingList = preferences.getUpdateApk(null, null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.item_detail_update, parent, false);
        return new ViewHolder(v);
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Version.VersionItem data = mApps.get(position);
        bindData(holder, data);
        // The tag is only ever made visible, never hidden. This relies on holders not moving
        // between positions, which the per-position view types returned by getItemViewType
        // provide.
        if (position == 0) {
            holder.mAppTagNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats dates as year-month-day in the device's default locale and time zone.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public void bindData(ViewHolder holder, Version.VersionItem data) {
        holder.mAppReleaseVersion.setText(String.format("%s ", data.version));
        // updated_at is in seconds and is multiplied by 1000L to get milliseconds. For example,
        // 86400 becomes 86400000 ms, one day after the epoch, formatted in local time. A value of
        // 0 means no date and shows an empty string.
        final String formattedDate = (0L == data.updated_at) ? "" : mInstallOrUpdateDateSdf.format(new Date(data.updated_at * 1000L));
        holder.mAppReleaseDate.setText(formattedDate);
        // release_note is parsed as HTML, so tags such as line breaks and bold show up as styled
        // text, not as markup.
        holder.mAppNote.setText(Html.fromHtml(data.release_note));

    }

    /**
     * Pages are appended, not replaced. With 10 items held, passing 5 more gives 15. The first
     * call, made while empty, stores the caller's list itself, so later appends grow that same
     * list object. Either path ends in a full refresh.
     */
    public void setData(List<Version.VersionItem> versionItemList) {
        if(this.mApps != null && this.mApps.size() != 0)
            this.mApps.addAll(versionItemList);
        else
            this.mApps =  versionItemList;
        notifyDataSetChanged();
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the version item's own hashCode, so the id depends on how VersionItem defines
        // equality and hashing.
        return mApps.get(position).hashCode();
    }

    public boolean replace(DownloadApp data, int position) {
        return false;
    }

    public boolean replace(GameDownloadTask taskEntity, int position) {
        return false;
    }

    /**
     * Empties the current list in place, which after the first setData is the list the caller
     * passed.
     */
    public void clear() {
        mApps.clear();
        notifyDataSetChanged();
    }

    final protected String getText(final Context context, final int resId, final Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }

    public interface OnItemInteractionListener {
        public void onDownloadButtonClicked(Version.VersionItem data, ImageView downBtn);

        public void onDownloadItemClicked(Version.VersionItem data, View v);

        public void onItemFocusChanged(boolean hasFocused, int position, Version.VersionItem data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mAppReleaseDate;
        private TextView mAppTagNew;
        private TextView mAppReleaseVersion;
        private TextView mAppNote;
        private CardView mCardContainer;

        private ViewHolder(View v) {
            super(v);
            mAppReleaseDate = (TextView) v.findViewById(R.id.tv_date_release);
            mAppReleaseDate = (TextView) v.findViewById(R.id.tv_app_release_date);
            mAppReleaseVersion = v.findViewById(R.id.tv_app_version);
            mAppNote = v.findViewById(R.id.tv_note_release);
            mAppTagNew = v.findViewById(R.id.tag_newest);
            mCardContainer = v.findViewById(R.id.iv_card_container);

            // Skips events for holders without an adapter position, so mApps is never indexed with
            // -1.
            mCardContainer.setOnFocusChangeListener((view, hasFocus) -> {
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (mListener != null) {
                    mListener.onItemFocusChanged(hasFocus, position, mApps.get(position));
                }
            });
            mCardContainer.setOnClickListener((view) -> {
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (mListener != null) {
                    mListener.onDownloadItemClicked(mApps.get(position), view);
                }
            });
        }

    }
}
