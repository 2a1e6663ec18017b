/*
 * Builds a screen for writing and publishing a post. The post has a rich-text body, up to nine
 * picked images or videos, and an optional attached game. onCreate takes the shared
 * CollectionDataProvider from the host activity, and onCreateView reads that provider's saved
 * bundle, so onCreate must run first. onViewCreated wires the toolbar submit button, the emoji
 * popup, the drag/swipe adapter chain and the 4-column photo grid. Tapping "add game" opens a
 * bottom dialog whose search results call back into onDownloadButtonClicked, which fills
 * choosedApp. Submit runs UploadImgAsyncTask: it uploads each local media file, gathers the
 * returned links with any remote ones, and posts the editor HTML; on success it finishes the
 * activity with RESULT_OK.
 */
package com.ixmerex.apksure.ui.fragments;

import android.Manifest;
import android.app.Activity;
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
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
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
import com.ixmerex.apksure.databinding.ActivitySquareTopicCreateBinding;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.editor.utils.popup.CommonPopupWindow;
import com.ixmerex.apksure.editor.view.RichEditor;
import com.ixmerex.apksure.huawei.HWUploader;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.SquareCreateCommentActivity;
import com.ixmerex.apksure.ui.activities.SquareCreateTopicActivity;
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
import com.tbruyelle.rxpermissions3.RxPermissions;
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
 * Acts as its own click handler for the layout, toolbar and photo button. It also receives the
 * nine-photo layout, permission and search-result callbacks, so each interface method here is
 * reached from a different widget or library.
 */
