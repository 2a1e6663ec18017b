/*
 * Builds a screen for composing a post: a name field, a body field, up to nine pictures or one
 * video, and an optional game picked from a search dialog. Media picked in the gallery lands in
 * mPhotoAdapter, and a game picked in the dialog is held in choosedApp; the submit task reads
 * both. On submit it uploads each local file, collects the returned URLs in list order, and posts
 * them with the text as JSON to one of two endpoints. It then hands the reply code and message
 * back to the host activity and finishes it. onCreate must fetch the shared data provider before
 * onCreateView reads its saved bundle, so a "data provider" fragment must already exist in the
 * parent fragment manager.
 */
package com.ixmerex.apksure.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.SquareSearchCollectionAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.huawei.HWUploader;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.SquareCreateCommentActivity;
import com.ixmerex.apksure.ui.view.fragment.CollectionDataProviderFragment;
import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.ixmerex.apksure.ui.view.PageTransformer;
import com.ixmerex.apksure.ui.view.SoftKeyboardStateHelper;
import com.ixmerex.apksure.ui.view.adapter.DraggableSwipeableAdapter;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.ui.view.pictureselector.FullyGridLayoutManager;
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine;
import com.ixmerex.apksure.ui.view.pictureselector.adapter.GridImageShowAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.obs.services.ObsClient;
import com.obs.services.model.UploadFileRequest;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

/**
 * A fragment that also serves as the click listener for its buttons, the back handler, the
 * nine-photo delegate, the EasyPermissions callback target and the listener for the game search
 * list, so all of these route events back to this one instance.
 */
