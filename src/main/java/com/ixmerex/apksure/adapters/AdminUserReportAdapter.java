/*
 * Lists user reports for an admin and lets the admin reply to each one. onBindViewHolder fills a
 * row from mReports and opens showDialog when the reply area is tapped. The dialog sends the typed
 * reply to the suggestionReply service on a background thread. It then returns to the main thread
 * to show the outcome and, on a zero reply code, puts the new text into that row's reply view.
 * removeAllItem empties the list the caller passed in.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserReport;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.GameDetailFragment;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class AdminUserReportAdapter extends RecyclerView.Adapter<AdminUserReportAdapter.ViewHolder> {

    /**
     * Holds the reply input of the last submitted dialog. The main-thread callback reads it again
     * to show the text that was sent.
     */
    EditText mTagEdit;

    protected final String getText(Context ctx, int resId, Object... args) {
        return ctx != null ? ctx.getString(resId, args) : null;
    }

    private LayoutInflater mInflater;

    Context context;
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private List<UserReport.UserReportBean> mReports;

    private long mTaskId = -1;

    private LifecycleOwner lifecycleOwner;

    /**
     * Stores the caller's list itself, so later changes on either side are seen by both.
     */
    public AdminUserReportAdapter(final Context ctx, List<UserReport.UserReportBean> reports, LifecycleOwner lifecycleOwner) {
        context = ctx;
        mReports = reports;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_report, parent, false));
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mUserTV.setText("用户"+mReports.get(position).id);
        holder.mContentReport.setText(mReports.get(position).desc);
        holder.mContactTV.setText(mReports.get(position).contact);
        holder.mDeviceInfo.setText(mReports.get(position).device_info);
        holder.replay_content.setText(mReports.get(position).replay_content);
        // created_at is in seconds and multiplied by 1000 for Date, so 86400 becomes 86400000 ms
        // before it is formatted as yyyy.MM.dd.
        holder.replay_date.setText(mInstallOrUpdateDateSdf.format(new Date(mReports.get(position).created_at * 1000L)));

        // The listener captures the bound position and this holder's reply view, so a successful
        // reply updates the row it was opened from.
        holder.comment_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(mReports.get(position).id, holder.replay_content);
            }
        });
    }

    private void showDialog(int id, TextView replayContent) {
         View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_suggestion_reply,null,false);
         AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        ImageView repCancelImg = dialogView.findViewById(R.id.btn_cancel_high_opion);

        Button submitView = dialogView.findViewById(R.id.button_add_new_tag);

        // Builds a JSON body from the report id and the text in the input at the moment of the
        // click.
        submitView.setOnClickListener(v -> {
             //获取弹窗的输入框
             mTagEdit = (EditText) dialogView.findViewById(R.id.et_tag_text_dialog);
            //输入框中的信息构成Json字符串
            JsonObject repJson = new JsonObject();
            repJson.addProperty("id",id);
            repJson.addProperty("content",mTagEdit.getText().toString());
            //推送服务器
            new Thread(() -> {
                try {

                    ApkService s = ApiService.create("https://api.store.example/", ApkService.class);
                    Call<Reply> res = s.suggestionReply(repJson);
                    Response<Reply> response = res.execute();
                    // Toasts and view updates must run on the main thread, so the outcome is
                    // posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A missing body shows the HTTP status message instead. Otherwise the
                            // server's own message is shown whether or not the code is 0.
                            if (response.body() == null) {
                                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //发送成功就更新标签显示标签
                            if (response.body().getCode() == 0){
                                replayContent.setText(mTagEdit.getText().toString());
                            }
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    //退出弹窗
                    alertDialog.dismiss();



                } catch (IOException e) {
                    // Network failures are printed and shown as a toast on the main thread, and
                    // the dialog stays open.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show());
                }

            }).start();

         });

         repCancelImg.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 //退出弹窗
                 alertDialog.dismiss();
             }
         });


         alertDialog.show();

        // The width is three quarters of the screen and the division runs first: 1082 px / 4 =
        // 270, then × 3 = 810 px. The height wraps the content.
        alertDialog.getWindow().setLayout(GameDetailFragment.getScreenWidth(context) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemCount() {
        return mReports == null ? 0 : mReports.size();
    }

    @Override
    public long getItemId(int position) {
        // The report's own id serves directly as the item id.
        return mReports.get(position).id;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mUserTV;
        private TextView mContentReport;
        private TextView mContactTV;
        private TextView mDeviceInfo;
        private TextView replay_content;
        private TextView replay_date;
        private LinearLayout comment_container;


        private ViewHolder(View view) {
            super(view);

            mUserTV = view.findViewById(R.id.tv_user);
            mContentReport = view.findViewById(R.id.tv_content_report);
            mContactTV = view.findViewById(R.id.tv_contact);
            mDeviceInfo = view.findViewById(R.id.tv_device_info);

            comment_container = view.findViewById(R.id.comment_container);
            replay_content = view.findViewById(R.id.replay_content);
            replay_date = view.findViewById(R.id.replay_date);

        }

    }

    public interface OnItemInteractionListener {
        void onDownloadButtonClicked(UserReport report);

        void onItemFocusChanged(boolean hasFocus, int position, UserReport report);

    }

    private OnItemInteractionListener mListener;

    public void removeAllItem() {

        // Clears the list shared with the caller and redraws every row.
        if (mReports != null) {
            mReports.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between positions.
        return position;
    }


}
