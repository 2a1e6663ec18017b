/*
 * Shows a filterable list of packages for an admin screen, where each row has a label, an icon,
 * category tags, a date-and-size line and a delete button. onBindViewHolder hands each item from
 * mAppsFilterd to ViewHolder.handleProgress, which fills the row and wires the delete button to a
 * confirmation dialog. Confirming calls the adminDel service, and a zero reply code removes the
 * item from both mApps and the shown list. getFilter replaces mAppsFilterd with a name match over
 * mApps. The two lists start as one object and become one object again after an empty query.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.FileSize;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdminPackageDelAdapter extends RecyclerView.Adapter<AdminPackageDelAdapter.ViewHolder> implements Filterable {

    Apk apkTmp;

    protected final String getText(Context ctx, int resId, Object... args) {
        return ctx != null ? ctx.getString(resId, args) : null;
    }

    private LayoutInflater mInflater;

    Context context;
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /**
     * Rows currently shown. Every position-based lookup (binding, ids, click and focus callbacks)
     * reads this list, not mApps.
     */
    private List<DownloadApp> mAppsFilterd;
    /**
     * The full list exactly as the caller passed it in, so removals made here also change the
     * caller's list.
     */
    List<DownloadApp> mApps;
    private long mTaskId = -1;

    LifecycleOwner lifecycleOwner;

    /**
     * Both list fields start out pointing at appsList, so until a filter runs the shown list and
     * the full list are the same object.
     */
    public AdminPackageDelAdapter(final Context ctx, List<DownloadApp> appsList, LifecycleOwner lifecycleOwner ) {
        context = ctx;
        mApps = appsList;
        mAppsFilterd = appsList;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the tag views built in handleProgress. It is set here because RecyclerView
        // creates a holder before it binds one.
        mInflater = LayoutInflater.from(context);

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_admin_delete, parent, false));
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DownloadApp app = mAppsFilterd.get(position);
        bindData(holder, app);
    }

    protected void bindData(ViewHolder holder, DownloadApp app) {
        holder.handleProgress(app);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the pending icon load so that a late image cannot land in a holder reused for
        // another row.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as empty.
        return mAppsFilterd == null ? 0 : mAppsFilterd.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the hash of the package name, so two packages whose names share a hash
        // get the same id.
        return mAppsFilterd.get(position).packageMeta().packageName.hashCode();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private MaterialButton adminAppDeleteButton;
        private TextView mAppName;
        private TextView mAppVersion;
        private TagFlowLayout mAppCategory;
        private ImageView mAppIcon;
        private View mSelectionOverlay;
        private ImageView mDownloadStatus;

        private ViewHolder(View view) {
            super(view);
            adminAppDeleteButton = view.findViewById(R.id.admin_app_btn_delete);

            mAppName = view.findViewById(R.id.tv_app_name);
            mAppVersion = view.findViewById(R.id.tv_app_version);
            mAppCategory = view.findViewById(R.id.id_flowlayout);
            mAppIcon = view.findViewById(R.id.iv_app_icon);


            // Focus changes are forwarded with the current adapter position. NO_POSITION means the
            // row was removed or is not laid out yet, and indexing the list with it would fail.
            view.findViewById(R.id.container_backup_package).setOnFocusChangeListener((view1, b) -> {

                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemFocusChanged(b, position, mAppsFilterd.get(position));
                }
            });
            // Taps on the row container go to the listener's download callback, guarded the same
            // way as focus changes.
            view.findViewById(R.id.container_backup_package).setOnClickListener(view12 -> {
                Debug.D("container_backup_package on clicked");
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDownloadButtonClicked(mAppsFilterd.get(position));
                }
            });

        }

        public void handleProgress(DownloadApp app) {
            if (app == null)
                return;

            final PackageMeta packageMeta = app.packageMeta();

            mAppName.setText(packageMeta.label);

            // A type of -1 shows only the size. The switch below overwrites this text for types 1
            // to 4 and leaves it as it is for any other type.
            if (-1 == packageMeta.type) {
                mAppVersion.setText(FileSize.format(packageMeta.size));
            }
            switch (packageMeta.getType()) {
                case 1: {
                    // Times are stored in seconds and multiplied by 1000 for Date, so 60 becomes
                    // 60000 ms. A time of 0 gives an empty date, so the text starts straight with
                    // the fixed label.
                    mAppVersion.setText(String.format(
                            "%s%s | %s",
                            0L != packageMeta.installTime ?
                                    mInstallOrUpdateDateSdf.format(new Date(packageMeta.installTime
                                            * 1000L)) : "",
                            "新上线",
                            FileSize.format(packageMeta.size)));
                    break;
                }
                case 2: {
                    mAppVersion.setText(String.format(
                            "%s %s | %s",
                            0L != packageMeta.updateTime ?
                                    mInstallOrUpdateDateSdf.format(new Date(packageMeta.updateTime
                                            * 1000L)) : "",
                            "更新",
                            FileSize.format(packageMeta.size)));
                    break;
                }
                case 3: {
                    mAppVersion.setText(String.format(
                            "%s %s | %s",
                            0L != packageMeta.createAt ?
                                    mInstallOrUpdateDateSdf.format(new Date(packageMeta.createAt
                                            * 1000L)) : "",
                            "收录",
                            FileSize.format(packageMeta.size)));
                    break;
                }
                case 4: {
                    // Shows the last download time as given, the download count and the size. A
                    // null last time becomes an empty string.
                    mAppVersion.setText(String.format(
                            "%s第%s次下载 | %s",
                            packageMeta.lastDownAt != null ? packageMeta.lastDownAt : "",
                            packageMeta.downCount,
                            FileSize.format(packageMeta.size)));
                    break;
                }
            }

            Glide.with(mAppIcon)
                    .load(packageMeta.iconUrl)
                    .apply(GlideUtil.getRoundRe(context, 4))
                    .into(mAppIcon);

            // Category names are copied into a string list that backs a new TagAdapter. Each tag
            // view is inflated with mInflater, which onCreateViewHolder has set.
            if (packageMeta.category != null) {
                List<String> cList = new ArrayList<>();
                for (int i = 0; i < packageMeta.category.size(); i++) {
                    cList.add(packageMeta.category.get(i).name);
                }
                mAppCategory.setAdapter(new TagAdapter<String>(cList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String data) {
                        TextView tag = (TextView) mInflater.inflate(R.layout.tag_item_download, mAppCategory, false);
                        tag.setText(data);
                        return tag;
                    }
                });
            }

            // The listener is set again on every bind, so it captures the app currently shown in
            // this row.
            adminAppDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Dialog dialog = new Dialog(context);
                    dialog.create()
                            .message(R.string.banGameNotify)
                            .left(R.string.cancel)
                            .right(R.string.yes)
                            .show((dlgView, position, which, id, code, extra) -> {
                                dialog.dismiss();
                                // Only the right-hand button sends the delete. The left one just
                                // closes the dialog, which was already dismissed above.
                                switch (which) {
                                    case R.id.dialogLayout_leftTV:
                                             break;
                                    case R.id.dialogLayout_rightTV:
                                        // The delete result is observed against lifecycleOwner, so
                                        // its delivery follows that owner's lifecycle rather than
                                        // this row's.
                                        ApiService.create("https://api.store.example/", ApkService.class).adminDel(app.packageMeta().id).observe(lifecycleOwner, new Observer<Reply>() {
                                            @Override
                                            public void onChanged(Reply reply) {
                                                // Code 0 counts as success. With no filter active
                                                // the two lists are one object, so the second remove
                                                // is skipped. With a filter active the item is
                                                // removed from both lists before the full refresh.
                                                if(reply.getCode() == 0) {
                                                    int position = mApps.indexOf(app);
                                                    mApps.remove(app);
                                                    if (mAppsFilterd != mApps) {
                                                        mAppsFilterd.remove(app);
                                                    }
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });
                                }
                                return true;
                            });

                }
            });

        }

        void recycle() {
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }


    // This is the search result list (searchable)
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the main thread. An empty query returns mApps itself. Any other query
                // keeps apps whose name contains it, case-sensitively: "ma" keeps "game" but not
                // "Map".
                String charString = charSequence.toString();
                List<DownloadApp> result;

                if (charString.isEmpty()) {
                    result = mApps;
                } else {
                    List<DownloadApp> filteredList = new ArrayList<>();

                    for (DownloadApp droidApp : mApps) {
                        if (droidApp.packageMeta().name.contains(charString)) {
                            filteredList.add(droidApp);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, swaps in the result list as a whole and redraws every
                // row.
                mAppsFilterd = (ArrayList<DownloadApp>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemInteractionListener {
        void onDownloadButtonClicked(DownloadApp app);

        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp app);

    }

    private OnItemInteractionListener mListener;

    /**
     * Clears mApps, which is also the shown list unless a filtered result has replaced it.
     */
    public void removeAllItem() {

        if (mApps != null) {
            mApps.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }
}