public class SquareCreateCommentSuperTopicFragment extends Fragment
        implements View.OnClickListener,
        FragmentBackHandler,
        BGASortableNinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks,SquareSearchCollectionAdapter.OnItemInteractionListener {


    /**
     * Intent extra key under which start() passes the package name to the launched activity.
     */
    private static final String EXTRA_PKG_INSTALL = "pkg_install";
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    private static final int RC_PHOTO_PREVIEW = 2;

    private static final int PRC_PHOTO_PREVIEW = 1;

    /**
     * Shared collection provider, assigned in onCreate; onCreateView reads its saved bundle and
     * onResume reads its chosen LiveData.
     */
    private CollectionDataProvider data;

    /**
     * Base adapter wrapped first by the drag-drop manager and then by the swipe manager;
     * onDestroyView releases the whole chain through this outer reference.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;

    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * onResume indexes this list by the pager's current item, so it must hold one fragment per
     * pager page in page order.
     */
    final List<Fragment> fragmentList = new ArrayList<>();
    private static final int RC_ADD_MOMENT = 1;

    private QBadgeView badgeView;

    /**
     * Log tag used by the static getRealPathFromUri.
     */
    public static final String TAG = "ReaderUtils";

    /**
     * Both this code and PRC_PHOTO_PREVIEW are 1, so the check in onPermissionsDenied also matches
     * a denied preview request and shows the picker toast for it.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 1;

    /**
     * Search dialog shown by showEditMenuBottomMenu; onDownloadButtonClicked dismisses it, so that
     * method must run only after the dialog has been shown.
     */
    BottomDialog bottomDialog;

    /**
     * Emoji panel built in onViewCreated over recommend_name and toggled by the emoji button.
     */
    EmojiPopup emojiPopup;

    /**
     * Result-intent keys for the reply code and message that onPostExecute returns to the calling
     * activity.
     */
    public static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    public static final String EXTRA_MOMENT_MSG = "EXTRA_MOMENT_MSG";

    // 配置
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * Submit icon inside the toolbar menu item's action view; its clicks reach onClick with id
     * iv_submit_gl.
     */
    ImageView ib_submit;

    final Object object = new Object();

    /**
     * Holds the provider's saved bundle only while onCreateView runs, and is set back to null
     * before that method returns.
     */
    public Bundle  savedBudleData = null;

    /**
     * Restored from the "name" and "desc" keys of the saved bundle; only the description is
     * written back into a view.
     */
    private String collectionName;
    private String collectionDesc;
    /**
     * The body text, sent as "content" on submit and saved by saveData.
     */
    private EmojiEditText collection_desc;
    /**
     * The name field, sent as "url" when isSuperTopic is true; the emoji popup inserts into this
     * field.
     */
    private EmojiEditText recommend_name;
    /**
     * Tag strip showing the tag names of the chosen game.
     */
    private TagFlowLayout mAppCategory;
    private Toolbar mToolbar;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Chooses the submit endpoint: true posts through addRecommend with the "url" field, false
     * through addCategory without it.
     */
    private Boolean isSuperTopic = true;

    /**
     * Card for the chosen game; it is shown in place of tv_add_game while a game is chosen.
     */
    LinearLayout ll_app_info;
    ImageView iv_del;
    ImageView iv_app_image;
    TextView tv_app_name;

    private TextView tv_add_game;

    private ImageButton button_post_img;
    private ImageButton button_post_emoji;

    /**
     * Nine-photo layout whose item was last clicked; photoPreviewWrapper does nothing while it is
     * null.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    private String bundleKey;

    /**
     * Holds the selected LocalMedia list, which feeds the picker's preselection, the full-screen
     * preview and the upload loop.
     */
    private GridImageShowAdapter mPhotoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // data is already set here because onCreate runs before onCreateView in the fragment
        // lifecycle.
        savedBudleData = data.getmSavedBundle();
        if(savedBudleData != null){
            collectionName = savedBudleData.getString("name");
            collectionDesc = savedBudleData.getString("desc");
        }
        // The bundle is cleared right after its two strings are copied, so no later call sees it
        // again.
        savedBudleData = null;
        return inflater.inflate(R.layout.activity_square_supertopic_create, container, false);


    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The provider is looked up here, before any view exists; if no fragment tagged "data
        // provider" is found, getDataProvider throws.
        setHasOptionsMenu(true);
        data = (CollectionDataProvider)getDataProvider();
        // Page-start statistics event, paired with onPageEnd in onDestroy under the same page
        // name.
        StatService.onPageStart( requireContext(), "添加评论Fragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "添加评论Fragment");
    }

    /**
     * EasyPermissions calls this method again once the PRC_PHOTO_PREVIEW request is granted, so
     * the preview opens without a second tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With write access the preview is opened at once; without it, permission is requested and
        // the annotation retries on grant.
        if (EasyPermissions.hasPermissions(requireActivity(), perms)) {
            // Directory named "apphub" under the external storage root, where the preview screen
            // saves images.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "apphub");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(requireActivity())
                    .saveImgDir(downloadDir); // 保存图片的目录

            // One item previews the clicked item; more than one previews the whole list starting
            // at the clicked index; with zero items the intent is built with no photos set.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData()) // 当前预览的图片路径集合
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // The message is the rationale EasyPermissions shows, and the request code ties the
            // grant back to this method.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id: the picture button opens the gallery, and the toolbar submit icon
        // starts the upload.
        int id = v.getId();
        if (id == R.id.button_post_img) {
                // Passing the adapter's current data as selectionData opens the gallery with
                // earlier picks already ticked, and MyResultCallback then replaces the adapter's
                // list with what comes back, so the result stands for the whole selection.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .theme(R.style.picture_default_style) // 主题样式设置
                        .isWeChatStyle(true)
                        .isUseCustomCamera(true)// 是否使用自定义相机
                        .setLanguage(-1)// 设置语言
                        .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义页面启动动画
                        .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                        .maxSelectNum(9)// 最大图片选择数量
                        .maxVideoSelectNum(1) // 视频最大选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 随手机方向旋转
                        .isOriginalImageControl(false)// 是否显示原图控制按钮
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .isSingleDirectReturn(false)// 单选模式下是否直接返回
                        .isPreviewImage(true)// 是否可预览图片
                        .isPreviewVideo(true)// 是否可预览视频
                        .isEnablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .isEnableCrop(false)// 是否裁剪
                        .isCompress(true)// 是否压缩
                        .compressQuality(80)// 图片压缩后输出质量
                        .synOrAsy(true)//同步false或异步true 压缩
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .isOpenClickSound(false)// 是否开启点击声音
                        .selectionData(mPhotoAdapter.getData())// 已选择的结果数据集合
                        .isPreviewEggs(false)
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(new MyResultCallback(mPhotoAdapter));
        } else if (id == R.id.iv_submit_gl) {
                // A new task is built on each tap, because an AsyncTask instance can be executed
                // only once.
                new UploadImgAsyncTask().execute();
        }
    }


    /**
     * Runs the submit: onPreExecute shows a wait dialog, doInBackground uploads and posts on a
     * worker thread, and onPostExecute dismisses the dialog and returns the result to the
     * activity.
     */
    private class UploadImgAsyncTask extends AsyncTask<Void, Void, Response<Reply>>{

        @Override
        protected void onPreExecute(){
            WaitDialog.show(requireActivity(), "请稍候...");
        }
        @Override
        protected Response<Reply> doInBackground(Void... params) {
            // Final image URLs, kept in the same order as the adapter's media list.
            List<String> listPicUrls = new ArrayList<>();
            for(LocalMedia mMedia:mPhotoAdapter.getData()){
                // A path that starts with "http" is already remote and is kept as it is; any other
                // path is uploaded first.
                if(!mMedia.getPath().startsWith("http")){
                    File file;
                    if(!isFilePathWithExtension(mMedia.getPath())){
                        String contentUriPath = mMedia.getPath();
                        String file_path = getRealPathFromUri(requireContext(), Uri.parse(contentUriPath));
                        file = new File(file_path);
                    }else{
                        file = new File(mMedia.getPath());
                    }
                    // uploadFile returns "" on any failure, so a failed upload stops the post and
                    // gives null, as a failed post call does.
                    String imgPath = uploadFile("https://api.apphub.example/ssr/downloader-game/upload-img.html", file);
                    if (TextUtils.isEmpty(imgPath)) {
                        return null;
                    }
                    listPicUrls.add(imgPath);
                }else{
                    listPicUrls.add(mMedia.getPath());
                }
            }

            // The text fields are read at submit time, so edits made up to the tap are included.
            String content = collection_desc.getText().toString();
            String super_topic_name = recommend_name.getText().toString();

            // The URL list becomes a JSON array string stored as a plain string property, for
            // example ["u1","u2"] as one string value; an empty selection gives "[]".
            String imgJson = new Gson().toJson(listPicUrls);
            JsonObject jsonObj = new JsonObject();
            // game_id is sent only while a game is chosen; deleting the game card sets choosedApp
            // back to null.
            if(null != choosedApp){
                jsonObj.addProperty("game_id", choosedApp.packageMeta().id);
            }
            jsonObj.addProperty("content", content);
            // The video field is always sent empty, even when a video was picked; its path goes
            // into the img list with the pictures.
            jsonObj.addProperty("video", "");
            jsonObj.addProperty("img", imgJson);
            Response<Reply> response = null;
            // The calls execute synchronously on this worker thread; an IOException leaves
            // response null, which onPostExecute reports as a failure.
            try {
                if(isSuperTopic){
                    jsonObj.addProperty("url", super_topic_name);
                    response = ApiService.create("https://api.apphub.example/", ApkService.class).addRecommend(jsonObj).execute();
                }else {
                    response = ApiService.create("https://api.apphub.example/", ApkService.class).addCategory(jsonObj).execute();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onPostExecute(Response<Reply> reply){
            super.onPostExecute(reply);
            WaitDialog.dismiss();
            // 请求失败时没有可返回的结果
            if (reply == null || reply.body() == null) {
                Toast.makeText(requireContext(), "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // A non-null body is passed back even when its code marks a server-side error, so the
            // caller must check EXTRA_MOMENT itself.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_MOMENT, reply.body().getCode());
            intent.putExtra(EXTRA_MOMENT_MSG, reply.body().getMsg());
            // RESULT_OK is set before finish so the result reaches the activity that started this
            // screen.
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        }
    }

    /**
     *  配置（可根据项目需求进行动态配置主题样式）
     */
    private void getDefaultStyle() {
        // 动态自定义相册主题
        mPictureParameterStyle = new PictureParameterStyle();

        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选中效果(图1)
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        //状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        //相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        //标题栏右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册选择框勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        //相册底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        //已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // The five lines below set the preview and complete labels to the accent color in one
        // state and white in the other, and give the preview bottom bar the grey background.
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        //外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        //原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        //原图文字颜色  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        //外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // 动态自定义裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    /**
     * The provider's chosen list is read only when its LiveData exists; the size is printed to
     * standard output.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (data.getChoosen() != null){
            List productData = data.getChoosen().getValue();
            System.out.println(productData.size() + " faefaefaefnnnn");

        }
        // The visible page's fragment is resumed by hand, indexed by the pager's current position.
        if (mViewPager != null){
            Fragment fragment = fragmentList.get(mViewPager.getCurrentItem());
            fragment.onResume();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 创建 toolbar，对应于顶部栏
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The menu is inflated straight onto the toolbar, not through the options menu, so the
        // submit icon has to be found by walking the items.
        mToolbar.inflateMenu(R.menu.menu_header_create_collection);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(v -> {
            // Result code -2 marks leaving by the back arrow, distinct from RESULT_OK (-1) and
            // RESULT_CANCELED (0).
            requireActivity().setResult(-2);
            requireActivity().finish();
        });

        // Only the item with the alerts id carries the submit action view; if its action view is
        // null, the submit icon gets no listener.
        for (int j = 0; j < mToolbar.getMenu().size(); j++) {
            MenuItem item = mToolbar.getMenu().getItem(j);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                    LinearLayout container = (LinearLayout) item.getActionView();
                    if(container != null){
                        ib_submit = container.findViewById(R.id.iv_submit_gl);
                        ib_submit.setOnClickListener(this);
                    }
            }
        }


        mAppCategory = view.findViewById(R.id.id_flowlayout);
        iv_app_image = view.findViewById(R.id.iv_app_image);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        ll_app_info = view.findViewById(R.id.ll_app_info);
        iv_del = view.findViewById(R.id.iv_del);
        collection_desc = view.findViewById(R.id.collection_desc);
        recommend_name = view.findViewById(R.id.recommend_name);
        // A null description from an empty bundle leaves the field blank.
        collection_desc.setText(collectionDesc);
        button_post_img = view.findViewById(R.id.button_post_img);
        button_post_emoji = view.findViewById(R.id.button_post_emoji);
        button_post_img.setOnClickListener(this);

        // The popup is bound to recommend_name, so emojis go into the name field, not the
        // description.
        emojiPopup =
                EmojiPopup.Builder.fromRootView(view)
                        .setKeyboardAnimationStyle(R.style.emoji_fade_animation_style)
                        .setPageTransformer(new PageTransformer())
                        .build(recommend_name);

        button_post_emoji.setOnClickListener(v -> emojiPopup.toggle());

        mLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager = new LinearLayoutManager(requireContext());

        // touch guard manager(初始化觸摸保護管理器)
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while item animations run, so a drag or swipe cannot start
        // mid-animation.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        // drag & drop manager(初始化拖放管理器)
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // The cast requires the shadow resource to be a nine-patch; any other drawable type throws
        // ClassCastException.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z3));
        // swipe manager(初始化滑动管理器)
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();
        //adapter
        final DraggableSwipeableAdapter adapter = new DraggableSwipeableAdapter<>((CollectionDataProvider) getDataProvider());
        adapter.setEventListener(new DraggableSwipeableAdapter.EventListener() {
            @Override
            public void onItemRemoved(int position) {
                ((SquareCreateCommentActivity)getActivity()).onItemRemoved(position);
            }

            @Override
            public void onItemPinned(int position) {
                ((SquareCreateCommentActivity)getActivity()).onItemPinned(position);
            }

            @Override
            public void onItemViewClicked(View v, boolean pinned) {
                onItemViewClick(v, pinned);
            }

        });

        mAdapter = adapter;
        // Wrapping order is drag-drop first, then swipe; the outer wrapper is what
        // WrapperAdapterUtils.releaseAll unwinds in onDestroyView.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter);      // ドラッグアンドドロップ管理機能を追加します
        mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mWrappedAdapter);      // swipe manager
        final DraggableItemAnimator animator = new DraggableItemAnimator();
        animator.setSupportsChangeAnimations(false);
        supportsViewElevation();

        // Four-column grid for the picked media, with 8 dp gaps and no outer-edge spacing; it can
        // show up to nine items.
        RecyclerView mRecyclerScreenshotsView = view.findViewById(R.id.rv_app_screenshots);
        mRecyclerScreenshotsView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4,
                RecyclerView.VERTICAL, false));
        mRecyclerScreenshotsView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(getContext(), 8), false));
        mPhotoAdapter = new GridImageShowAdapter(getContext());
        // Tapping an item opens full-screen preview at that position over the whole list; an empty
        // list opens nothing.
        mPhotoAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mPhotoAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(this)
                        .setPictureStyle(new PictureParameterStyle())
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
            }
        });
        // The adapter's cap of nine matches the picker's maxSelectNum.
        mPhotoAdapter.setSelectMax(9);
        mRecyclerScreenshotsView.setAdapter(mPhotoAdapter);

        tv_add_game = view.findViewById(R.id.tv_add_game);
        tv_add_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditMenuBottomMenu();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
        // Any drag still in progress is cancelled before pausing, so no dragged item is left
        // floating when the screen leaves.
        mRecyclerViewDragDropManager.cancelDrag();
        super.onPause();

    }

    /**
     * Only the description is saved; onCreateView also reads "name", which therefore comes back
     * null from this bundle.
     */
    public Bundle  saveData(){
        Bundle mSavedBundle = new Bundle();
        mSavedBundle.putString("desc",collection_desc.getText().toString());
        return mSavedBundle;
    }

    @Override
    public void onDestroyView() {
        // Each manager is released and its field nulled under a null check, so the views are not
        // kept alive and a second call does nothing.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerViewSwipeManager != null) {
            mRecyclerViewSwipeManager.release();
            mRecyclerViewSwipeManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;

        super.onDestroyView();
    }

    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Looks the provider fragment up by the "data provider" tag; a missing tag throws
     * NullPointerException, and a fragment of another type throws ClassCastException.
     */
    public AbstractDataProvider getDataProvider() {
        return ((CollectionDataProviderFragment) getParentFragmentManager().findFragmentByTag("data provider")).getDataProvider();
    }

    private void onItemViewClick(View v, boolean pinned) {

    }

    /**
     * Notifies the unwrapped adapter, which the wrappers pass on; mAdapter is null after
     * onDestroyView, so calls must come while the view exists.
     */
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    public void notifyItemInserted(int position) {

    }
