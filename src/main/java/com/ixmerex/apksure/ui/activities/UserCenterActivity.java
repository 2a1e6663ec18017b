/*
 * Shows another user's profile screen and, for a level-1 admin, a menu of moderation actions
 * against that user. onCreate reads the target uid from the intent, builds five tabbed fragments
 * for it and wires the toolbar icons. It then fetches the profile over the network and fills the
 * header, tag cloud and chat button from the reply. The settings popup confirms each action in a
 * dialog and sends it through ApkService keyed by the same uid. A ContentObserver on the red-point
 * URI redraws the badge on the message icon from the application's count; it is registered at most
 * once and unregistered in onDestroy.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lanritra.api.Api;
import com.lanritra.api.Listener;
import com.lanritra.api.plugin.Caller;
import com.lanritra.api.user.User;
import com.lanritra.api.listener.CSDK;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.commentdialog.util.TimeUtils;
import com.ixmerex.apksure.im.ChatListener;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.ui.fragments.CommentManageFragment;
import com.ixmerex.apksure.ui.fragments.IncludedManageFragment;
import com.ixmerex.apksure.ui.fragments.TagManageFragment;
import com.ixmerex.apksure.ui.fragments.UserApkContainerFragment;
import com.ixmerex.apksure.ui.fragments.UserDownloadedFragment;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import q.rorbin.badgeview.QBadgeView;

public class UserCenterActivity extends ThemedActivity implements View.OnClickListener {

    /**
     * Base URL handed to ApiService.create for every request this class makes, including the
     * profile fetch, the chat permission check and all moderation calls.
     */
    private static final String API_HOST = "https://api.appstore.example/";

    private TextView mUserName;
    private ImageView mImageView;
    private TextView mTelNumber;
    private TextView mUserTimestamp;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private TagFlowLayout mAppCategory;
    private LayoutInflater mInflater;
    private Toolbar mToolbar;
    private BaseLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    /**
     * Pages of the ViewPager in tab order: getItem(i) returns element i and initView pairs it with
     * titles[i], so the list and the title array must keep the same length and order, which is
     * five each.
     */
    final List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Target user id, shared by the tab fragments, the profile request and every moderation
     * request. It is -1 only before onCreate assigns it, and initData adds it to the request body
     * only when it is not -1.
     */
    protected int uid = -1;
    /**
     * Ban length in days, shared between the single-choice item listener and the positive button
     * of the ban dialog. A value of 0 means no item was clicked and is sent as 7.
     */
    int days = 0;
    ImageView ib_search_download;
    ImageView iv_message_center;
    ImageView mSettingIv;
    private QBadgeView badgeView;
    private MyObserver mRedpointObserver;
    private ImageView avatar;
    private TextView tv_user_desc;
    private Button chatUserButton;
    /**
     * Formats the join date in initData. The instance is reused, but it is only touched from the
     * LiveData callback on the main thread.
     */
    private final SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    private TextView user_collect;
    private TextView user_spe;
    private TextView user_val2;
    TextView tv_user_join_at;
    TextView tv_user_active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // A missing "uid" extra yields 29, the same value that initData compares union_uid against
        // before wiring the chat button.
        uid = getIntent().getIntExtra("uid", 29);
        // initViews must run before initData because the profile callback writes into the views
        // looked up there and toggles mSettingIv.
        initViews();
        initData();
    }

    public void initViews() {
        // Runs first so badgeView exists and the red-point observer is registered before the
        // toolbar icons are looked up; the observer's onChange binds the badge to
        // iv_message_center, which is assigned further down.
        initLinstener();
        mTabLayout = (SlidingTabLayout) findViewById(R.id.center_profile_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.center_profile_view_pager);
        // initView needs mTabLayout and mViewPager, which is why it is called only after those two
        // lookups.
        initView();
        mImageView = (ImageView) findViewById(R.id.avataor);
        mUserName = (TextView) findViewById(R.id.user_val);

        mUserTimestamp = (TextView) findViewById(R.id.user_timestamp);
        // INVISIBLE keeps the view's layout space, so the join timestamp that initData writes here
        // stays hidden without shifting the layout.
        mUserTimestamp.setVisibility(View.INVISIBLE);
        mTelNumber = (TextView) findViewById(R.id.tel_number);
        chatUserButton = findViewById(R.id.user_chat_me);
        user_collect = (TextView) findViewById(R.id.user_collect);
        user_spe = (TextView) findViewById(R.id.user_spe);
        user_val2 = (TextView) findViewById(R.id.user_val2);
        tv_user_desc = (TextView) findViewById(R.id.tv_user_desc);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The menu is inflated before the loop below so getMenu() already contains the alerts item
        // whose action view holds the icons.
        mToolbar.inflateMenu(R.menu.menu_header_setting);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        tv_user_join_at = findViewById(R.id.tv_user_join_at);
        tv_user_active = findViewById(R.id.tv_user_active);

        mAppCategory = (TagFlowLayout) findViewById(R.id.tag);
        // Back navigation reports RESULT_OK to the caller before closing the screen.
        mToolbar.setNavigationOnClickListener(view -> {
            setResult(RESULT_OK);
            this.finish();
        });


        mInflater = LayoutInflater.from(this);

        // Walks the inflated menu to find the alerts item. Its action view holds three icons: the
        // download icon is hidden, while the message and settings icons route to onClick. initData
        // and MyObserver rely on mSettingIv and iv_message_center being set here.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {

                LinearLayout actionView = (LinearLayout) item.getActionView();
                if (actionView != null) {
                    ib_search_download = actionView.findViewById(R.id.iv_download_gl);
                    ib_search_download.setVisibility(View.GONE);
                    iv_message_center = actionView.findViewById(R.id.iv_message_gl);
                    iv_message_center.setOnClickListener(this);
                    mSettingIv = actionView.findViewById(R.id.iv_setting_gl);
                    mSettingIv.setOnClickListener(this);
                }


            }
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the message and settings icons get this
        // listener in initViews.
        switch (v.getId()) {
            //下载
            case R.id.iv_download_gl:
                Intent translate = new Intent(this, ManageCenterActivity.class);
                startActivity(translate);


                break;
            //聊天
            case R.id.iv_message_gl:
                Intent intent = new Intent(this, MessageCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_setting_gl:

                //管理者
                PopupMenuView popupMenuView = new PopupMenuView(this, R.menu.menu_detail_page, new MenuBuilder(this));
                popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                    @Override
                    public boolean onOptionMenuClick(int position, OptionMenu menu) {
                        // Each position shows its own confirmation. Any position outside 0 to 4
                        // does nothing and still reports the click as handled.
                        switch (position) {
                            //禁止收录
                            case 0:
                                Dialog dialogNull = new Dialog(UserCenterActivity.this);
                                // The dialog callback dismisses first, then checks which button
                                // was pressed. The left button only closes the dialog, and only
                                // the right button sends the request.
                                dialogNull.create().message("禁止该玩家收录游戏").left(R.string.cancel).right(R.string.yes).show((view, title, viewID, editContent, checkStatus, data) -> {
                                    dialogNull.dismiss();
                                    switch (viewID) {
                                        case R.id.dialogLayout_leftTV:
                                            break;
                                        case R.id.dialogLayout_rightTV:

                                            // The request is observed with the activity as
                                            // lifecycle owner, so the callback is dropped once the
                                            // screen is destroyed. The server message is toasted
                                            // only when code is 0; any other code shows nothing.
                                            ApiService.create(API_HOST, ApkService.class).disabledUserAddGame(uid).observe(UserCenterActivity.this, new Observer<Reply>() {
                                                @Override
                                                public void onChanged(Reply reply) {
                                                    if (reply.getCode() == 0) {
                                                        Toast.makeText(UserCenterActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                            break;
                                    }
                                    return true;
                                });
                                break;

                            case 1:

                                Dialog dialog = new Dialog(UserCenterActivity.this);
                                dialog.create().message("删除该玩家收录的所有游戏").left(R.string.cancel).right(R.string.yes).show((view, title, viewID, editContent, checkStatus, data) -> {
                                    dialog.dismiss();
                                    switch (viewID) {
                                        case R.id.dialogLayout_leftTV:
                                            break;
                                        case R.id.dialogLayout_rightTV:

                                            // Same confirm-then-send pattern as position 0, but
                                            // calls delUserAddGame for the target uid and toasts
                                            // the server message only on code 0.
                                            ApiService.create(API_HOST, ApkService.class).delUserAddGame(uid).observe(UserCenterActivity.this, new Observer<Reply>() {
                                                @Override
                                                public void onChanged(Reply reply) {
                                                    if (reply.getCode() == 0) {
                                                        Toast.makeText(UserCenterActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                            break;
                                    }
                                    return true;
                                });
                                break;
                            case 2:
                                Dialog dialogDelBan = new Dialog(UserCenterActivity.this);
                                dialogDelBan.create().message("删除该玩家所有评论").left(R.string.cancel).right(R.string.yes).show((view, title, viewID, editContent, checkStatus, data) -> {
                                    dialogDelBan.dismiss();
                                    switch (viewID) {
                                        case R.id.dialogLayout_leftTV:
                                            break;
                                        case R.id.dialogLayout_rightTV:
                                            // This option is labelled as deleting all of the
                                            // user's comments and sends delAllCategory for uid; a
                                            // reply with code 0 shows the server message.
                                            ApiService.create(API_HOST, ApkService.class).delAllCategory(uid).observe(UserCenterActivity.this, new Observer<Reply>() {
                                                @Override
                                                public void onChanged(Reply reply) {
                                                    if (reply.getCode() == 0) {
                                                        Toast.makeText(UserCenterActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                            break;
                                    }
                                    return true;
                                });
                                break;
                            case 3:
                                //禁言
                                AlertDialog.Builder banDialog = new AlertDialog.Builder(UserCenterActivity.this);
                                // Reset so a choice from an earlier ban dialog cannot leak into
                                // this one. The preselected index 0 fires no click, so days stays
                                // 0 until the user taps an item.
                                days = 0;
                                banDialog.setTitle("请选择禁言套餐:");
                                banDialog.setIcon(R.mipmap.bga_pp_ic_holder_dark);
                                // Item index to days: 0 gives 7, 1 gives 30, 2 gives 365. Because
                                // index 0 is preselected and an untouched 0 is later sent as 7,
                                // the default matches the first option.
                                banDialog.setSingleChoiceItems(new String[]{"包周套餐", "包月套餐", "包年大套餐"}, 0,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int which) {

                                                switch (which) {
                                                    case 0:
                                                        days = 7;
                                                        break;
                                                    case 1:
                                                        days = 30;
                                                        break;
                                                    case 2:
                                                        days = 365;
                                                        break;
                                                }
                                            }
                                        });
                                banDialog.setPositiveButton("好就它了",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                // Request body for the ban: uid, status -3 and time
                                                // in days. For example, tapping the second item sets
                                                // days to 30, so time is 30 and a successful reply
                                                // toasts a 30-day ban.
                                                JsonObject jsonObjectBanUser = new JsonObject();
                                                jsonObjectBanUser.addProperty("uid", uid);
                                                jsonObjectBanUser.addProperty("status", -3);
                                                jsonObjectBanUser.addProperty("time", days == 0 ? 7 : days);

                                                // Copied into a local so the lambda below can
                                                // capture it; it always equals the "time" value
                                                // sent.
                                                int dur_time = (days == 0 ? 7 : days);
                                                ApiService.create(API_HOST, ApkService.class).banUser(jsonObjectBanUser).observe(UserCenterActivity.this, reply -> {
                                                    Debug.D("post response" + new Gson().toJson(reply));
                                                    // A reply whose data is null returns before the code
                                                    // check, so no toast appears in that case even if
                                                    // code is 0.
                                                    if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                                                        return;
                                                    }
                                                    if (reply.getCode() == 0) {
                                                        Toast.makeText(UserCenterActivity.this, "用户已被封禁" + dur_time + "天", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(UserCenterActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                banDialog.setNegativeButton("算了",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                Toast.makeText(UserCenterActivity.this, "算了", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                // Not cancelable, so only the two buttons can close the dialog and
                                // back or outside taps are ignored.
                                banDialog.setCancelable(false);
                                banDialog.show();
                                break;

                            case 4:
                                //授权用户，管理员
                                Dialog dialogSQ = new Dialog(UserCenterActivity.this);
                                // Grants admin rights after confirmation. The body carries only
                                // the uid, and unlike the other actions the server message is
                                // toasted for any non-null reply, whatever its code.
                                dialogSQ.create().message("授予该用户普通管理员权限").left(R.string.cancel).right(R.string.yes).show((view, title, viewID, editContent, checkStatus, data) -> {
                                    dialogSQ.dismiss();
                                    switch (viewID) {
                                        case R.id.dialogLayout_leftTV:
                                            break;
                                        case R.id.dialogLayout_rightTV:
                                            //添加管理
                                            JsonObject jsonObject = new JsonObject();
                                            Debug.D("user center activity " + uid);
                                            jsonObject.addProperty("uid", uid);
                                            ApiService.create(API_HOST, ApkService.class).addUserAdmin(jsonObject).observe(UserCenterActivity.this, new Observer<Reply>() {
                                                @Override
                                                public void onChanged(Reply reply) {
                                                    if (reply == null) {
                                                        return;
                                                    }
                                                    Toast.makeText(UserCenterActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            break;
                                    }
                                    return true;
                                });
                                break;
                        }
                        return true;
                    }
                });

                // Anchors the popup to the settings icon, which initData shows only for a level-1
                // admin.
                popupMenuView.show(mSettingIv);
                break;
        }
    }

    /**
     * Same ban flow as popup position 3, but it takes uid as a parameter that shadows the field
     * inside the listeners, and it does not reset days first, so the last choice made in an
     * earlier dialog is kept as the default.
     */
    public void showSinpleChioceDialog(int uid) {
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle("请选择禁言套餐:");
        // 第二个参数是默认选项，此处设置为0
        singleChoiceDialog.setIcon(R.mipmap.bga_pp_ic_holder_dark);
        singleChoiceDialog.setSingleChoiceItems(new String[]{"包周套餐", "包月套餐", "包年大套餐"}, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                days = 7;
                                break;
                            case 1:
                                days = 30;
                                break;
                            case 2:
                                days = 365;
                                break;
                        }
                    }
                });
        singleChoiceDialog.setPositiveButton("好就它了",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        JsonObject jsonObjectBanUser = new JsonObject();
                        jsonObjectBanUser.addProperty("uid", uid);
                        //是否是禁言评论玩家
                        jsonObjectBanUser.addProperty("status", -3);
                        // time falls back to 7 when no item was clicked; for example, after a
                        // previous yearly choice without a reset, days is still 365 and that is
                        // what gets sent.
                        jsonObjectBanUser.addProperty("time", days == 0 ? 7 : days);

                        int dur_time = (days == 0 ? 7 : days);
                        ApiService.create(API_HOST, ApkService.class).banUser(jsonObjectBanUser).observe(UserCenterActivity.this, reply -> {
                            Debug.D("post response" + new Gson().toJson(reply));
                            if (reply == null || Objects.requireNonNull(reply).getData() == null) {
                                return;
                            }
                            if (reply.getCode() == 0) {
                                Toast.makeText(UserCenterActivity.this, "用户已被封禁" + dur_time + "天", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(UserCenterActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        });
                    }
                });
        singleChoiceDialog.setNegativeButton("善哉",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only shows a toast; no request is made.
                        Toast.makeText(UserCenterActivity.this, "放下屠刀，立地成佛", Toast.LENGTH_SHORT).show();
                    }
                });
        singleChoiceDialog.setCancelable(false);
        singleChoiceDialog.show();
    }


    /**
     * Builds the profile request body. The "a" property is always present, uid is added only when
     * not -1, and the same JsonObject is later reused as the body of the permitChat request.
     */
    private void initData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("a", "a");

        if (uid != -1) {
            jsonObject.addProperty("uid", uid);
        }

        ApiService.create(API_HOST, ApkService.class).getUserInfo(jsonObject).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                Debug.D("post response" + new Gson().toJson(userInfo));


                // A null reply or null data leaves every view with its layout defaults and skips
                // the chat wiring.
                if (userInfo == null || Objects.requireNonNull(userInfo).data == null) {

                } else {
                    // When union_uid equals 29, the same value onCreate uses for a missing extra,
                    // a toast replaces the chat wiring, but the rest of the profile below is still
                    // filled in.
                    if (userInfo.data.union_uid == 29) {
                        Toast.makeText(UserCenterActivity.this, "糟了，没有获取到对方的uid", Toast.LENGTH_SHORT).show();

                    } else {

                        // Chat click flow: permitChat is checked with the initData body. Code 0
                        // loads the peer's chat profile and may open MainActivity, code -1 toasts
                        // the server reason, and any other code does nothing.
                        chatUserButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApiService.create(API_HOST, ApkService.class).permitChat(jsonObject).observe(UserCenterActivity.this, new Observer<UserInfo>() {
                                    @Override
                                    public void onChanged(UserInfo info) {

                                        if (info == null || Objects.requireNonNull(info).data == null) {
                                            return;
                                        }
                                        if (info.code == 0) {
                                            Debug.D("imSdk", "User center activity " + userInfo.data.union_uid);
                                            // The chat profile is looked up by union_uid turned
                                            // into a string. MainActivity opens on SDK code 2000
                                            // (loaded) or 10000 (cached) with a non-null object;
                                            // otherwise the event is only logged.
                                            CSDK.getInstance().loadUserProfile(false, new User().setRoleId(userInfo.data.union_uid + ""), (code, msg, object) -> {
                                                if ((code == 2000 || code == 10000) && object != null) {
                                                    Intent intent = new Intent(UserCenterActivity.this, MainActivity.class);
                                                    startActivity(intent.putExtra("data", object));
                                                } else {
                                                    com.lanritra.core.debug.Debug.D("DDDDDDDDDDDDDDDDDDDDDDDDDDDDD  对方老版本，暂不支持聊天 ");
                                                }
                                            });
                                        }
                                        //禁止聊天
                                        else if (info.code == -1) {
                                            Toast.makeText(UserCenterActivity.this, info.msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                            }
                        });
                    }
                    UserInfo.Data data = userInfo.data;
                    // The header avatar gets 60-unit rounded corners and a placeholder while it
                    // loads. The second avatar view is loaded only when that field has been set.
                    Glide.with(UserCenterActivity.this).load(data.avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(mImageView);
                    if (avatar != null) {
                        Glide.with(UserCenterActivity.this).load(data.avatar).apply(GlideUtil.getRoundRe(UserCenterActivity.this, 4)).into(avatar);
                    }

                    // The settings icon, and so the whole moderation popup, is shown only when the
                    // logged-in user is an admin whose admin level is 1; otherwise it is removed
                    // from layout with GONE.
                    if (com.ixmerex.apksure.Application.getApplication().getUserInfo() != null && com.ixmerex.apksure.Application.getApplication().getUserInfo().isAdmin() && com.ixmerex.apksure.Application.getApplication().getUserInfo().getAdminLevel() == 1) {
                        mSettingIv.setVisibility(View.VISIBLE);
                    } else {
                        mSettingIv.setVisibility(View.GONE);
                    }
                    mUserName.setText(data.username);
                    mTelNumber.setText(data.phone_os);
                    // created_at is in seconds and is multiplied by 1000 because
                    // SimpleDateFormat.format takes milliseconds; the multiplication uses 1000L so
                    // large values do not overflow int arithmetic.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", java.util.Locale.getDefault());
                    mUserTimestamp.setText(sdf.format(data.created_at * 1000L));
                    user_collect.setText(data.total_add_game + "收录");
                    user_spe.setText(data.total_collection + "专辑");
                    // Counts above 100000 are shown in units of ten thousand with integer
                    // division. For example, 123456 becomes 12 followed by the "万+" suffix, while
                    // exactly 100000 is printed in full.
                    user_val2.setText(data.total_download > 100000 ? data.total_download / 10000 + "万+下载者" : data.total_download + "下载者");
                    tv_user_join_at.setText(mInstallOrUpdateDateSdf.format(data.created_at * 1000L) + "加入");
                    // An online_at of 0 means there is no last-active time, so a fixed placeholder
                    // text is shown instead.
                    if (data.online_at != 0) {
                        //secondsSinceOnline是过了多少秒了
                        long secondsSinceOnline = System.currentTimeMillis() / 1000 - data.online_at;
                        String str = null;
                        // secondsSinceOnline is now minus online_at, in seconds. "Currently online" is shown
                        // only when online_at is at most 120 s behind the device clock. For
                        // example, now=1000 and online_at=990 gives 10, which counts as online;
                        // online_at=1050 gives -50 and falls through to the relative text.
                        if (0 <= secondsSinceOnline && secondsSinceOnline <= 120) {
                            str = "当前在线";
                        } else {
                            // TimeUtils receives milliseconds, hence the seconds value times
                            // 1000L, and the result gets an "active" suffix.
                            str = TimeUtils.getRecentTimeSpanByNow(data.online_at * 1000L)+"活跃过";
                        }
                        tv_user_active.setText(str);
                    } else {
                        tv_user_active.setText("该名玩家很神秘...");
                    }
                    // Builds the tag cloud. Empty or null names are skipped, and carriage returns,
                    // newlines and tabs are stripped from the rest. If the tag list is null, the
                    // adapter is never set.
                    if (data.tag != null) {
                        List<String> lists = new ArrayList<String>();
                        for (int i = 0; i < data.tag.size(); i++) {
                            if (!TextUtils.isEmpty(data.tag.get(i).tag_name)) {
                                lists.add(data.tag.get(i).tag_name.replaceAll("(\\r|\\n|\\t)", ""));
                            }
                        }
                        // Each tag is inflated from tag_item_main against mAppCategory without
                        // attaching, so the flow layout adds it itself. Selection just defers to
                        // the base adapter.
                        mAppCategory.setAdapter(new TagAdapter<String>(lists) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView textView = (TextView) mInflater.inflate(R.layout.tag_item_main, mAppCategory, false);
                                textView.setText(s);
                                return textView;
                            }

                            @Override
                            public void onSelected(int position, View view, float[] cusLocation) {
                                super.onSelected(position, view, cusLocation);

                            }
                        });
                    }
                    // A null or empty description falls back to a fixed placeholder text.
                    tv_user_desc.setText(TextUtils.isEmpty(data.desc) ? "这里什么都没有..." : data.desc);

                }


            }
        });
    }

    /**
     * Creates the five pages for the current uid, so uid must already be assigned when this runs.
     * The first fragment receives uid through its arguments Bundle and the other four through
     * setUid. The included-games page is told the profile is not the viewer's own through
     * setIsUser(false).
     */
    private void initView() {


        UserApkContainerFragment userApkContainerFragment = new UserApkContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        userApkContainerFragment.setArguments(bundle);
        fragmentList.add(userApkContainerFragment);
        IncludedManageFragment includedManageFragment = new IncludedManageFragment();
        includedManageFragment.setUid(uid);
        includedManageFragment.setIsUser(false);
        fragmentList.add(includedManageFragment);
        UserDownloadedFragment userDownloadedFragment = new UserDownloadedFragment();
        userDownloadedFragment.setUid(uid);
        fragmentList.add(userDownloadedFragment);
        TagManageFragment tagManageFragment = new TagManageFragment();
        tagManageFragment.setUid(uid);
        fragmentList.add(tagManageFragment);
        CommentManageFragment commentManageFragment = new CommentManageFragment();
        commentManageFragment.setUid(uid);
        fragmentList.add(commentManageFragment);
        // The adapter hands back the same fragment instances held in fragmentList instead of
        // creating new ones per position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        });

        // Five titles paired index by index with fragmentList. setViewPager is called after the
        // adapter is attached so the tab layout can read the page count.
        String[] titles = new String[]{"ta的玩过", "ta的收录", "ta的下载", "ta的标签", "ta的评论"};
        mTabLayout.setViewPager(mViewPager, titles);
    }

    /**
     * Only after initViews has run, when mViewPager is set, does onResume make sure the observer
     * is registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mViewPager != null) {
            initLinstener();
        }
    }

    private void initLinstener() {

        // The badge view is created lazily and at most once, and the same instance is rebound on
        // every change notification.
        if (badgeView == null) {
            badgeView = new QBadgeView(this);
        }
        // `new Handler()` is created on the main thread here, so MyObserver.onChange runs there
        // and may update the badge view. The first call registers one observer for the red-point
        // URI and its descendants; later calls reuse it.
        if (mRedpointObserver == null) {
            mRedpointObserver = new MyObserver(new Handler());
            getContentResolver().registerContentObserver(Uri.parse("content://redpoint"), true, mRedpointObserver);
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy and clears the field, so a second call does nothing
        // and initLinstener would register a fresh observer.
        if (mRedpointObserver != null) {
            getContentResolver().unregisterContentObserver(mRedpointObserver);
            mRedpointObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the width in raw pixels from the given context's display metrics; it uses no
     * activity state, which is why it is static.
     */
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Forwards the result to the chat layer. A Caller for Api is passed to CSDK.setDebug, then
     * getCall yields the Api, and the result goes to its listener only when that listener is a
     * ChatListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Caller<Api> caller = new Caller(Api.class);
        CSDK.getInstance().setDebug(caller);
        final Api api = caller.getCall();
        Listener listener = null;
        if (api != null) {
            listener = api.getListener();
        }
        if (listener != null && listener instanceof ChatListener) {
            ((ChatListener) listener).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Inner class so it can reach badgeView and iv_message_center. It reads the application's
     * red-point count on every notification rather than trusting the change payload.
     */
    class MyObserver extends ContentObserver {
        public MyObserver(Handler handler) {
            super(handler);
        }

        // 当监听到数据改变之后，执行的方法
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // A count of 0 hides the badge. Any other count shows that number at the end of the
            // message icon, vertically centred, with text size 14.
            int num = com.ixmerex.apksure.Application.getApplication().getRedpointCount();
            if (num == 0) {
                badgeView.bindTarget(iv_message_center).hide(true);
            } else {
                badgeView.bindTarget(iv_message_center).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL).
                        setBadgeTextSize(14, false).setBadgeNumber(num);
            }
        }
    }
}
