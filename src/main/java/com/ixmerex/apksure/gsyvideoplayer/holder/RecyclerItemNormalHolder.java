/*
 * Binds one video row to a GSY cover player and a ControllerView overlay. onBind configures the
 * shared option builder from the item, builds it into the player, hides the inline title and back
 * button, routes the fullscreen button, loads the cover and installs the controller callbacks.
 * Sound is turned on when playback is prepared inline and on entering fullscreen, and turned off
 * again on leaving fullscreen. A like request runs on a worker thread and posts the new count back
 * to the main thread. A closed comment dialog reports its count through onDismiss.
 */
package com.ixmerex.apksure.gsyvideoplayer.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.gsyvideoplayer.bean.Video;
import com.ixmerex.apksure.gsyvideoplayer.utils.OnVideoControllerListener;
import com.ixmerex.apksure.gsyvideoplayer.video.SampleCoverVideo;
import com.ixmerex.apksure.gsyvideoplayer.view.CommentDialog;
import com.ixmerex.apksure.gsyvideoplayer.view.ControllerView;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
import com.ixmerex.apksure.videopreload.PreLoadManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 正常的列表item
 */

public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder implements CommentDialog.OnDialogDismissListener {

    /**
     * Passed as the play tag. Together with the adapter position, it identifies this row to
     * GSYVideoManager.
     */
    public static final String TAG = "RecyclerView2List";
    protected Context context = null;

    public SampleCoverVideo gsyVideoPlayer;

    /**
     * One builder per holder. Each onBind sets every option again and rebuilds it into the same
     * player, so a recycled holder takes on the new item.
     */
    public GSYVideoOptionBuilder gsyVideoOptionBuilder;
    public ControllerView controllerView;
    public ImageView imageView;
    public LifecycleOwner lifecycleOwner;
    public FragmentManager childFragmentManager;
    public Video.DataBean.VideoDataBean mVideoModel;

    /**
     * The views are looked up in the item layout. imageView is created here but is never attached
     * to a parent.
     */
    public RecyclerItemNormalHolder(Context context, LifecycleOwner lifecycleOwner, FragmentManager childFragmentManager, View v) {
        super(v);
        this.context = context;
        gsyVideoPlayer = v.findViewById(R.id.video_item_player);
        controllerView = v.findViewById(R.id.controller);
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        this.lifecycleOwner = lifecycleOwner;
        this.childFragmentManager = childFragmentManager;
    }


    /**
     * Order matters: the player must be built before the controller gets it and before the buttons
     * and cover are set up on it.
     */
    public void onBind(final int position, Video.DataBean.VideoDataBean videoModel) {
        this.mVideoModel = videoModel;
        //增加headers
        Map<String, String> map = new HashMap<>();
        // This header map is sent with every playback request for this item.
        map.put("ee", "33");
        //增加播放的url
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(mVideoModel.src)
                .setVideoTitle(mVideoModel.title)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is turned on only for inline playback; while fullscreen, the mute
                        // state is left as the fullscreen callbacks set it.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // objects[0] is cast to the title. getCurrentPlayer is used because in
                        // fullscreen the visible player is not gsyVideoPlayer itself.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);
        // Gives the controller the player that was just built, so its actions reach the configured
        // instance.
        controllerView.setGsyVideoPlayer(gsyVideoPlayer);


        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Replaces the default fullscreen click with resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // The icon serves as both the placeholder and the error image while the thumbnail loads.
        gsyVideoPlayer.loadCoverImageBy(R.mipmap.icon, R.mipmap.icon, mVideoModel.thumb);

        // Installed again on each bind, so the callbacks close over the current item rather than a
        // row bound earlier.
        likeShareEvent(mVideoModel);

        controllerView.setLifecycleOwner(lifecycleOwner);
        controllerView.setVideoData(mVideoModel);

        // The cache check only logs; playback is set up the same way either way.
        if (PreLoadManager.getInstance(context).hasEnoughCache(videoModel.src)) {
            Log.d(PreLoadManager.TAG, videoModel.src + " has a cache");
        }
        PreLoadManager.getInstance(context).currentVideoPlay("test", videoModel.src);
    }

    /**
     * Starts whatever the most recent onBind built, so it assumes onBind has already run.
     */
    public void play() {
        SampleCoverVideo currentPlayer = getPlayer();
        currentPlayer.startPlayLogic();
    }

    private void likeShareEvent(Video.DataBean.VideoDataBean videoModel) {
        controllerView.setListener(new OnVideoControllerListener() {
            @Override
            public void onLikeClick() {
                // Retrofit's execute() blocks, and Android forbids network calls on the main
                // thread, so the request runs on its own thread.
                new Thread(() -> {
                    try {
                        ApkService apkService = ApiService.create("https://api.videoapp.example/", ApkService.class);
                        Call<Reply<Video.DataBean.VideoDataBean>> call = apkService.likeVideo(videoModel.id);
                        Response<Reply<Video.DataBean.VideoDataBean>> response = call.execute();
                        Reply<Video.DataBean.VideoDataBean> reply = response.body();

                        // If the body or its data is null, the like count is shown as empty text
                        // instead of failing.
                        Video.DataBean.VideoDataBean result = reply != null ? reply.getData() : null;
                        // Views may only be changed on the UI thread, so the text update is posted
                        // to the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            controllerView.tvLikecount.setText(result != null ? ("" + result.like_count) : "");
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(() ->
                                Toast.makeText(context, "Network error, please try again", Toast.LENGTH_SHORT).show());
                    }
                }).start();
            }

            @Override
            public void onShareClick() {

            }

            @Override
            public void onHeadClick() {

            }

            @Override
            public void onOfficalClick(Video.DataBean.VideoDataBean video) {
                GameDetail.Data gameDetail = video.game;
                Intent intent = new Intent(context, WebActivity.class);
                // An apk_from_type of 1 opens google_url; any other value, such as 0 or 2, opens
                // home_url.
                if (gameDetail.apk_from_type == 1) {
                    intent.putExtra("url", gameDetail.google_url);
                } else {
                    intent.putExtra("url", gameDetail.home_url);
                }
                intent.putExtra("game_id", gameDetail.id);
                intent.putExtra("app", gameDetail);
                context.startActivity(intent);
            }

            @Override
            public void onDetailClick(Video.DataBean.VideoDataBean video) {
                Intent intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", video.game.id);
                intent.putExtra("videoId", video.id);
                context.startActivity(intent);
            }

            @Override
            public void onCommentClick() {
                CommentDialog dialog = new CommentDialog(videoModel.id);
                dialog.show(childFragmentManager, "");
                // The listener is set after show(); when the dialog closes, onDismiss receives its
                // comment count.
                dialog.setOnDialogDismissListener(RecyclerItemNormalHolder.this::onDismiss);
            }

            @Override
            public void onSingleClick(MotionEvent motionEvent) {
                // 单击切换播放与暂停
                if (gsyVideoPlayer.getGSYVideoManager().isPlaying()) {
                    gsyVideoPlayer.getGSYVideoManager().pause();
                } else {
                    gsyVideoPlayer.getGSYVideoManager().start();
                }
            }
        });
    }

    /**
     * 全屏
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Both flags are true, so the action bar and status bar are hidden while in fullscreen.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


    public SampleCoverVideo getPlayer() {
        return gsyVideoPlayer;
    }


    /**
     * Attach and detach are passed straight to the controller; the adapter is expected to call
     * these from its own view callbacks.
     */
    public void onViewAttachedToWindow() {
        controllerView.onViewAttachedToWindow();
    }

    public void onViewDetachedFromWindow() {
        controllerView.onViewDetachedFromWindow();
    }

    @Override
    public void onDismiss(int size) {
        // For example, a size of 12 sets the comment counter to "12".
        controllerView.tvCommentcount.setText("" + size);
    }
}