public class SquareCreateTopicFragment extends Fragment implements
        View.OnClickListener,
        FragmentBackHandler, BGASortableNinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks,
        SquareSearchCollectionAdapter.OnItemInteractionListener {
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    /**
     * Created in onCreateView against this fragment, so it follows the fragment's lifecycle rather
     * than the activity's.
     */
    RxPermissions rxPermissions;
    /**
     * Result-intent key for the server reply's message; onPostExecute sets it alongside
     * EXTRA_MOMENT before finishing.
     */
    public static final String EXTRA_MOMENT_MSG = "EXTRA_MOMENT_MSG";
    /**
     * Result-intent key for the server reply's code, read by whoever started the host activity for
     * a result.
     */
    public final static String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final int RC_ADD_MOMENT = 1;
    public static final String TAG = "ReaderUtils";
    /**
     * onResume forwards a resume call to the entry at the pager's current index, but only when
     * mViewPager has been set.
     */
    final List<Fragment> fragmentList = new ArrayList();
    final Object object = new Object();
    /**
     * photoPreviewWrapper returns without doing anything while this is null, so a preview needs a
     * nine-photo layout to be assigned first.
     */
    private BGANinePhotoLayout mCurrentClickNpl; // 9宫格选择器

    /**
     * Holds the picked LocalMedia list. The picker pre-selects from it, tapping an item previews
     * from it, and the upload task iterates it, so all three see the same selection.
     */
    private GridImageShowAdapter mPhotoAdapter;
    /**
     * Last image URL tapped inside the rich editor, stored before the image popup is shown.
     */
    private String currentUrl = "";
    /**
     * Target field of the emoji popup built in onViewCreated; emoji toggling types into this view,
     * not into the rich editor.
     */
    private EmojiEditText recommend_name;
    ActivitySquareTopicCreateBinding binding;
    ViewPager mViewPager;
    /**
     * Set each time showEditMenuBottomMenu runs; onDownloadButtonClicked dismisses it once a game
     * is picked.
     */
    BottomDialog bottomDialog;
    TextView tv_app_name;
    private TagFlowLayout mAppCategory;
    ImageView iv_app_image;

    /**
     * Looked up inside the toolbar menu's action view in onViewCreated; the editor's text listener
     * flips its selected and enabled state to gate submission.
     */
    ImageView ib_submit;
    SlidingTabLayout mTabLayout;
    EmojiPopup emojiPopup;
    AppCompatImageView button_post_img;
    /**
     * Holds the provider's saved bundle only while onCreateView reads it, then is reset to null.
     */
    public Bundle savedBudleData = null;
    private QBadgeView badgeView;
    private String bundleKey;

    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.Adapter mWrappedAdapter;
    private Toolbar mToolbar;
    private CommonPopupWindow popupWindow;
    LinearLayout ll_app_info;
    /**
     * Chooses the endpoint in UploadImgAsyncTask: true calls addComment, false calls addCategory.
     * It starts as true.
     */
    private Boolean isSuperTopic = true;

    @Override
    public void onDownloadButtonClicked(DownloadApp app, ImageView button) {
        this.choosedApp = app;
        bottomDialog.dismiss();
        tv_add_game.setVisibility(View.GONE);
        ll_app_info.setVisibility(View.VISIBLE);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_add_game.setVisibility(View.VISIBLE);
                ll_app_info.setVisibility(View.GONE);
                choosedApp = null;
            }
        });
        // Loads the icon with corners rounded by a radius of 4 from GlideUtil; the name and tags
        // below come from the same packageMeta.
        Glide.with(iv_app_image).load(app.packageMeta().iconUrl)
                .apply(GlideUtil.getRoundRe(requireContext(), 4))
                .into(iv_app_image);
        tv_app_name.setText(app.packageMeta().name);

        // Copies only each tag's name into a string list. For example, three tag entries give
        // three strings and so three chips in the flow layout.
        List<String> list = new ArrayList<>();

        for (int count = 0; count < app.packageMeta().tag_list.size(); count++)
            list.add(app.packageMeta().tag_list.get(count).name);
        mAppCategory.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each chip is inflated without being attached, because TagFlowLayout adds the
                // returned view itself; text size is forced to 9sp whatever the layout says.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_item_download,
                        mAppCategory, false);
                tv.setTextSize(9);
                tv.setText(s);
                return tv;
            }
        });
    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp app) {

    }

    ImageView iv_del;
    /**
     * Non-null only between picking a search result and pressing delete; when set, its packageMeta
     * id becomes the game_id of the post.
     */
    DownloadApp choosedApp;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        savedBudleData = data.getmSavedBundle();
        if (savedBudleData != null) {
            // Only the "name" and "desc" keys are read. saveData writes only "desc", so a bundle
            // built there gives a null name here.
            collectionName = savedBudleData.getString("name");
            collectionDesc = savedBudleData.getString("desc");
        }
        savedBudleData = null;
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_square_topic_create, container, false);
        View view = binding.getRoot();
        binding.setOnClickListener(this);
        rxPermissions = new RxPermissions(this);
        initEditor();
        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        data = (CollectionDataProvider) getDataProvider();

        StatService.onPageStart(requireContext(), "广场发帖Fragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        StatService.onPageEnd(requireContext(), "广场发帖Fragment");

    }

    /**
     * Sets the editor's font size, colour, background, padding and placeholder. It installs three
     * listeners: text changes gate the submit button, style changes switch the toolbar icons, and
     * image taps record the URL.
     */
    private void initEditor() {
        binding.richEditor.setEditorFontSize(18);
        binding.richEditor.setEditorFontColor(getResources().getColor(R.color.black1b));
        binding.richEditor.setEditorBackgroundColor(Color.WHITE);

        binding.richEditor.setPadding(10, 10, 10, 10);
        binding.richEditor.setPlaceholder("你知道吗？ 蝗虫玩家很难进入\"心流\"状态");

        binding.richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Log.e("富文本文字变动", text);

                //text是编辑器内所有html内容
                if (TextUtils.isEmpty(text)) {
                    ib_submit.setSelected(false);
                    ib_submit.setEnabled(false);

                } else if (TextUtils.isEmpty(Html.fromHtml(text))) {
                    ib_submit.setSelected(false);
                    ib_submit.setEnabled(false);

                } else {
                    ib_submit.setSelected(true);
                    ib_submit.setEnabled(true);
                }
            }
        });

        binding.richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {

            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                //List<Type> 包含了当前选区所有的样式,以此来改变前端样式
                List<String> strings = new ArrayList<>();
                // Converts the enum values to their names so the checks below can use contains on
                // plain strings.
                for (int i = 0; i < types.size(); i++) {
                    strings.add(types.get(i).name());
                }

                if (strings.contains("BOLD")) {
                    binding.buttonBold.setImageResource(R.mipmap.bold_);
                } else {
                    binding.buttonBold.setImageResource(R.mipmap.bold);
                }

                if (strings.contains("UNDERLINE")) {
                    binding.buttonUnderline.setImageResource(R.mipmap.underline_);
                } else {
                    binding.buttonUnderline.setImageResource(R.mipmap.underline);
                }

                // The ordered and unordered checks run in this order. If both styles are reported,
                // the ordered block first lights the ol icon, then the unordered block resets ol
                // to plain and lights ul, so the unordered icon wins.
                if (strings.contains("ORDEREDLIST")) {
                    binding.buttonListUl.setImageResource(R.mipmap.list_ul);
                    binding.buttonListOl.setImageResource(R.mipmap.list_ol_);
                } else {
                    binding.buttonListOl.setImageResource(R.mipmap.list_ol);

                }

                if (strings.contains("UNORDEREDLIST")) {
                    binding.buttonListOl.setImageResource(R.mipmap.list_ol);
                    binding.buttonListUl.setImageResource(R.mipmap.list_ul_);
                } else {
                    binding.buttonListUl.setImageResource(R.mipmap.list_ul);
                }
            }
        });

        binding.richEditor.setImageClickListener(new RichEditor.ImageClickListener() {
            @Override
            public void onImageClick(String url) {
                currentUrl = url;//记录当前点击的图片地址
                // The popup is shown at 0.5 background dim only when popupWindow exists; otherwise
                // the tap just records currentUrl.
                if (popupWindow != null) {
                    popupWindow.showBottom(binding.getRoot(), 0.5f);
                }
            }
        });

    }

    /**
     * Starts ManageCenterActivity, not this fragment's host, passing the package string under the
     * "pkg_install" extra.
     */
    public static void start(Context context, String pkgInstall) {
        Intent starter = new Intent(context, ManageCenterActivity.class);
        starter.putExtra(EXTRA_PKG_INSTALL, pkgInstall);
        context.startActivity(starter);
    }

    private static final String EXTRA_PKG_INSTALL = "pkg_install";

    private void setupToolbar(View view) {
    }

    private int isFrom;
    private CollectionDataProvider data;
    private EmojiEditText collection_desc;
    private String collectionName;
    private String collectionDesc;
    private TextView tv_add_game;

    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPictureParameterStyle;
    private static final int PRC_PHOTO_PREVIEW = 1;

    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }
        // 保存图片的目录
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "apkssr");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireActivity(), perms)) {
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(requireActivity())
                    .saveImgDir(downloadDir);
            // One item previews the clicked photo alone. More than one passes the whole list plus
            // the clicked index, so the viewer opens on the tapped image.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_rich_undo:
                binding.richEditor.undo();
                break;
            case R.id.button_rich_do:
                binding.richEditor.redo();
                break;
            case R.id.button_bold:
                againEdit();
                binding.richEditor.setBold();
                break;
            case R.id.button_underline:
                againEdit();
                binding.richEditor.setUnderline();
                break;
            case R.id.button_list_ol:
                againEdit();
                binding.richEditor.setNumbers();
                break;
            case R.id.button_list_ul:
                againEdit();
                binding.richEditor.setBullets();
                break;
            case R.id.iv_submit_gl:
                new UploadImgAsyncTask().execute();
                break;

            case R.id.button_post_emoji:
                emojiPopup.toggle();

                break;
            case R.id.button_post_img:
                // Opens the picker: images and videos mixed, at most 9 items including at most 1
                // video, 4 columns, and camera allowed. Files are compressed at quality 80, but
                // those under 100 KB are left alone. selectionData pre-ticks the current adapter
                // list, and MyResultCallback later replaces that list with whatever the user
                // confirms.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .isWeChatStyle(true)//是否使用微信图片选择风格
                        .isUseCustomCamera(true)//是否使用自定义相机
                        .setLanguage(-1)
                        .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                        .isWithVideoImage(true)//是否混选图片与视频
                        .maxSelectNum(9)
                        .maxVideoSelectNum(1) // 视频最大选择数量
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .setRequestedOrientation(-1)
                        .isOriginalImageControl(false)//是否显示原图复选框
                        .selectionMode(2) // 多选
                        .isSingleDirectReturn(false)
                        .isPreviewImage(true)//是否可以预览图片
                        .isPreviewVideo(true)//是否可以预览视频
                        .isEnablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)//是否显示拍照按钮
                        .isZoomAnim(true) // 图片列表点击，缩放效果
                        .isEnableCrop(false)// 是否裁剪
                        .isCompress(true)//是否压缩
                        .compressQuality(80)
                        .synOrAsy(true)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .isOpenClickSound(false)//拍照是否开启声音
                        .selectionData(mPhotoAdapter.getData())//传入已选图片
                        .isPreviewEggs(false)//预览图片时 是否增强左右滑动图片体验
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .forResult(new MyResultCallback(mPhotoAdapter));
                break;
        }
    }

    /**
     * Focusing the editor before a style call makes the bold, underline or list command act inside
     * the editor instead of being lost.
     */
    private void againEdit() {
        binding.richEditor.focusEditor();
    }

    /**
     * Fills the two style objects that onClick hands to the picker. The crop style reuses the
     * status-bar font flag so both screens agree. Colours are given partly as hex literals and
     * partly as colour resources.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;//是否需要修改状态栏字段颜色（true黑色/false白色）
        mPictureParameterStyle.isOpenCompletedNumStyle = false;//是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;//是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");//相册状态栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");//相册标题背景色
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;//相册标题 上箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;//相册标题 下箭头
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;//相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;//相册返回箭头
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);//相册标题文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);//相册取消按钮文字颜色
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;//选择图片样式0/9
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);//相册底部背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;//QQ风格样式选择数字背景樣式
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);//相册预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);//相册预览不可选文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);//相册已完成文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);//相册未完成文字颜色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);//外部预览界面底部背景色
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;//外部预览界面删除按钮样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;//原图控制按钮样式
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);//原图文字颜色
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;//外部预览图片是否显示删除按钮
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");//底部导航条颜色

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(requireActivity(), "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
    }

    /**
     * 得到选择的照片回调
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private final static String TAG = "a";

        private WeakReference<GridImageShowAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageShowAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Logs each item's compressed, original, real, crop and Android Q paths, plus its
            // size, for inspection; nothing here changes the media.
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
            // Replaces the adapter's whole list instead of appending. That is consistent because
            // the picker was opened with the previous selection already ticked.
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

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Prints the chosen-list size when the provider has a chosen LiveData; getValue is read
        // directly, so the print expects that LiveData to already hold a list.
        if (data.getChoosen() != null) {
            System.out.println(data.getChoosen().getValue().size() + " faefaefaefnnnn");
        }
        // Forwards the resume only to the pager's current page, so hidden pages in fragmentList do
        // not get the call.
        if (mViewPager != null)
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
    }

    private static final int PRC_PHOTO_PICKER = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_create_collection);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener((v) -> {
            requireActivity().setResult(-2);
            requireActivity().finish();
        });
        // Scans the inflated menu for the alerts item and takes the submit button from its action
        // view. If that action view is null, ib_submit stays unset.
        for (int i = 0; i < mToolbar.getMenu().size(); ++i) {
            MenuItem it = mToolbar.getMenu().getItem(i);
            if (it.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout ll = (LinearLayout) it.getActionView();
                if (ll != null) {
                    ib_submit = ll.findViewById(R.id.iv_submit_gl);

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
        button_post_img = view.findViewById(R.id.button_post_img);
        button_post_img.setOnClickListener(this);


        // Built from the fragment's root view so the popup can size itself against the keyboard;
        // input goes to recommend_name.
        emojiPopup = EmojiPopup.Builder.fromRootView(view)
                .setKeyboardAnimationStyle(R.style.emoji_fade_animation_style) // Optional. Change animation style of shown keyboard.
                .setPageTransformer(new PageTransformer()) // Optional. Change page transformer for view pager.
                .build(recommend_name);

        mLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);

        mLayoutManager = new LinearLayoutManager(requireContext());
        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while a swipe-dismiss animation runs, so the list cannot move
        // under an item that is being animated away.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z3));


        // swipe manager
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();

        // The adapter reads the same CollectionDataProvider the activity holds. Removal and pin
        // events are sent up to the host activity so it can update the shared data.
        final DraggableSwipeableAdapter myItemAdapter = new DraggableSwipeableAdapter(
                (CollectionDataProvider) getDataProvider());

        myItemAdapter.setEventListener(new DraggableSwipeableAdapter.EventListener() {
            @Override
            public void onItemRemoved(int position) {
                ((SquareCreateCommentActivity) getActivity()).onItemRemoved(position);
            }

            @Override
            public void onItemPinned(int position) {
                ((SquareCreateCommentActivity) getActivity()).onItemPinned(position);
            }

            @Override
            public void onItemViewClicked(View v, boolean pinned) {
                onItemViewClick(v, pinned);
            }
        });

        mAdapter = myItemAdapter;

        // The drag wrapper is applied first and the swipe wrapper around it, so the swipe layer is
        // outermost. onDestroyView releases the whole chain through this outermost reference.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(myItemAdapter);      // wrap for dragging
        mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mWrappedAdapter);      // wrap for swiping

        final DraggableItemAnimator animator = new DraggableItemAnimator();
        animator.setSupportsChangeAnimations(false);
        supportsViewElevation();
        RecyclerView recyclerView = view.findViewById(R.id.rv_app_screenshots);
        // A 4-column grid with 8dp spacing converted to pixels for this screen. For example, at a
        // density of 2 the spacing becomes 16px between cells.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        int spacing = ScreenUtils.dip2px(getContext(), 8);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));
        mPhotoAdapter = new GridImageShowAdapter(getContext());
        // Tapping a thumbnail opens the library's external preview at that position; with an empty
        // list nothing opens.
        mPhotoAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mPhotoAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(this)
                        .setPictureStyle(new PictureParameterStyle())
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        // Caps the grid at nine items, matching maxSelectNum in the picker so the two limits
        // agree.
        mPhotoAdapter.setSelectMax(9);
        recyclerView.setAdapter(mPhotoAdapter);
        tv_add_game = view.findViewById(R.id.tv_add_game);
        // Opens the game search dialog; a pick there comes back through onDownloadButtonClicked.
        tv_add_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditMenuBottomMenu();
            }
        });
    }

    @Override
    public void onPause() {
        // we have to cancel dragging before detach
        mRecyclerViewDragDropManager.cancelDrag();
        super.onPause();

    }

    /**
     * Returns a bundle with only the description text under "desc", the same key onCreateView
     * reads back.
     */
    public Bundle saveData() {
        Bundle state = new Bundle();
        state.putString("desc", collection_desc.getText().toString());
        return state;
    }


    @Override
    public void onDestroyView() {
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
        // True on API 21 (Lollipop) and above, where views support elevation shadows.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    private void onItemViewClick(View v, boolean pinned) {

    }

    public AbstractDataProvider getDataProvider() {
        // Requires the host to be a SquareCreateTopicActivity; any other host throws
        // ClassCastException here. onCreate, onViewCreated and the search adapter all reach the
        // provider through this method.
        return ((SquareCreateTopicActivity) getActivity()).getDataProvider();
    }

    public void notifyItemChanged(int position) {
        // Uses mAdapter, which onDestroyView sets to null, so it may only be called while the view
        // exists.
        mAdapter.notifyItemChanged(position);
    }

    public void notifyItemInserted(int position) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // PRC_PHOTO_PICKER and PRC_PHOTO_PREVIEW are both 1, so a denied preview request also
        // shows this picker-denied toast.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(requireContext(), "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one file as a multipart form part named "file", with the device's Android ID sent in
     * a device-num header. The call is synchronous and must run off the main thread. It reads
     * data.url from the JSON reply, and any failure (network, non-JSON body, missing field) leaves
     * the result as "", which callers treat as a failed upload.
     */
    public String uploadFile(String url, File file) {

        String link = "";
        try {

            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("device-num", DeviceUtil.getAndroidId())
                    .post(body)
                    .build();

            // A new client is built for every call, so no connection pool is shared between
            // uploads.
            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);
            try {
                okhttp3.Response response = call.execute();
                String jsonData = response.body().string();

                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(jsonData).getAsJsonObject();
                JsonObject object = jsonObject.get("data").getAsJsonObject();
                link = object.get("url").getAsString();
                Debug.D("img path is " + link);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }

    private class UploadImgAsyncTask extends AsyncTask<Void, Void, Response<Reply>> {

        @Override
        protected void onPreExecute() {

            // Shown before the background work starts; onPostExecute dismisses it on every
            // outcome.
            WaitDialog.show((AppCompatActivity) requireActivity(), "请稍候...");
        }

        @Override
        protected Response<Reply> doInBackground(Void... voids) {
            // Holds links in picker order, so the post's image order matches the grid.
            List<String> imgPath = new ArrayList<>();
            for (LocalMedia local : mPhotoAdapter.getData()) {
                String path;
                // A path starting with "http" is already on the server and is kept as it is. Any
                // other path is treated as local and uploaded.
                if (!local.getPath().startsWith("http")) {
                    File file = null;
                    // A path whose last segment has no dot is read as a content URI and resolved
                    // through MediaStore. For example, ".../media/42" ends in "42" and is
                    // resolved, while "/sdcard/a.jpg" is opened directly.
                    if (!isFilePathWithExtension(local.getPath())) {
                        path = getRealPathFromUri(requireContext(), Uri.parse(local.getPath()));
                        file = new File(path);
                    } else {
                        file = new File(local.getPath());
                    }
                    String link = uploadFile("https://api.appmarket.example/downloader-game/upload-img.html", file);
                    // An image that could not be uploaded stops the post, and the page stays open.
                    if (TextUtils.isEmpty(link)) {
                        return null;
                    }
                    imgPath.add(link);
                } else {
                    imgPath.add(local.getPath());
                }
            }
            // The body is sent as the editor's HTML. img is the link list serialised to a JSON
            // array string, such as ["u1","u2"], and stored as a string property; video is always
            // sent empty.
            String content = binding.richEditor.getHtml();
            Gson gson = new Gson();
            String img = gson.toJson(imgPath);
            JsonObject obj = new JsonObject();
            // game_id is added only when a game is attached, so a post without one omits the key.
            if (choosedApp != null)
                obj.addProperty("game_id", choosedApp.packageMeta().id);
            obj.addProperty("content", content);
            obj.addProperty("video", "");
            obj.addProperty("img", img);

            Response<Reply> res = null;
            // An IOException leaves res null, which onPostExecute treats the same as a failed
            // upload.
            try {
                if (isSuperTopic) {
                    res = ApiService.create("https://api.appmarket.example/", ApkService.class).addComment(obj).execute();
                } else {
                    res = ApiService.create("https://api.appmarket.example/", ApkService.class).addCategory(obj).execute();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(Response<Reply> reply) {
            super.onPostExecute(reply);

            WaitDialog.dismiss();
            // request failed, stay on the page
            if (reply == null || reply.body() == null) {
                Toast.makeText(requireContext(), "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // On a reply with a body, the server code and message go back to the caller with
            // RESULT_OK and the host finishes.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_MOMENT, reply.body().getCode());
            intent.putExtra(EXTRA_MOMENT_MSG, reply.body().getMsg());
            requireActivity().setResult(Activity.RESULT_OK, intent);
            requireActivity().finish();
        }
    }

    public String uploadHuawei(String path) {
        // Uploads a local file to object storage in 5 MB parts with 5 concurrent tasks. The key is
        // "ssr/apk/", then the MD5 of a fixed string, then the file name, so every upload shares
        // one folder and the same file name maps to the same key. It returns that key, not a URL.
        File file = new File(path);
        HWUploader uploader = new HWUploader();
        ObsClient obsClient = uploader.getObsClient();
        String md5 = Utils.getMD5("cat");
        String objectKey = "ssr/apk/" + md5 + "/" + file.getName();

        // 上传文件操作，分段大小 5MB，5 个并发任务
        UploadFileRequest request = new UploadFileRequest("wiki-obs", objectKey, path, 5 * 1024 * 1024L, 5);
        obsClient.uploadFile(request);
        return objectKey;
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Reads the DATA column of the first row for the URI. A null or column-less cursor, an
        // empty result or any exception all return "", and the finally block closes the cursor in
        // every case.
        Cursor cursor = null;
        try {
            Log.i(TAG, "getRealPathFromUri: " + contentUri);
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || cursor.getColumnCount() <= 0) {
                Log.w(TAG, "getRealPathFromUri: invalid cursor=" + cursor + ", contentUri=" + contentUri);
                return "";
            }
            // With zero rows, moveToFirst leaves the cursor before the first row, so getString
            // throws and the catch returns "".
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column_index);
            Log.i(TAG, "getRealPathFromUri: column_index=" + column_index + ", path=" + path);
            return path;
        } catch (Exception e) {
            Log.e(TAG, "getRealPathFromUri failed: " + e + ", contentUri=" + contentUri, e);
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getFilenameWithExtension(String path) {
        // Returns the text after the last separator. For example, "/abc/def.jpg" gives "def.jpg";
        // with no separator, lastIndexOf gives -1 and the start becomes 0, so "abc.jpg" is
        // returned whole; null or empty gives "".
        if (path == null || path.length() == 0) {
            return "";
        }

        int pathStartIndex = path.lastIndexOf(File.separator) + 1;
        return path.substring(pathStartIndex);
    }

    /**
     * 文件路径中是否有扩展名的判断
     *
     * @param path 文件路径，形如/abc/def.jpg 或 abc/d/f/abc.jpg
     * @return 路径中有扩展名的返回true，路径中没有扩展名的返回false
     */
    public static boolean isFilePathWithExtension(String path) {
        // Any dot in the last segment counts, so ".hidden" and "name." both report true.
        String filename = getFilenameWithExtension(path);
        return filename.contains(".");
    }

    private void showEditMenuBottomMenu() {
        // Shows a bottom sheet with a search field and result list. The loader is hidden at once,
        // the keyboard is raised, and a search runs from the search icon or the Enter key.
        bottomDialog = BottomDialog.show(new OnBindView<BottomDialog>(R.layout.fragment_collectionsearch_local) {
            int mPosition = 0;

            @Override
            public void onBind(final BottomDialog dialog, View v) {
                LoadingView loadingView = v.findViewById(R.id.loadView);
                loadingView.setVisibility(View.GONE);
                RecyclerView recyclerView = v.findViewById(R.id.rv_packages);
                ImageView ivSearch = v.findViewById(R.id.head_img_sousuo);
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                recyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
                // Keeps up to 24 recycled rows of view type 0, so scrolling results reuses more
                // rows before inflating new ones.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
                EditText editTextSearch = (EditText) v.findViewById(R.id.et_search);
                // The keyboard is requested twice, by a 300 ms post on the view and by a 200 ms
                // Timer. The Timer cancels itself after its single run so its thread ends.
                editTextSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showIME(editTextSearch);
                    }
                }, 300);
                editTextSearch.setFocusable(true);
                editTextSearch.setFocusableInTouchMode(true);
                editTextSearch.requestFocus();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editTextSearch, 0);
                        timer.cancel();
                    }
                }, 200);
                ivSearch.setOnClickListener((v2) -> {
                    onAddGameButtonClicked(editTextSearch, recyclerView);
                });
                // Only ACTION_UP of Enter triggers a search, so one key press searches once
                // instead of on both down and up.
                editTextSearch.setOnKeyListener((v2, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                        return onAddGameButtonClicked(editTextSearch, recyclerView);
                    }
                    return false;
                });
                new SoftKeyboardStateHelper(v.findViewById(R.id.container_backup_package))
                        .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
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

    public boolean onAddGameButtonClicked(EditText editTextSearch, RecyclerView recyclerView) {
        // An empty keyword shows a toast and returns false without any request. Otherwise the
        // keyboard is hidden and a wait dialog shown before the search starts.
        if (TextUtils.isEmpty(editTextSearch.getText().toString())) {

            Toast.makeText(requireActivity(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
            return false;
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        WaitDialog.show((AppCompatActivity) requireActivity(), "请稍候...");

        SquareSearchCollectionAdapter searchAdapter = new SquareSearchCollectionAdapter(
                requireActivity(), requireActivity(), (CollectionDataProvider) getDataProvider());
        List<DownloadApp> localApps = new ArrayList<>();

        // The search sends the typed text as name and asks for results ordered by updatedAt.
        JsonObject input = new JsonObject();
        input.addProperty("name", editTextSearch.getText().toString());
        input.addProperty("order", "updatedAt");

        ApkService apkService = ApiService.create("https://api.appmarket.example/", ApkService.class);
        LiveData<GPlayApk> liveData = apkService.searchLocal(input);
        // Observed with the activity as lifecycle owner, so the callback runs while the activity
        // is started. An empty or missing list dismisses the dialog and shows a "not found" toast.
        liveData.observe(requireActivity(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                WaitDialog.dismiss();
                if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data.list == null ||
                        gPlayApk.data.list.size() == 0) {
                    Debug.D("未搜索到相关游戏");
                    Toast.makeText(requireActivity(), "未搜索到相关游戏", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (GPlayApk.GPlayApkBean apk : gPlayApk.data.list) {
                    PackageMeta packageMeta = PackageMetaFromWeb.forPackage(apk);
                    // Each search bean is wrapped in a DownloadApp that only returns its
                    // PackageMeta, which is the shape the adapter and onDownloadButtonClicked
                    // expect.
                    DownloadApp downloadApp = new DownloadApp() {
                        @Override
                        public PackageMeta packageMeta() {
                            return packageMeta;
                        }
                    };
                    localApps.add(downloadApp);
                }
                searchAdapter.setData(localApps);
                // Makes this fragment the adapter's listener, so picking a row ends in
                // onDownloadButtonClicked.
                searchAdapter.setInteractionListener(SquareCreateTopicFragment.this);
                recyclerView.setAdapter(searchAdapter);

            }
        });
        // Always false, so when called from the key listener the Enter event is not marked as
        // consumed.
        return false;
    }

    @Override
    public void onDownloadItemClicked(DownloadApp app, View view) {

    }


    public void showIME(EditText editTextSearch) {
        // A null field is ignored. Otherwise the field takes focus before showSoftInput, which
        // needs a focused view to open the keyboard on.
        if (editTextSearch == null) {
            return;
        }
        editTextSearch.requestFocus();
        editTextSearch.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextSearch, 0);
    }

}
