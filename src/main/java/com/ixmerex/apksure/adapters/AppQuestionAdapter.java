/*
 * Binds a list of DownloadApp entries into rows inflated from item_question_manage. Each row shows
 * the package name, its icon, and a row of coloured problem tags built from flags on the entry's
 * PackageMeta. Clicks on the row container and on the edit button go to an
 * OnItemInteractionListener set by the caller, and they do nothing while none is set. The list is
 * held by reference: setData swaps it and redraws everything, while removeAllItem empties the
 * caller's list in place. The bottom-menu listener, the refresh callback and the showBottom flag
 * are only stored and returned here.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.GlideUtil;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppQuestionAdapter extends RecyclerView.Adapter {

    /**
     * Null until setInteractionListener is called; every click handler checks it before
     * forwarding.
     */
    private OnItemInteractionListener mListener;
    /**
     * Kept as the caller's own list object, so changes to it show up here. getItemCount reads it
     * without a null check, so it has to be non-null before the RecyclerView asks for a count.
     */
    private List<DownloadApp> mArrayList;
    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener;
    private OnRefresh mOnRefresh;
    private LayoutInflater mInflater;
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());   
    public AppQuestionAdapter(List<DownloadApp> items, Context con, LifecycleOwner lifecycleOwner) {
        mArrayList = items;
        context = con;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        this.mListener = listener;
    }



    private Boolean showBottom = false;

    public DownloadPackagesAdapter.OnBottonMenuClickListener getOnBottonMenuClickListener() {
        return onBottonMenuClickListener;
    }

    public void setOnBottonMenuClickListener(DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener) {
        this.onBottonMenuClickListener = onBottonMenuClickListener;
    }

    public void setmOnRefresh(OnRefresh mOnRefresh) {
        this.mOnRefresh = mOnRefresh;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_manage, parent, false);
        return new PopularViewHolder(v1);
    }

    /**
     * Clears the shared list without notifying the adapter. Callers need to notify afterwards so
     * the RecyclerView drops the rows it has already laid out.
     */
    public void removeAllItem(){
        if(mArrayList!=null){
            mArrayList.clear();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only type 0 rows are filled in. getItemViewType gives 1 only when the position equals
        // the list size.
        if (getItemViewType(position) == 0) {
            // Guards against a list emptied by removeAllItem before the RecyclerView has been
            // told.
            if(mArrayList.size()==0){
                return;
            }

            final DownloadApp app =  mArrayList.get(position);
            final PackageMeta pk  = app.packageMeta();
            final PopularViewHolder popularViewHolder = (PopularViewHolder) holder;
            popularViewHolder.tvName.setText(pk.name);
            Glide.with(popularViewHolder.ivIcon).load(pk.iconUrl).apply(GlideUtil.getRoundRe(context, 4)).into(popularViewHolder.ivIcon);

            popularViewHolder.button_admin_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if(mArrayList.size()==0){
                            return;
                        }
                        // Uses the position captured when the row was bound and passes null for
                        // the view argument. The size check stops a click on an emptied list from
                        // reaching get().
                        mListener.onDownloadButtonClicked(mArrayList.get(position), null);
                    }
                }
            });

            // Refreshed on each bind, because the tag adapter's getView callback below inflates
            // its tag views through this field.
            mInflater = LayoutInflater.from(context);
            // Each flag check appends at most one label, in a fixed order. For example, has_apk 0
            // with has_update_issue 1 gives two tags: the no-APK label first, then the
            // update-issue label. When all flags are in their good state the list stays empty and
            // no tags are shown.
            List<String> ailse = new ArrayList<>();

            if(pk.has_apk==0){
                ailse.add("无APK");
            }
            if(pk.has_img==0){
                ailse.add("无法更新素材");
            }
            if(pk.can_update==0){
                ailse.add("无法更新");
            }

            // Unlike the checks above, which flag a value of 0, this flag marks a problem when it
            // equals 1.
            if(pk.has_update_issue==1){
                ailse.add("更新不合规");
            }

            // A fresh TagAdapter on every bind replaces whatever tags a recycled row showed
            // before.
            popularViewHolder.mAppCategory.setAdapter(new TagAdapter<String>(ailse)
            {
                @Override
                public View getView(FlowLayout parent, int position, String catory) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_category_main,
                            popularViewHolder.mAppCategory , false);
                    tv.setTextSize(9);
                    tv.setText(catory);
                    // The colour is picked by matching the label text. This string has to stay
                    // identical to the one added for has_update_issue, or that tag falls back to
                    // the red background.
                    if(catory.equals("更新不合规")){
                        tv.setBackgroundColor(Color.parseColor("#fcce0b"));
                    }else {
                        tv.setBackgroundColor(Color.parseColor("#ff6d6d"));
                    }

                    return tv;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    public Boolean getShowBottom() {
        return showBottom;
    }

    public void setShowBottom(Boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setData(List<DownloadApp> items){
        this.mArrayList = items;
        notifyDataSetChanged();
    }

    /**
     * Returns 1 only for a position one past the last entry; every position inside the list is
     * type 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (mArrayList.size() == position) {
            return 1;
        }
        return 0;
    }

    class PopularViewHolder extends RecyclerView.ViewHolder {
        private MaterialButton button_admin_edit;
        private ImageView ivIcon, btnShare;
        private TextView tvName, tvIncludeDate, tvDowncounts,tv_status_item,tv_app_package;
        private TagFlowLayout mAppCategory;
        private LinearLayout mContainer;


        public PopularViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_app_name);
            tvIncludeDate = (TextView) itemView.findViewById(R.id.tv_include_date);
            tvDowncounts = (TextView) itemView.findViewById(R.id.tv_download_count);
            btnShare = (ImageView) itemView.findViewById(R.id.share_button);
            mAppCategory = itemView.findViewById(R.id.id_flowlayout);
            mContainer = itemView.findViewById(R.id.container_backup_package);
            tv_status_item = itemView.findViewById(R.id.tv_status_item);
            tv_app_package = itemView.findViewById(R.id.tv_app_package);
            button_admin_edit = itemView.findViewById(R.id.button_admin_edit);

            // Reads the position at click time rather than at bind time. getAdapterPosition
            // returns -1 (RecyclerView.NO_POSITION) while the holder is being removed or has no
            // position yet.
            itemView.findViewById(R.id.container_backup_package).setOnClickListener((v) -> {
                int position = getAdapterPosition();
                if (position == -1) {
                    return;
                }

                if (mListener != null) {
                    if(mArrayList.size()==0){
                        return;
                    }
                    mListener.onDownloadItemClicked(mArrayList.get(position), v);
                }
            });
        }

    }

    public interface OnItemInteractionListener {
        void onItemFocusChanged(boolean focus, int position, DownloadApp app);

        void onDownloadItemClicked(DownloadApp app, View view);

        void onDownloadButtonClicked(DownloadApp app, ImageView view);

    }

    public interface OnRefresh {
        void onRefreshList();
    }

}
