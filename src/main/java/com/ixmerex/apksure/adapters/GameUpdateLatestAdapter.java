/*
 * Shows a list of DownloadApp entries as cards, each with the app name, a rounded icon, a row of
 * tags and a note saying which version the app was updated to, and when. Entries come in through
 * setData, and onBindViewHolder renders each one with bindData. The card container in each
 * ViewHolder passes focus changes and clicks, with the entry at its live adapter position, to the
 * listener set through setInteractionListener. mInflater, which the tag views need, is assigned in
 * onCreateViewHolder, so a holder must exist before any tags are inflated.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.appupdateversion.UpdateDialog;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameUpdateLatestAdapter extends RecyclerView.Adapter<GameUpdateLatestAdapter.ViewHolder> {

    /**
     * Reassigned in each onCreateViewHolder and used by the tag adapter that bindData installs.
     */
    private LayoutInflater mInflater;
    private TagFlowLayout mGameTag;

    public interface OnItemInteractionListener {
        /**
         * Callback for when an item has been selected.
         */
        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp app);

        /**
         * Callback for when an item has been clicked.
         */
        void onDownloadItemClicked(DownloadApp app, View view);

        /**
         * Callback for when the download button of an item is clicked.
         */
        void onDownloadButtonClicked(DownloadApp app, ImageView imageView);

    }

    private Context context;
    LifecycleOwner mLifecycleOwner;
    /**
     * Every lookup by position reads this list; setData can swap in the caller's list instance
     * itself.
     */
    private List<DownloadApp> mApps = new ArrayList<>();
    /**
     * Turns a millisecond time into a year.month.day string in the default locale.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf =
            new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private RecyclerView recyclerView;
    private UpdateDialog updateDialog;
    List<String> updatingList;
    ApkSurePreferences preferences;
    Apk apkTmp;

    private OnItemInteractionListener mListener;
    private long mTaskId = -1;
    Button btnGetcode;

    /**
     * Pairs Aria registration with unregistering on the owner's ON_DESTROY event; no observer is
     * attached if the owner is null. The constructor then starts StatService and reads the update
     * list from ApkSurePreferences.
     */
    public GameUpdateLatestAdapter(Context context, LifecycleOwner lifecycleOwner) {
        Aria.download(this).register();
        this.context = context;
        this.mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    Aria.download(this).unRegister();
                }
            });
        }
        StatService.start(context);
        preferences = new ApkSurePreferences(context);
        updatingList = preferences.getUpdateApk(null, null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // With change animations off, rebinding a changed item swaps its content in place instead
        // of cross-fading. The cast needs the list's animator to be a SimpleItemAnimator.
        itemAnimator.setSupportsChangeAnimations(false);
    }

    /**
     * 选择创建在recyclerview上的布局
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The tag inflater uses the adapter's context, while the card itself is inflated with the
        // parent's context.
        mInflater = LayoutInflater.from(context);
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_new, parent, false));
    }

    /**
     * 将recyclerview移动到指定位置.
     *
     * @param n 第n位
     */
    public void MoveToPosition(LinearLayoutManager mLayoutManager, RecyclerView mRecyclerView, int n) {

        int firstItem = mLayoutManager.findFirstVisibleItemPosition();

        int lastItem = mLayoutManager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }


    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //adapter.notifyItemRangeChanged时 onBindViewHolder方法时刷新对应范围内所有view时调用.
        bindData(holder, mApps.get(position));
    }

    public boolean replace(DownloadApp app, int index) {
        return false;
    }

    public boolean replace(GameDownloadTask task, int index) {
        return false;
    }

    /**
     * Binds name, update note, tags and icon from the entry's PackageMeta. A new TagAdapter
     * replaces whatever tags a reused card showed before.
     */
    public void bindData(ViewHolder holder, DownloadApp mDownloadApp) {

        PackageMeta pm = mDownloadApp.packageMeta();

        holder.mAppName.setText(mDownloadApp.packageMeta().name);
        String update_name = "";
        // updateTime is stored in seconds. If it is zero, the date part is empty and the note
        // starts directly with 更新到. Otherwise it is scaled by 1000 for the formatter.
        if (0 == pm.updateTime) {
            update_name = "";
        } else {
            update_name = mInstallOrUpdateDateSdf.format(pm.updateTime * 1000L);
        }
        // The note joins the date and versionName, and a null versionName is printed by
        // String.format as "null".
        holder.mAppNote.setText(String.format("%s更新到%s版本", update_name, pm.versionName));

        List<String> mTaglist = new ArrayList<>();
        if (pm.tag_list != null) {
            for (int i = 0; i < pm.tag_list.size(); i++) {

                // Removes CR, LF and tab characters from each tag, so "RPG\t" shows as "RPG". If
                // tag_list is null, no tags are shown.
                mTaglist.add(pm.tag_list.get(i).name.replaceAll("(\\r|\\n|\\t)", ""));
            }
        }
        holder.mAppCategory.setAdapter(new TagAdapter<String>(mTaglist) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mTag = (TextView) mInflater.inflate(R.layout.tag_item_main, holder.mAppCategory, false);
                mTag.setText(s);
                return mTag;
            }


        });

        // The rounded icon request is bound to the ImageView, so recycle can clear it by that
        // view.
        Glide.with(holder.mAppIcon).load(pm.iconUrl).apply(GlideUtil.getRoundRe(context, 4)).into(holder.mAppIcon);

    }

    /**
     * If the list already has items, the new ones are appended. Otherwise the given list becomes
     * the backing list, and null is allowed because getItemCount checks for it.
     * notifyDataSetChanged then rebinds all rows.
     */
    public void setData(List<DownloadApp> apps) {
        if (mApps != null && mApps.size() != 0) {
            mApps.addAll(apps);
        } else {
            mApps = apps;
        }

        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the package name's hashCode rather than the index.
        return mApps.get(position).packageMeta().packageName.hashCode();
    }

    public void clear() {
        mApps.clear();
        notifyDataSetChanged();
    }

    protected final String getText(Context a, int i, Object... args) {
        // A null Context yields null; otherwise it returns the resource string formatted with
        // args.
        return a != null ? a.getString(i, args) : null;
    }

    @Override
    public int getItemViewType(int position) {

        // Giving each position its own view type means holders are never shared between positions.
        return position;

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mAppName;
        private TextView mAppReleaseDate;
        private TagFlowLayout mAppCategory;
        private ImageView mAppIcon;
        private TextView mAppNote;
        private ImageView mAppBanner;
        private LinearLayout mCardContainer;

        private ViewHolder(View v) {
            super(v);
            mAppName = v.findViewById(R.id.tv_app_name);
            mAppReleaseDate = v.findViewById(R.id.tv_date_release);
            mAppCategory = v.findViewById(R.id.id_flowlayout);
            mAppIcon = v.findViewById(R.id.iv_app_icon);
            mAppNote = v.findViewById(R.id.tv_app_version);
            mAppBanner = v.findViewById(R.id.pop_app_banner);
            mCardContainer = v.findViewById(R.id.iv_card_container);
            mGameTag = v.findViewById(R.id.tv_game_tag);

            //添加焦点改变监听
            mCardContainer.setOnFocusChangeListener((v1, hasFocus) -> {
                // Focus events for a holder with no adapter position, such as one being removed,
                // are ignored before indexing mApps.
                int position = getAdapterPosition();
                if (RecyclerView.NO_POSITION == position) return;
                if (null != mListener) {
                    mListener.onItemFocusChanged(hasFocus, position, mApps.get(position));
                }
            });

            //添加点击监听
            mCardContainer.setOnClickListener(v1 -> {

                // The current adapter position is read at click time, not captured at bind time,
                // so the entry passed on matches the list after any inserts or removals.
                int position = getAdapterPosition();

                if (RecyclerView.NO_POSITION == position) return;
                if (null != mListener) {
                    mListener.onDownloadItemClicked(mApps.get(position), v1);
                }

            });

        }

        /**
         * Clearing the Glide target cancels a pending icon load, so it cannot show up on a
         * recycled card.
         */
        void recycle() {
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }
}
