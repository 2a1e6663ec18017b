/*
 * Drives a user profile screen: it fetches the current profile through ApkService, fills the
 * header (name, phone, counts, join date, description, tags, avatar) and hosts six child fragments
 * under a tab bar. initViews wires views, tabs, timer and toolbar icons; each onResume
 * re-registers the red-point badge observer and reloads the profile, whose callback may open the
 * name-and-avatar dialog or the phone dialog. A picked avatar is decoded locally, uploaded, and
 * its returned path posted as profile data. Phone binding sends an SMS code under a 60-second
 * countdown, then binds, with an account-merge menu on reply code -6.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.NestedScrollingParent3;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.FSPagerAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.ixmerex.apksure.ui.activities.PersonInfo;
import com.ixmerex.apksure.ui.activities.UserAdminManageActivity;
import com.ixmerex.apksure.ui.view.CircleImageViewMask;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.AvatarStudio;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.SystemUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misaza.analytics.android.sdk.DataAPI;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import q.rorbin.badgeview.QBadgeView;

/**
 * Besides the LazyLoadFragment hooks, it serves as the click listener for the three toolbar icons
 * and as a NestedScrollingParent3 whose callbacks below decline or ignore nested scrolling.
 */
public class MineCenterFragment extends LazyLoadFragment implements View.OnClickListener, NestedScrollingParent3 {
   
    /**
     * Base passed to ApiService.create for the profile, SMS, binding and account calls; the avatar
     * upload builds its address with ApiService.url instead.
     */
    private static final String BASE_URL = "https://api.app-store.example/";

    AppBarLayout app_bar_layout;

