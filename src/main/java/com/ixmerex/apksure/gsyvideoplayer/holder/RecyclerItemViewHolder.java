/*
 * Binds a list row that shows the title, content, upload date and a clickable source line, with a
 * thumbnail that plays in a small player inside the row. setVideoHelper must run before onBind,
 * because onBind registers the row with the helper and the click handler uses its builder. Tapping
 * the row's button records the row as the play target, refreshes the adapter, sets the URL and
 * title on the shared builder, then starts playback.
 */
package com.ixmerex.apksure.gsyvideoplayer.holder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.gsyvideoplayer.bean.Video;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 小窗口播放
 */
public class RecyclerItemViewHolder extends RecyclerItemBaseHolder {

    public static final String TAG = "RecyclerView2List";
    protected Context context = null;
    TextView tv_app_name;
    TextView tv_app_version;
    TextView tv_date_release;
    TextView tv_video_from;

    FrameLayout listItemContainer;
    ImageView listItemBtn;
    ImageView imageView;
    /**
     * Shared across rows and null until setVideoHelper is called.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    public RecyclerItemViewHolder(Context context, View v) {
        super(v);
        this.context = context;
        listItemBtn = (ImageView) v.findViewById(R.id.list_item_btn);
        listItemContainer = (FrameLayout) v.findViewById(R.id.list_item_container);
        tv_app_name = v.findViewById(R.id.tv_app_name);
        tv_app_version = v.findViewById(R.id.tv_app_version);
        tv_date_release = v.findViewById(R.id.tv_date_release);
        tv_video_from = v.findViewById(R.id.tv_video_from);
        imageView = new ImageView(context);
    }

    public void onBind(final int position, Video.DataBean.VideoDataBean videoModel) {
        tv_app_name.setText(videoModel.title);
        tv_app_version.setText(videoModel.content);
        // The day format follows the device locale; the pattern gives year.month.day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

        // 上传时间为秒，转换为毫秒
        tv_date_release.setText(sdf.format(videoModel.upload_at * 1000.0));

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(String.format("来源: %s", videoModel.from_type_str));
        // The span covers the whole text, label included, from 0 to the builder's length.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", videoModel.url);
                intent.putExtra("is_hide", 0);
                intent.putExtra("game_id", videoModel.game.id);
                context.startActivity(intent);
            }
        }, 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_video_from.setText(stringBuilder);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tv_video_from.setMovementMethod(LinkMovementMethod.getInstance());

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView).load(videoModel.thumb).into(imageView);
        // Registers this position and tag with the helper, along with the cover image, the
        // container the player goes into and the play button.
        smallVideoHelper.addVideoPlayer(position, imageView, TAG, listItemContainer, listItemBtn);
        listItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play position is set before the adapter is refreshed, so each rebound row
                // sees which position now owns the player.
                smallVideoHelper.setPlayPositionAndTag(position, TAG);
                getRecyclerBaseAdapter().notifyDataSetChanged();
                // The builder is shared, so the URL and title are written just before startPlay;
                // for position 3 the title becomes "title 3".
                gsySmallVideoHelperBuilder.setVideoTitle("title " + position)
                        .setUrl(videoModel.src);
                smallVideoHelper.startPlay();
            }
        });
    }

    /**
     * Must be called before onBind, which uses both references.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