/**
 * 启动 ManageCenterActivity
 */
public static void start(Context context,String pkg_name) {
    Intent intent = new Intent(context, ManageCenterActivity.class);
    intent.putExtra(EXTRA_PKG_INSTALL,pkg_name);
    context.startActivity(intent);
}

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // The delegate only shows a toast when photos are reordered.
        Toast.makeText(requireActivity(), "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the grant results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText( requireContext(), "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    //处理选择出来的图片
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private static final String TAG = "a";
        private WeakReference<GridImageShowAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageShowAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Logs every path variant the picker reports for each media item.
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
            }
            // setList replaces the adapter's whole list with the result instead of appending to
            // it.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    public String uploadFile(String requestURL, File file) {
        try {
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(requestURL)
                    .addHeader("device-num", DeviceUtil.getAndroidId())
                    .post(requestBody)
                    .build();
            // A new client is built for each upload, so no connection pool is shared between
            // files.
            OkHttpClient client = new OkHttpClient();
            Call task = client.newCall(request);
            try {
                // execute blocks until the reply arrives, so this must run off the main thread, as
                // it does in doInBackground.
                String json_return_data = task.execute().body().string();
                JsonObject jsonObject = new JsonParser().parse(json_return_data).getAsJsonObject();
                // A reply without data or url, a null body or non-JSON text throws; the outer
                // catch turns it into "".
                String data = jsonObject.get("data").getAsJsonObject().get("url").getAsString();
                Debug.D("img path is " + data);
                return data;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uploads the file to object storage under a key built from a fixed prefix, a hash of a
     * constant and the file name, in 5 MiB parts with five tasks; it returns the key, not a URL,
     * and does not catch errors thrown by the client.
     */
    public String uploadHuawei(String filepath) {
        File file = new File(filepath);
        HWUploader hwUploader = new HWUploader();
        ObsClient obsClient = hwUploader.getObsClient();
        String obsKey = "ssr/apk/" + Utils.getMD5("cat") + "/" + file.getName();
        String path = obsKey;
        UploadFileRequest request = new UploadFileRequest("wiki-obs", obsKey, filepath, 5 * 1024 * 1024, 5);
        obsClient.uploadFile(request);
        return path;
    }

    /**
     * Queries only the DATA column and returns it, or "" when the cursor is null, has no columns,
     * or the query throws.
     */
    public static String getRealPathFromUri(final Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            Log.i(TAG, "getRealPathFromUri: " + contentUri);
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
            if (cursor == null || cursor.getColumnCount() <= 0) {
                Log.w(TAG, "getRealPathFromUri: invalid cursor=" + cursor + ", contentUri=" + contentUri);
                return "";
            }
            // The result of moveToFirst is not checked; on an empty cursor getString throws, and
            // the catch below returns "".
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column_index);

            Log.i(TAG, "getRealPathFromUri: column_index=" + column_index + ", path=" + path);
            return path;
        } catch (Exception e) {
            Log.e(TAG, "getRealPathFromUri failed: " + e + ", contentUri=" + contentUri, e);
            return "";
        } finally {
            // The cursor is closed on every path, including the early returns and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the text after the last separator; without a separator lastIndexOf gives -1, so the
     * whole string is returned, for example "/a/b.jpg" gives "b.jpg" and "abc" gives "abc"; null
     * or empty gives "".
     */
    public static String getFilenameWithExtension(String filepath) {
        if (filepath == null || filepath.length() == 0) {
            return "";
        }
        return filepath.substring(filepath.lastIndexOf(File.separator) + 1);
    }

    public static boolean isFilePathWithExtension(String filepath) {
        return getFilenameWithExtension(filepath).contains(".");
    }

    /**
     * Shows a bottom dialog with a search box; pressing Enter searches games by name, lists the
     * matches, and a picked row comes back through onDownloadButtonClicked.
     */
    private void showEditMenuBottomMenu() {
        bottomDialog = BottomDialog.show(new OnBindView<BottomDialog>(R.layout.fragment_collectionsearch_local) {
            int mPosition = 0;

            @Override
            public void onBind(BottomDialog dialog, View v) {
                LoadingView mLoadingView = (LoadingView) v.findViewById(R.id.loadView);
                mLoadingView.setVisibility(View.GONE);
                RecyclerView rv_packages = v.findViewById(R.id.rv_packages);
                rv_packages.setLayoutManager(new LinearLayoutManager(requireContext()));
                int padding = 0;
                // All four paddings are zero.
                rv_packages.addItemDecoration(new RecyclerPaddingDecoration(padding, padding, padding, padding));

                RecyclerView.RecycledViewPool mRecycledViewPool = rv_packages.getRecycledViewPool();
                // 类型 0 的视图最多缓存 24 个
                mRecycledViewPool.setMaxRecycledViews(0, 24);

                EditText text = v.findViewById(R.id.et_search);
                // The keyboard is asked for twice: after 300 ms on the UI thread through the
                // field's handler, and after 200 ms from the Timer's own thread, which cancels
                // itself after running once so its thread ends.
                text.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showIME(text);
                    }
                }, 300);
                text.setFocusable(true);
                text.setFocusableInTouchMode(true);
                text.requestFocus();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(text, 0);
                        timer.cancel();
                    }
                }, 200);

                // Acts only on the Enter key's ACTION_UP event; it returns false in every case, so
                // the key event still goes on to default handling.
                text.setOnKeyListener((v1, keyCode, event) -> {
                    if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                        // An empty query shows a toast and sends no request.
                        if(TextUtils.isEmpty(text.getText().toString())){
                            Toast.makeText(requireActivity(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        // A fresh adapter is built for each search on the shared data provider,
                        // and it is attached only when matches arrive.
                        final SquareSearchCollectionAdapter adapter =
                                new SquareSearchCollectionAdapter(
                                        requireActivity(),
                                        requireActivity(),
                                        (CollectionDataProvider) getDataProvider());
                        List<DownloadApp> list = new ArrayList<>();

                        // The request sends the typed name with order set to "updatedAt".
                        JsonObject params = new JsonObject();
                        params.addProperty("name", text.getText().toString());
                        params.addProperty("order", "updatedAt");
                        LiveData<GPlayApk> responseLiveData =
                                ApiService.create("https://api.apphub.example/", ApkService.class).searchLocal(params);
                        // Observed with the activity as lifecycle owner, so each search adds an
                        // observer that lives until the activity is destroyed, not until the
                        // dialog closes.
                        responseLiveData.observe(requireActivity(), new Observer<GPlayApk>() {
                            @Override
                            public void onChanged(GPlayApk gPlayApk) {
                                // A null response, a null list or an empty list all end in the
                                // same "no results" toast.
                                if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data.list == null || gPlayApk.data.list.size() == 0) {
                                    Debug.D("未搜索到相关游戏");
                                    Toast.makeText(requireActivity(), "未搜索到相关游戏", Toast.LENGTH_SHORT).show();
                                } else {
                                    for (GPlayApk.GPlayApkBean gPlayApkBean : gPlayApk.data.list) {

                                        // Each result is wrapped in an anonymous DownloadApp that
                                        // always returns the meta built here.
                                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(gPlayApkBean);

                                        DownloadApp downloadApp = new DownloadApp() {
                                            @Override
                                            public PackageMeta packageMeta() {
                                                return packageMeta;
                                            }
                                        };
                                        list.add(downloadApp);
                                    }
                                    adapter.setData(list);
                                    // This fragment receives the row clicks, which lead to
                                    // onDownloadItemClicked or onDownloadButtonClicked.
                                    adapter.setInteractionListener(SquareCreateCommentSuperTopicFragment.this);
                                    rv_packages.setAdapter(adapter);
                                }
                            }
                        });
                    }

                    return false;
                });

                // Keyboard open and close events on the dialog's container are listened for, but
                // both callbacks are empty.
                new SoftKeyboardStateHelper(v.findViewById(R.id.container_backup_package)).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {

                    }
                });
            }
        }).setAllowInterceptTouch(false);

        }

    /**
     * The game chosen in the search dialog, or null when none is chosen; the upload task reads it
     * for game_id.
     */
    DownloadApp choosedApp;

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp item) {
    }

    /** A tap on the row chooses the game, as its choose button does. */
    @Override
    public void onDownloadItemClicked(DownloadApp item, View view) {
        // Passes null for the image view, which onDownloadButtonClicked never reads.
        onDownloadButtonClicked(item, null);
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp choosedApp, ImageView v) {
        this.choosedApp = choosedApp;
        // Requires bottomDialog to be set, which holds only after showEditMenuBottomMenu has run.
        bottomDialog.dismiss();

        tv_add_game.setVisibility(View.GONE);
        ll_app_info.setVisibility(View.VISIBLE);

        // The delete listener is set again on each pick; it restores the add-game text, hides the
        // card and clears the choice, so game_id is left out of the next post.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_add_game.setVisibility(View.VISIBLE);
                ll_app_info.setVisibility(View.GONE);
                SquareCreateCommentSuperTopicFragment.this.choosedApp = null;
            }
        });
        // Glide.with(view) ties the load to that view's lifecycle; the icon is drawn with the
        // rounded-corner option from GlideUtil.
        Glide.with(iv_app_image).load(choosedApp.packageMeta().iconUrl).apply(GlideUtil.getRoundRe(requireContext(), 4)).into(iv_app_image);
        tv_app_name.setText(choosedApp.packageMeta().name);

        List<String> mVals = new ArrayList<>();
        // Copies the tag names in list order; an empty tag list leaves the strip empty.
        for (int i = 0; i < choosedApp.packageMeta().tag_list.size(); i++) {
            mVals.add(choosedApp.packageMeta().tag_list.get(i).name);
        }
        mAppCategory.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Each tag is inflated with mAppCategory as parent for layout params but not
                // attached, because the flow layout adds the returned view itself; setTextSize(9)
                // is in sp.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_item_download,
                        mAppCategory, false);
                tv.setTextSize(9);
                tv.setText(o);
                return tv;
            }
        });

    }

    /**
     * A null field does nothing; otherwise the field takes focus first, because showSoftInput acts
     * only on the focused view.
     */
    public void showIME(EditText ed) {
        if (ed == null) {
            return;
        }
        ed.requestFocus();
        ed.setFocusableInTouchMode(true);
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(ed, 0);
    }
}