    TabLayout mTabLayout;
    ViewPager2 mViewPager;
    FragmentStateAdapter adapter;
    ImageView mImageView;
    ImageView mMessageIv;
    ImageView mSettingIv;
    TextView mUserName;
    TextView mTelNumber;
    TextView setNameButton;
    TextView setPhoneNumberButton;
    private TextView user_collect; 
    private TextView user_spe;
    private TextView user_val2;
    /**
     * Avatar view inside the add-info dialog; null until showAddInfoDialog runs, after which both
     * profile loads and locally picked images also update it.
     */
    CircleImageViewMask avatar;
    private TextView tv_user_desc;
    TextView tv_user_join_at;
    TextView tv_user_active;
    private BaseLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    /**
     * Latest profile from initData; showAddInfoDialog and the phone button listener read it, so
     * they depend on a successful load having happened first.
     */
    UserInfo.Data user;
    /**
     * Child pages for the ViewPager2, filled by setupViewPager in the same order as the tab titles
     * in initView.
     */
    final List<Fragment> fragmentList= new ArrayList<>();
    Button btnGetcode;    //用于倒计时显示在的button
    /**
     * Keeps repeated profile loads from onResume from stacking add-info dialogs; cleared only when
     * that dialog closes by a successful submit or the close icon.
     */
    Boolean isOpenAddInfoDialog = false;
    private RelativeLayout head_layout;
    private Toolbar mToolbar;
    ImageView ib_search_download;
    String phoneNumber;  //记录手机号码
    String verifyCode;  //记录验证码
    /**
     * Formats created_at after initData converts it from seconds to milliseconds.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /**
     * Shared SMS resend countdown; cancelCountDownTimer sets it to null and the send button
     * recreates it on its next click.
     */
    private TimeCount time;
    private TagFlowLayout mAppCategory;
    private LayoutInflater mInflater;
    /**
     * Created once in initLinstener and re-bound to the message icon on every badge change.
     */
    private QBadgeView badgeView;
    private MyObserver redpointObserver;
    private FragmentReceiver fragmentReceiver;
    /**
     * Name field of whichever user-info dialog was opened last; the submit callbacks read it again
     * to update the header name.
     */
    EditText mTagEdit;
    private void initLinstener() {
        if (badgeView == null) {
            badgeView = new QBadgeView(requireContext());
        }
        //获得ContentResolver对象
        ContentResolver contentResolver = requireContext().getContentResolver();
        Uri uri = Uri.parse("content://redpoint");
        // Unregistering the previous observer first keeps only one registered when onResume calls
        // this again.
        if (redpointObserver != null) {
            contentResolver.unregisterContentObserver(redpointObserver);
        }
        redpointObserver = new MyObserver(new Handler());
        //注册内容观察者
        contentResolver.registerContentObserver(uri,
                true,
                redpointObserver);
    }
    @Override
    public void initViews(@NonNull View rootView) {
        // Order only matters for MyObserver, which reads mMessageIv, a field assigned further down
        // in this method.
        initLinstener();
        mTabLayout = rootView.findViewById(R.id.center_profile_tab_layout);
        mViewPager = rootView.findViewById(R.id.center_profile_view_pager);
        // initView uses both mTabLayout and mViewPager, so it must follow these two lookups.
        initView();
        mImageView = rootView.findViewById(R.id.avataor);
        mUserName = rootView.findViewById(R.id.user_val);
        mTelNumber= rootView.findViewById(R.id.tel_number);
        setNameButton = rootView. findViewById(R.id.button_set_name);
        setPhoneNumberButton = rootView. findViewById(R.id.button_link_phone);
        user_collect = rootView.findViewById(R.id.user_collect);
        user_spe = rootView.findViewById(R.id.user_spe); 
        user_val2 = rootView.findViewById(R.id.user_val2);
        tv_user_desc = rootView.findViewById(R.id.tv_user_desc);
        tv_user_join_at = rootView.findViewById(R.id.tv_user_join_at);
        tv_user_active = rootView.findViewById(R.id.tv_user_active);
        mInflater = LayoutInflater.from(requireContext());
        mAppCategory = rootView.findViewById(R.id.tag);
        // 60000 ms in total with 1000 ms ticks gives a one-minute resend lockout, refreshed once
        // per second.
        this.time = new TimeCount(60000,1000);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });
        app_bar_layout = rootView.findViewById(R.id.app_bar_layout);
        head_layout = rootView.findViewById(R.id.head_layout);
        mToolbar = rootView.findViewById(R.id.toolbar);
        // The alerts item carries a custom action view holding the download, message and settings
        // icons; the loop below finds it and routes their clicks to onClick.
        mToolbar.inflateMenu(R.menu.menu_header_setting);
        // Back navigation ends the whole host activity with RESULT_OK rather than popping this
        // fragment.
        mToolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout itemView = (LinearLayout) item.getActionView();
                // Without an action view the three icon lookups would throw on null, so the item
                // is skipped and those icon fields stay null.
                if (itemView == null) continue;
                ib_search_download = itemView.findViewById(R.id.iv_download_gl);
               mMessageIv = itemView.findViewById(R.id.iv_message_gl);
                mSettingIv = itemView.findViewById(R.id.iv_setting_gl);
                ib_search_download.setOnClickListener(this);
                mMessageIv.setOnClickListener(this);
                mSettingIv.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Only this overload does anything, logging the consumed deltas through Debug.D; the other
        // nested-scroll callbacks are empty.
        Debug.D("MineCenterFragment",dxConsumed + " dxConsumed" + " " +  dyConsumed);
    }

    /**
     * Returning 0 reports no active nested-scroll axes, and both onStartNestedScroll overloads
     * return false, so a caller following the nested-scrolling contract never moves on to the
     * accepted, pre-scroll, scroll or stop callbacks.
     */
    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return false;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {

    }

    /**
     * Declining both fling callbacks leaves every fling to the child view.
     */
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        //注册Fragment动态广播接收器
        fragmentReceiver = new FragmentReceiver();
        // Registered on the host activity for the fragmentupdater action and unregistered in
        // onDestroy, so each registration has exactly one matching unregister.
        getActivity().registerReceiver(fragmentReceiver,new IntentFilter("fragmentupdater"));
        // This page name must match the one passed to onPageEnd in onDestroy for the page session
        // to close.
        StatService.onPageStart(requireContext(), "个人中心Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when initLinstener never ran, and clearing the field
        // prevents a second unregister of the same observer.
        if (redpointObserver != null) {
            requireContext().getContentResolver().unregisterContentObserver(redpointObserver);
            redpointObserver = null;
        }
        requireActivity().unregisterReceiver(fragmentReceiver);
        StatService.onPageEnd(requireContext(), "个人中心Fragment");
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_center;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id among the three toolbar icons wired in initViews; any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.iv_download_gl) {
            Intent intent = new Intent(requireContext(), ManageCenterActivity.class);
            requireContext().startActivity(intent);
        } else if (id == R.id.iv_message_gl) {
            Intent intent = new Intent(requireContext(), MessageCenterActivity.class);
            requireContext().startActivity(intent);
        } else if (id == R.id.iv_setting_gl) {
            Intent intent = new Intent(requireContext(), UserAdminManageActivity.class);
            requireContext().startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改个人信息 回调到这里
        if (resultCode == 99) {
            initData(false);
        }
    }

    /**
     * Fetches the profile and, for each non-null result carrying data, redraws every header field.
     * The LiveData is observed with the view lifecycle owner, so results that arrive after the
     * view is destroyed are not delivered. onResume calls this every time, so the dialogs opened
     * from here may be triggered on each resume.
     */
    private void initData(Boolean refresh) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("a", "a");
        ApiService.create(BASE_URL, ApkService.class).getUserInfoDetail(jsonObject).observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo entity) {
                Debug.D("post response" + new Gson().toJson(entity));
                // A null reply or missing data returns early and leaves the header as it was.
                if (entity == null || Objects.requireNonNull(entity).data == null) {
                    return;
                }
                user = entity.data;
                user_spe.setText(user.total_collection + "专辑");
                // The settings icon is shown only to admins whose level is 1; every other case
                // hides it.
                if (user.isAdmin() && user.getAdminLevel() == 1) {
                    mSettingIv.setVisibility(View.VISIBLE);
                } else {
                    mSettingIv.setVisibility(View.GONE);
                }
                user_collect.setText(user.total_add_game+"收录");
                // Above 100000 downloads the count is shown in units of ten thousand with integer
                // division, e.g. 123456 becomes 12 followed by the larger-unit suffix; exactly
                // 100000 still shows the full number.
                user_val2.setText(user.total_download > 100000 ? (user.total_download / 10000 + "万+下载者") : (user.total_download + "下载者"));
                tv_user_desc.setText(TextUtils.isEmpty(user.desc)? "这里什么都没有...":user.desc);
                // created_at is in seconds; multiplying by 1000L yields milliseconds as a long,
                // e.g. 1 becomes 1000, before formatting as yyyy.MM.dd.
                tv_user_join_at.setText(mInstallOrUpdateDateSdf.format(user.created_at * 1000L)+"加入");
                Glide.with(requireContext())
                        .load(user.avatar)
                        .apply(GlideUtil.getRoundedCorners(120))
                        .placeholder(R.drawable.default_avatar)
                        .into(mImageView);
                // avatar becomes non-null only once showAddInfoDialog has run, so the dialog
                // picture follows the header picture.
                if (avatar != null) {
                    Glide.with(requireContext())
                            .load(user.avatar)
                            .apply(GlideUtil.getRoundedCorners(120))
                            .placeholder(R.drawable.default_avatar)
                            .into(avatar);
                }
                Boolean isBlankPhone = TextUtils.isEmpty(user.phone);  //判断账户是否已经设置了手机号码
                // The listener reads user when clicked, so it passes the most recently loaded
                // profile to PersonInfo; request code 99 pairs with the check in onActivityResult.
                setPhoneNumberButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireActivity(), PersonInfo.class);
                        intent.putExtra("avatar",user.avatar);
                        intent.putExtra("username",user.username);
                        intent.putExtra("desc",user.desc);
                        intent.putExtra("phone",user.phone);
                        startActivityForResult(intent,99);
                    }
                });
                mTelNumber.setText(user.phone + "    " + SystemUtil.getSystemModel());
                // With no username the device brand and model stand in as the display name, and
                // the verify dialog opens only when DeviceUtil.getAndroidId() is also empty.
                if (TextUtils.isEmpty(user.username)) { //用户名为空时显示设备品牌和型号
                    if (TextUtils.isEmpty(DeviceUtil.getAndroidId())) {
                        showVerifyNumberDialog(null);  //弹窗验证手机号码
                    }
                    mUserName.setText(SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
                } else {
                    mUserName.setText(user.username);
                }
                // Any value other than 1 opens the add-info dialog; isOpenAddInfoDialog keeps
                // reloads from opening more than one.
                if (user.have_user_set != 1) {
                    showAddInfoDialog();
                }
                // Empty tag names are skipped and carriage returns, newlines and tabs are
                // stripped, e.g. "Puzzle\n" becomes "Puzzle"; a null tag list leaves the previous
                // adapter in place.
                if (user.tag != null) {
                    List<String> categoryTitles = new ArrayList<>();
                    for (int j = 0; j < user.tag.size(); j++) {
                        if (!TextUtils.isEmpty(user.tag.get(j).tag_name)) {
                            categoryTitles.add(user.tag.get(j).tag_name.replaceAll("(\\r|\\n|\\t)",""));
                        }
                    }
                    mAppCategory.setAdapter(new TagAdapter<String>(categoryTitles) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // Each tag is a fresh TextView inflated with the flow layout as parent
                            // for its layout params but not attached to it (false).
                            TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_main,
                                    mAppCategory, false);
                            tv.setText(s);
                            return tv;
                        }

                        @Override
                        public void onSelected(int position, View view,float[] xy) {
                            super.onSelected(position, view,xy);
                        }
                    });
                }
            }
        });
    }



    /**
     * Titles are matched to pages by position, so these six titles must stay in the same count and
     * order as the six fragments added in setupViewPager; a seventh page would index past this
     * array.
     */
    private void initView() {
        String[] tabTitles = new String[]{"玩过","喜欢","预约","收录","专辑","帖子"};
        setupViewPager(mViewPager);

        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> tab.setText(tabTitles[position])
        ).attach();

        // Each tab selection sends one analytics event labelled with that tab's title.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DataAPI dataAPI = DataAPI.sharedInstance(requireContext());
                dataAPI.track("MineUserCenter", "", "MineCenter",tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Appends to fragmentList instead of replacing it, so it must run once per fragment instance;
     * a second call would leave twelve pages against six titles.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        fragmentList.add(new ApkContainerFragment());
        fragmentList.add(new UserLikedFragment());
        fragmentList.add(new UserPreOrderFragment());
        fragmentList.add(new IncludedManageFragment());
        fragmentList.add(new MineCollectionFragment());
        fragmentList.add(new ApkHubFragment());
        adapter = new FSPagerAdapter(getActivity(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    /**
     * Opens the avatar picker with camera, gallery and cancel choices, a 1:1 crop and a 200 by 200
     * output; both the header avatar and the dialog avatar call this.
     */
    public void action(){
        AvatarStudio.Builder builder = new AvatarStudio.Builder(requireActivity())
                .needCrop(true)
                .setTextColor(Color.BLUE)
                .dimEnabled(true)
                //裁剪框比例
                .setAspect(1,1)
                //裁剪后图片大小
                .setOutput(200,200)
                .setText("打开相机","从相册中选取","取消");
        builder.show(new AvatarStudio.CallBack() {
            @Override
            public void callback(String url) {
                // The cropped file is shown locally first, so the picture changes before the
                // upload finishes and stays changed if it fails.
                setAvataor(url);
                File file = new File(url);//图片地址
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part cartPic = MultipartBody.Part.createFormData("picture", file.getName(), requestBody);
                // This local BASE_URL shadows the class field; the upload goes to the address
                // built by ApiService.url, not the base used by the other calls.
                String BASE_URL = ApiService.url("ssr/user/upload-avatar.html"); //上传头像
                // The returned flag only says whether the request was queued; the upload's outcome
                // arrives later in the uploadFile callbacks.
                Boolean isUpload = uploadFile(BASE_URL,file);
            }
        });
    }

    private void setAvataor(String path){
        // Decodes the file off the main thread and posts the bitmap back through a main-looper
        // Handler, because views may only be changed on the UI thread; a missing or unreadable
        // file only prints the stack trace.
        new Thread(() -> {
            //异步解码图片
            try (FileInputStream in = new FileInputStream(path)) {
                Bitmap bitmap =
                        BitmapFactory.decodeStream(in);
                //向UI线程发送消息 用于刷新
                new Handler(Looper.getMainLooper()).post(() -> {
                    mImageView.setImageBitmap(bitmap);
                    if (avatar != null) {
                        avatar.setImageBitmap(bitmap);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // mViewPager is assigned in initViews, so null means the views aren't built yet and both
        // steps are skipped; isAdded also requires the fragment to be attached before
        // initLinstener calls requireContext.
        if (mViewPager != null && isAdded()) {
            //可见的时候重新初始化一下
            initLinstener();
        }
        if (mViewPager != null) {
            // Reloads the profile on every resume, which also picks up changes made while another
            // screen was in front.
            initData(true);
        }
    }

    /**
     * Shows a full-screen, non-cancellable dialog for the display name and avatar, pre-filled from
     * user, so it depends on initData having loaded user. Only a successful submit or the close
     * icon clear isOpenAddInfoDialog, so a rejected submit keeps the dialog open and the flag set.
     */
    private void showAddInfoDialog() {
        if (isOpenAddInfoDialog) return;
        isOpenAddInfoDialog = true;
        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_user_info, null, false);
        Dialog dialog = new Dialog(getActivity(),R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Stored in the field so initData and setAvataor also refresh this picture while the
        // dialog exists.
        avatar = inflate.findViewById(R.id.avatar);
        Glide.with(requireContext()).load(user.avatar)
                .apply(GlideUtil.getRoundedCorners(60)).into(avatar);
        ImageView cancelView = inflate.findViewById(R.id.btn_cancel_high_opion);
        Button button = inflate.findViewById(R.id.button_add_new_tag);
        mTagEdit = inflate.findViewById(R.id.et_tag_text_dialog);
        mTagEdit.setText(user.username);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("username", mTagEdit.getText().toString());
                // On code -1 the server message is shown and the dialog stays open; any other
                // non-null reply writes the entered name into the header and closes the dialog.
                ApiService.create(BASE_URL, ApkService.class).postUserInfo(jsonObject).observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo entity) {
                        if (entity == null) {
                            return;
                        }
                        if (entity.code == -1) {
                            Toast.makeText(requireContext(), entity.msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mUserName.setText(mTagEdit.getText().toString());
                        dialog.dismiss();
                        isOpenAddInfoDialog = false;
                    }
                });
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isOpenAddInfoDialog = false;
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        window.setLayout(-1, -1);
    }

    /**
     * Runs after bindPhone replied -6: it asks which accounts already use phoneNumber and lists
     * their usernames in a bottom menu. Picking one binds the phone with the stored verifyCode and
     * that account's uid, so phoneNumber and verifyCode must still hold what the verify dialog
     * saved.
     */
    private void showBottomMenu() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phoneNumber);
        ApiService.create(BASE_URL, ApkService.class).getAccountByPhone(jsonObject).observe(getViewLifecycleOwner(), entity -> {
            Debug.D("post response" + new Gson().toJson(entity));
            if (entity == null || Objects.requireNonNull(entity).data == null) {
                return;
            }
            Toast.makeText(requireContext(), entity.msg, Toast.LENGTH_SHORT).show();
            // The menu appears only for code 0 with a non-empty account list; the server message
            // toast is shown in every case that reaches here.
            if (entity.code == 0 && entity.data != null && entity.data.size() > 0) {
                    String[] categoryDialog = new String[entity.data.size()];
                    for (int i = 0; i < entity.data.size(); i++) {
                        categoryDialog[i] = entity.data.get(i).username;
                    }
                    BottomMenu.show(categoryDialog,new OnMenuItemClickListener<BottomMenu>() {
                        @Override
                        public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("phone", phoneNumber);
                            jsonObject.addProperty("code", verifyCode);
                            // which is the tapped row, so it indexes the same entity.data list the
                            // usernames were copied from.
                            jsonObject.addProperty("uid", entity.data.get(which).uid);
                            ApiService.create(BASE_URL, ApkService.class).bindPhone(jsonObject).observe(getViewLifecycleOwner(),reply -> {
                                Debug.D("post response" + new Gson().toJson(reply));
                                if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                                    return;
                                };
                                Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                if (reply.getCode() == 0) {
                                    // On success the fragment found under this tag, if any, is
                                    // detached and reattached, which tears down and rebuilds its
                                    // view without removing it.
                                    Fragment newFragment = MineCenterFragment.this.getFragmentManager().findFragmentByTag("YourFragmentTag");
                                    if (newFragment != null) {
                                        // 构建新的FragmentTransaction
                                        FragmentTransaction ft = MineCenterFragment.this.getFragmentManager().beginTransaction();
                                        ft.detach(newFragment);
                                        ft.attach(newFragment);
                                        ft.commit();
                                    }
                                }
                            });
                            return false;
                        }
                    }).setTitle("手机号已绑定其他账户，\n请选择其中一个账户进行合并");
            }
        });
    }

    /**
     * Builds a full-screen, non-cancellable dialog with phone and code fields; title replaces the
     * default hint only when non-empty, and null keeps it. btnGetcode is pointed at this dialog's
     * send button, so TimeCount updates the button of the most recently opened verify dialog.
     */
    private void showVerifyNumberDialog(String title) {
        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_phone_number, null, false);
        Dialog dialog = new Dialog(getActivity(),R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = inflate.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = inflate.findViewById(R.id.et_verify_dialog);
        TextView titleView = inflate.findViewById(R.id.dialog_title_hint);
        ImageView cancelView = inflate.findViewById(R.id.btn_cancel_high_opion);
        Button button = inflate.findViewById(R.id.button_bind_phone);
        btnGetcode = inflate.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time == null) {
                    time = new TimeCount(60000,1000);
                }
                // The countdown starts before the number is checked; an empty number or a non-zero
                // SMS reply cancels it, which resets the button through onFinish.
                time.start();
                if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null) {
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
                ApiService.create(BASE_URL, ApkService.class).sendSms(jsonObject).observe(getViewLifecycleOwner(), new Observer<Reply>() {
                    @Override
                    public void onChanged(Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));
                        // A reply without data returns before the toast and leaves the countdown
                        // running.
                        if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                            return;
                        };
                        Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                        if (reply.getCode() == 0) {
                            //继续
                        } else {
                            //清除倒计时
                            if (time != null) {
                                time.cancelCountDownTimer();
                            }
                        }
                    }
                });
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved into fields because showBottomMenu reads them later for the account-merge
                // request.
                phoneNumber = et_phone_number_dialog.getText().toString();
                verifyCode = et_verify_dialog.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null) {
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    if (time != null) {
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
                jsonObject.addProperty("code", et_verify_dialog.getText().toString());
                ApiService.create(BASE_URL, ApkService.class).bindPhone(jsonObject).observe(getViewLifecycleOwner(),reply -> {
                    Debug.D("post response" + new Gson().toJson(reply));
                    if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                        return;
                    };
                    Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                    // On -6 the account-choice menu opens, this dialog closes and the header shows
                    // the entered number; any other reply, code 0 included, only cancels the
                    // countdown and leaves the dialog open.
                    if (reply.getCode() == -6) {
                        //弹出需要选择账号的弹窗
                        showBottomMenu();
                        dialog.dismiss();
                        mTelNumber.setText(et_phone_number_dialog.getText().toString());  //显示手机号码
                    } else {
                        if (time != null) {
                            time.cancelCountDownTimer();
                        }
                    }
                });
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(-1, -1);
    }


    //验证码计时的类
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 分别为 总计时时长 与 计时间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys out and disables btnGetcode and shows whole seconds left, e.g. 42000
            // ms left shows 42; showVerifyNumberDialog must already have set btnGetcode.
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            btnGetcode.setText("("+millisUntilFinished / 1000 +") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the text, click state and green background; cancelCountDownTimer also calls
            // this directly.
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        //清除计时
        public void cancelCountDownTimer(){
            // Acts on the outer time field rather than this instance. cancel does not call
            // onFinish, so it is called here to re-enable the button at once, and nulling the
            // field makes the send button build a fresh timer next time.
            if (time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }


    /**
     * 上传文件
     */
    public Boolean uploadFile(String actionUrl, File file) {
        // Queues an asynchronous multipart POST with the image under form field file and the
        // Android ID in the device-num header. TRUE means only that building and enqueueing didn't
        // throw; FALSE covers an exception during those steps, such as OkHttp rejecting the URL.
        try {
            MultipartBody fileBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            Request request = new Request.Builder()
                    .url(actionUrl)
                    .addHeader("device-num", DeviceUtil.getAndroidId())
                    .post(fileBody)
                    .build();
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // onResponse runs on an OkHttp background thread, and the body string can be
                    // read only once.
                    String responseStr = response.body().string();
                    // The response must be a JSON object with data.path as a string; without a
                    // data object the callback returns and the avatar is not saved.
                    JsonObject jsonObject = new JsonParser().parse(responseStr).getAsJsonObject();
                    if (!jsonObject.has("data") || !jsonObject.get("data").isJsonObject()) {
                        return;
                    }
                    String path = jsonObject.get("data").getAsJsonObject().get("path").getAsString();
                    Debug.D("avator path is " + path);
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2 .addProperty("avatar", path);
                    // Posted to the main looper because LiveData.observe must be called on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ApiService.create(BASE_URL,ApkService.class).postUserInfo(jsonObject2).observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                                @Override
                                public void onChanged(UserInfo userInfo) {
                                    Debug.D("post response" + new Gson().toJson(userInfo));
                                    // The reply is only logged; the header and dialog pictures
                                    // were already set locally by setAvataor.
                                    if (userInfo == null || Objects.requireNonNull(userInfo).data == null) {
                                        return ;
                                    };
                                }
                            });
                        }
                    });
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // isAdded is checked on the main thread before requireContext, which throws if
                    // the fragment has since been detached.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (isAdded()) {
                            Toast.makeText(requireContext(), "头像上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }


    /**
     * AlertDialog variant of the name dialog, sized to three quarters of the screen width; the
     * avatar view is hidden unless isDataBindingFragment is true. Unlike showAddInfoDialog it sets
     * no open flag and submits only the name.
     */
    private void showDialog(boolean isDataBindingFragment) {
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_user_info, null, false);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(inflate).create();
        ImageView cancelView = inflate.findViewById(R.id.btn_cancel_high_opion);
        Button button = inflate.findViewById(R.id.button_add_new_tag);
        CircleImageView avatar = inflate.findViewById(R.id.avataor);
        if (!isDataBindingFragment) {
            avatar.setVisibility(View.GONE);
        }
        button.setOnClickListener(view -> {
            // Looked up on click and kept in the field, which the success callback reads again for
            // the header name.
            mTagEdit = inflate.findViewById(R.id.et_tag_text_dialog);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("username", mTagEdit.getText().toString());
            ApiService.create(BASE_URL, ApkService.class).postUserInfo(jsonObject).observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo entity) {
                    if (entity == null) {
                        return;
                    }
                    if (entity.code == -1) {
                        Toast.makeText(requireContext(), entity.msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mUserName.setText(mTagEdit.getText().toString());
                    dialog.dismiss();
                }
            });
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Integer division happens first: a width of 1080 gives 1080 / 4 = 270, times 3 = 810
        // pixels; the height wraps its content.
        dialog.getWindow().setLayout(MineCenterFragment.getScreenWidth(requireContext()) / 4*3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels from the context's current display metrics.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
    /**
     * 接收 fragmentupdater 广播，专辑数加一
     */
    public class FragmentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Relies on user_spe holding the text initData wrote, a number followed by a
            // two-character suffix: the last two characters are cut, the rest parsed and
            // incremented, e.g. 3 plus suffix becomes 4 plus suffix. Any other text, such as
            // before the first load, makes parseInt throw.
            user_spe.setText((Integer.parseInt(user_spe.getText().subSequence(0, user_spe.getText().length() - 2).toString()) + 1) + "专辑");
        }
    }

    class MyObserver extends ContentObserver {

        public MyObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int count = Application.getApplication().getRedpointCount();
            // A count of 0 hides the badge; any other count shows that number at the icon's end
            // edge, centred vertically. badgeView and mMessageIv must already be set by
            // initLinstener and initViews.
            if (count == 0) {
                badgeView.bindTarget(mMessageIv).hide(true);
            } else {
                badgeView.bindTarget(mMessageIv).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                        .setBadgeTextSize(14, false).setBadgeNumber(count);
            }
        }
    }

}
