/*
 * Lets an admin view one game's details and send edits to the server one piece at a time. onCreate
 * reads the game id and hides the editing rows when a logged-in user's admin level is not 1. It
 * then fetches the detail, and every field fill and listener is set up inside that fetch's
 * observer, so nothing can be edited until the reply arrives. Name and size are saved by debounced
 * text watchers through the static handler, areas and tags by multi-spinners, dates by onDateSet,
 * the icon by action and uploadFile, and categories as chips with menus. New screenshots come back
 * through onActivityResult.
 */
package com.ixmerex.apksure.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.Observer;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.CategoryList;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GameTag;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.dialogs.Dialog;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.AvatarStudio;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.robertlevonyan.views.chip.Chip;
import com.sayantan.advancedspinner.MultiSpinner;
import com.sayantan.advancedspinner.MultiSpinnerListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the date picker callback so both date rows share onDateSet, and the nine-photo
 * delegate so tapping a screenshot opens a preview or expands the grid.
 */
public class AdminGameDetailActivity extends ThemedActivity implements DatePickerDialog.OnDateSetListener, BGANinePhotoLayout.Delegate {

    /**
     * One handler shared by the name and size watchers to post and cancel their delayed saves;
     * because it is static, it is one object for every instance of this activity.
     */
    static Handler handler = new Handler();
    Button add_chip;
    Button button_audit_game;
    Button button_verify_all;
    Button upload_img_button;
    Button button_submit_all;
    EditText mAppName;
    EditText mSubName;
    EditText mAppDesc;
    EditText homeUrl;
    EditText iosUrl;
    EditText qqGroup;
    CircleImageView avatar;
    ImageButton backBtn;
    EditText mTagEdit;

    ImageView mIconView;
    TextView mAppVersion;
    TextView mCreateTime;
    TextView mCurrentVersion;
    TextView mPubTime;
    TextView mPkgSize;
    MaterialButton mAdminBanBt;
    LinearLayout mTagContainer;
    /**
     * Ban length in days picked in showSinpleChioceDialog; it stays 0 until an item is clicked,
     * and the confirm handler turns 0 into 7.
     */
    private int days;

    /**
     * 预览图片的请求码
     */
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * Request code for MomentAddActivity. It has the same value as PRC_PHOTO_PREVIEW, but the two
     * never meet: that one goes only to permission requests, while this one is checked in
     * onActivityResult.
     */
    private static final int RC_ADD_MOMENT = 1;
    private BGANinePhotoLayout mCurrentClickNpl;
    /**
     * 游戏ID
     */
    int gameId;
    TagFlowLayout mAppCategoryCustom;
    LayoutInflater mInflater;
    /**
     * Shared by both timestamp labels, with pattern yyyy.MM.dd in the device's default locale. The
     * values passed in are millisecond times computed from second-based fields.
     */
    SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    BGANinePhotoLayout ninePhotoLayout;
    DownloadProgressButton downloadBtn;
    CloudApkFile cloudApkFile;
    List<DownloadGroupEntity> temps;
    EditText etDeveloper;
    /**
     * Compared with resultCode, not requestCode, in onActivityResult; 0x2711 is 10001 in decimal.
     */
    public static int ADD_TAG = 0x2711;
    MultiSpinner mCountry;
    MultiSpinner mTag;


    /**
     * Debounce delay in milliseconds: a name or size save fires only after the text has stayed
     * unchanged for 2000 ms.
     */
    long TIME_LISTEN = 2000;
    /**
     * Saves the edited app name. The name watcher posts it through handler, and runOnUiThread
     * makes sure the LiveData observe call, which must run on the main thread, happens there. Only
     * id and name are sent.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AdminGameDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsonObject jsBody = new JsonObject();
                    jsBody.addProperty("id", gameId);
                    jsBody.addProperty("name", mAppName.getText().toString());
                    ApiService.create("https://api.service.example/", ApkService.class)
                            .updateGameDetail(jsBody).observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                        @Override
                        public void onChanged(Reply reply) {
                            // A toast appears only for reply code 0; any other code passes without
                            // feedback.
                            if (reply.getCode() == 0) {
                                Toast.makeText(AdminGameDetailActivity.this, "应用名修改成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Size version of runnable. It sends id and the current text of mPkgSize as "size", a string
     * rather than a number, through updateInfo, and the size watcher schedules it.
     */
    Runnable runnableChangeSize = new Runnable() {
        @Override
        public void run() {
            AdminGameDetailActivity.this.runOnUiThread(()-> {
                    JsonObject jsBody = new JsonObject();
                    jsBody.addProperty("id", gameId);
                    jsBody.addProperty("size", mPkgSize.getText().toString());
                    updateInfo(jsBody);
            });
        }
    };

    /**
     * Posts a partial update body to updateGameDetail and toasts on reply code 0. The server gets
     * only the keys in the body, and its one caller here sends id plus size.
     */
    public void updateInfo(JsonObject jsonObject) {
        ApiService.create("https://api.service.example/", ApkService.class)
                .updateGameDetail(jsonObject).observe(AdminGameDetailActivity.this, new Observer<Reply>() {
            @Override
            public void onChanged(Reply reply) {
                if (reply.getCode() == 0) {
                    Toast.makeText(AdminGameDetailActivity.this, "应用修改成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets up the whole screen. Views are bound first, then restricted for admins whose level
     * isn't 1, then the detail is fetched. All text, listeners and follow-up requests are attached
     * only after that reply. The order inside the observer matters: setText runs before the
     * watchers are added, which keeps the initial fill from scheduling a save.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_game_detail);
        // 4 is used when the launching intent has no "game_id" extra.
        gameId = getIntent().getIntExtra("game_id",4);
        Debug.D("game_id" + gameId);
        mTagContainer = findViewById(R.id.tag_container);
        // Hidden until the detail reply arrives, and shown again only when that reply carries
        // data.
        mTagContainer.setVisibility(View.INVISIBLE);
        mInflater = LayoutInflater.from(this);
        mAppCategoryCustom = findViewById(R.id.id_flowlayout_custom);
        button_submit_all = findViewById(R.id.button_submit_all);
        button_verify_all = findViewById(R.id.button_verify_all);
        button_audit_game = findViewById(R.id.button_audit_game);
        add_chip = findViewById(R.id.chip_add);
        mIconView = findViewById(R.id.iv_app_icon);
        mAppName = findViewById(R.id.tv_app_name);
        mSubName = findViewById(R.id.tv_subname);
        mAppDesc = findViewById(R.id.tv_desc);
        mCreateTime = findViewById(R.id.tv_create_time);
        mCountry = findViewById(R.id.tv_country);
        mPkgSize = findViewById(R.id.tv_pkg_size);
        mPubTime = findViewById(R.id.tv_pub_time);
        mTagEdit = findViewById(R.id.et_tag_text);
        backBtn = findViewById(R.id.card_back);
        qqGroup = findViewById(R.id.tv_qq_group);
        downloadBtn = findViewById(R.id.button_install);

        etDeveloper = findViewById(R.id.tv_pkg_developer);
        upload_img_button = findViewById(R.id.upload_img_button);

        LinearLayout lldate = findViewById(R.id.ll_header_date);
        LinearLayout llarea = findViewById(R.id.ll_header_area);
        LinearLayout llurl = findViewById(R.id.ll_home_url);
        LinearLayout llios = findViewById(R.id.ll_ios_url);
        LinearLayout lltag = findViewById(R.id.ll_header_tag);
        LinearLayout lldev = findViewById(R.id.ll_developer);

        ninePhotoLayout = findViewById(R.id.npl_item_moment_photos);
        ninePhotoLayout.setDelegate(this);


        mAdminBanBt = findViewById(R.id.button_admin_ban);

        homeUrl = findViewById(R.id.tv_home_url);
        iosUrl = findViewById(R.id.tv_ios_url);

        mTag = findViewById(R.id.tv_tag);


        // The restriction applies only when user info exists and its admin level is not 1. The
        // name is disabled, so its save watcher can't fire, and the size, date, area, developer,
        // URL and tag rows are hidden. With no user info at all, nothing is hidden or disabled.
        if(Application.getApplication().getUserInfo()!=null&&Application.getApplication().getUserInfo().getAdminLevel()!=1) {
            mIconView.setClickable(false);
            mAppName.setEnabled(false);

            mPkgSize.setVisibility(View.GONE);
            mCreateTime.setVisibility(View.GONE);
            mPubTime.setVisibility(View.GONE);
            mCountry.setVisibility(View.GONE);
            etDeveloper.setVisibility(View.GONE);
            lldate.setVisibility(View.GONE);
            llarea.setVisibility(View.GONE);
            llurl.setVisibility(View.GONE);
            lltag.setVisibility(View.GONE);
            lldev.setVisibility(View.GONE);
            llios.setVisibility(View.GONE);

        }

        // Everything that follows depends on this reply. The game id is the field read above, so
        // the id shown and the id sent in later updates always match.
        ApiService.create("https://api.service.example/", ApkService.class)
                .getApkDetail(gameId)
                .observe(AdminGameDetailActivity.this, new Observer<GameDetail>() {
                    @Override
                    public void onChanged(GameDetail gameDetail) {
                        Debug.D("getApkDetail success");
                        // A null reply, or one without data, returns early. The tag container then
                        // stays hidden and no button or chip gets a handler.
                        if (gameDetail == null || Objects.requireNonNull(gameDetail).data == null) {
                            return;
                        }
                            cloudApkFile = CloudApkFile.buildByGameDetail(gameDetail.data);

                            mTagContainer.setVisibility(View.VISIBLE);
                            mAppName.setText(gameDetail.data.name);
                            mSubName.setText(gameDetail.data.sub_name);
                            mAppDesc.setText(gameDetail.data.desc);
                            // Seconds are turned into milliseconds. The 1000L keeps the product in
                            // long arithmetic, so a value like 1_700_000_000 becomes
                            // 1_700_000_000_000 instead of wrapping around as int arithmetic
                            // would. This label shows pub_at, while mPubTime below shows
                            // updated_at.
                            mCreateTime.setText(mInstallOrUpdateDateSdf.format(gameDetail.data.pub_at * 1000L));
                            qqGroup.setText(gameDetail.data.qq_link);
                            // Size is shown as its plain decimal string; the size watcher compares
                            // against Long.toString of the same value, so both must keep this
                            // format.
                            mPkgSize.setText(String.valueOf(gameDetail.data.size));
                            etDeveloper.setText(gameDetail.data.developer);

                            mPubTime.setText(mInstallOrUpdateDateSdf.format(gameDetail.data.updated_at * 1000L));

                            Glide.with(mIconView).load(gameDetail.data.icon)
                                    .apply(GlideUtil.getRoundRe(AdminGameDetailActivity.this, 60))
                                    .into(mIconView);

                            homeUrl.setText(gameDetail.data.home_url);
                            iosUrl.setText(gameDetail.data.ios_url);

                            // Tapping the icon starts action(), which lets the user pick and crop
                            // a new image, previews it here and uploads it as the game icon.
                            mIconView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    action();
                                }
                            });

                            // Opens MomentAddActivity for this game; when it returns,
                            // onActivityResult matches RC_ADD_MOMENT and reloads the screenshot
                            // grid.
                            upload_img_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(AdminGameDetailActivity.this, MomentAddActivity.class);
                                    intent.putExtra("game_id", gameDetail.data.id);
                                    startActivityForResult(intent, RC_ADD_MOMENT);
                                }
                            });

                            backBtn.setOnClickListener(v -> {
                                AdminGameDetailActivity.this.finish();
                            });
                            // 管理员端菜单点击事件
                            mAdminBanBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PopupMenuView menuView = new PopupMenuView(AdminGameDetailActivity.this, R.menu.menu_detail_page,
                                            new MenuBuilder(AdminGameDetailActivity.this));
                                    menuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                                        @Override
                                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                                            switch (position) {
                                                case 0:
                                                    Dialog dialog0 = new Dialog(AdminGameDetailActivity.this);
                                                    dialog0.create().message(R.string.disableVersionNotify)
                                                            .left(R.string.cancel)
                                                            .right(R.string.yes)
                                                            .show((view, flag, buttonId, lItemI, rItemI, enText) -> {
                                                        dialog0.dismiss();
                                                        if (buttonId == R.id.dialogLayout_rightTV) {
                                                            ApiService.create("https://api.service.example/", ApkService.class)
                                                                    .disabledVersion(gameId)
                                                                    .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                                                                        @Override
                                                                        public void onChanged(Reply reply) {
                                                                            if (reply.getCode() == 0) {
                                                                                Toast.makeText(AdminGameDetailActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    });

                                                        }
                                                        return true;
                                                    });
                                                    break;
                                                case 1:
                                                    Dialog dialog = new Dialog(AdminGameDetailActivity.this);
                                                    dialog.create().message(R.string.deleteGameNotify)
                                                            .left(R.string.cancel)
                                                            .right(R.string.yes)
                                                            .show((view, flag, buttonId, lItemI, rItemI, enText) -> {
                                                        dialog.dismiss();
                                                        if (buttonId == R.id.dialogLayout_rightTV) {
                                                            ApiService.create("https://api.service.example/", ApkService.class)
                                                                    .adminGameShield(gameId)
                                                                    .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                                                                        @Override
                                                                        public void onChanged(Reply reply) {
                                                                            if (reply.getCode() == 0) {
                                                                                Toast.makeText(AdminGameDetailActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    });

                                                        }
                                                        return true;
                                                    });
                                                    break;
                                                case 2:
                                                    Dialog dialog2 = new Dialog(AdminGameDetailActivity.this);
                                                    dialog2.create().message(R.string.banGameNotify)
                                                            .left(R.string.cancel)
                                                            .right(R.string.yes)
                                                            .show((view, flag, buttonId, lItemI, rItemI, enText) -> {
                                                        dialog2.dismiss();
                                                        if (buttonId == R.id.dialogLayout_rightTV) {
                                                            ApiService.create("https://api.service.example/", ApkService.class)
                                                                    .adminDisable(gameId)
                                                                    .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                                                                        @Override
                                                                        public void onChanged(Reply reply) {
                                                                            if (reply.getCode() == 0) {
                                                                                Toast.makeText(AdminGameDetailActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    });

                                                        }
                                                        return true;
                                                    });
                                            }
                                            return true;
                                        }
                                    });
                                    menuView.show(mAdminBanBt);

                                }
                            });

                            // Sends status -2 for this game to auditGame. The reply message is
                            // toasted only when the reply has data.
                            button_audit_game.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("status", -2);

                                    jsonObject.addProperty("id", gameId);

                                    ApiService.create("https://api.service.example/", ApkService.class)
                                            .auditGame(jsonObject)
                                            .observe(AdminGameDetailActivity.this, new Observer<GPlayApk>() {
                                                @Override
                                                public void onChanged(GPlayApk gPlayApk) {
                                                    if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data == null) {
                                                        return;
                                                    }
                                                    Toast.makeText(AdminGameDetailActivity.this, gPlayApk.msg, Toast.LENGTH_SHORT).show();

                                                }
                                            });

                                }
                            });

                            // Same call with status 1. Unlike the -2 button, the toast here needs
                            // only a non-null reply, so a reply without data still shows its
                            // message.
                            button_verify_all.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("status", 1);
                                    jsonObject.addProperty("id", gameId);

                                    ApiService.create("https://api.service.example/", ApkService.class)
                                            .auditGame(jsonObject)
                                            .observe(AdminGameDetailActivity.this, new Observer<GPlayApk>() {
                                                @Override
                                                public void onChanged(GPlayApk gPlayApk) {
                                                    if (gPlayApk == null) {
                                                        return;
                                                    }
                                                    Toast.makeText(AdminGameDetailActivity.this, gPlayApk.msg, Toast.LENGTH_SHORT).show();

                                                }
                                            });

                                }
                            });

                            // Saves the free-text fields together through updateGameAdmin:
                            // qq_link, ios_url, home_url, sub_name, desc and developer, plus id.
                            // Name, size, dates, areas and tags are not in this body; their own
                            // watchers, pickers and spinners save them.
                            button_submit_all.setOnClickListener(v -> {
                                JsonObject jsonObject = new JsonObject();

                                jsonObject.addProperty("qq_link", qqGroup.getText().toString());

                                jsonObject.addProperty("ios_url", iosUrl.getText().toString());

                                jsonObject.addProperty("home_url", homeUrl.getText().toString());

                                jsonObject.addProperty("sub_name", mSubName.getText().toString());

                                jsonObject.addProperty("desc", mAppDesc.getText().toString());

                                jsonObject.addProperty("developer", etDeveloper.getText().toString());
                                jsonObject.addProperty("id", gameId);

                                ApiService.create("https://api.service.example/", ApkService.class)
                                        .updateGameAdmin(jsonObject)
                                        .observe(AdminGameDetailActivity.this, new Observer<GPlayApk>() {
                                            @Override
                                            public void onChanged(GPlayApk gPlayApk) {
                                                if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data == null) {
                                                    return;
                                                }

                                                Toast.makeText(AdminGameDetailActivity.this, gPlayApk.msg, Toast.LENGTH_SHORT).show();

                                            }
                                        });

                            });


                            // The grid is filled only for a non-empty list, so an empty or missing
                            // list leaves it as laid out. The cast requires the list object to be
                            // an ArrayList.
                            if (gameDetail.data.img != null && gameDetail.data.img.size() != 0) {
                                ArrayList<String> imgArray = (ArrayList<String>) gameDetail.data.img;
                                ninePhotoLayout.setData(imgArray);
                            }

                            // list holds display names and area holds codes, index for index.
                            // Stored areas come from preferences as code-to-name entries. When
                            // none are stored, five built-in pairs are used in matching order, for
                            // example index 0 is "日本" with code "jp".
                            List<String> list = new ArrayList<>();
                            List<String> area = new ArrayList<>();
                            Map<String, String> availableArea = new ApkSurePreferences(AdminGameDetailActivity.this).getAvailableArea();

                            if (availableArea != null && availableArea.size() > 0) {
                                Iterator<Map.Entry<String, String>> entries = availableArea.entrySet().iterator();
                                while (entries.hasNext()) {
                                    Map.Entry<String, String> entry = entries.next();
                                    area.add(entry.getKey());
                                    list.add(entry.getValue());
                                    Debug.D("get areas from shared preferences " + entry.getKey() + ":" + entry.getValue());
                                }
                            } else {
                                list.add("日本");
                                list.add("中国台湾");
                                list.add("韩国");
                                list.add("菲律宾");
                                list.add("泰国");

                                area.add("jp");
                                area.add("tw");
                                area.add("rok");
                                area.add("ph");
                                area.add("tha");
                            }

                            // A name is preselected when the game's area string contains it. With
                            // area "日本,韩国" and the built-in list, indexes 0 and 2 become true and
                            // the rest stay false.
                            boolean[] selected = new boolean[list.size()];

                            for (int i = 0; i < list.size(); i++) {
                                if (gameDetail.data.area != null && gameDetail.data.area.contains(list.get(i))) {
                                    selected[i] = true;
                                }
                            }

                            // Debounced save of the name. Every change first cancels any pending
                            // save. After the change, a new save is posted 2000 ms later only if
                            // the trimmed text differs from the name loaded from the server.
                            // Typing "abc" quickly therefore yields one request with the final
                            // text, and restoring the original name cancels the pending save
                            // without posting another.
                            mAppName.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    handler.removeCallbacks(runnable);
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (!gameDetail.data.name.equals(s.toString().trim())) {
                                        handler.postDelayed(runnable, TIME_LISTEN);
                                    }
                                }
                            });

                            // Same debounce for the size, comparing the trimmed text with the
                            // loaded size as a decimal string. For example, a loaded 1024 and text
                            // " 1024 " count as unchanged, so nothing is posted.
                            mPkgSize.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    handler.removeCallbacks(runnableChangeSize);
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (!Long.toString(gameDetail.data.size).equals(s.toString().trim())) {
                                        handler.postDelayed(runnableChangeSize, TIME_LISTEN);
                                    }
                                }
                            });

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("a", "a");
                            // Fetches every available tag to fill the tag spinner; the request
                            // body holds only the "a" property set just above.
                            ApiService.create("https://api.service.example/", ApkService.class)
                                    .getTagList(jsonObject)
                                    .observe(AdminGameDetailActivity.this, new Observer<GameTag>() {
                                        @Override
                                        public void onChanged(GameTag gameTag) {
                                            Debug.D("getApkDetail success");
                                            if (gameTag == null || Objects.requireNonNull(gameTag).data == null) {
                                                return;
                                            }

                                            // selected is indexed like gameTag.data. This list and
                                            // this selected shadow the area versions declared
                                            // outside this observer.
                                            boolean[] selected = new boolean[gameTag.data.size()];

                                            // The game's tags are a comma-separated string of ids;
                                            // null becomes an empty array, so nothing is
                                            // preselected.
                                            String[] tags = (gameDetail.data.tag == null) ? new String[0] : gameDetail.data.tag.split(",");

                                            List<String> list = new ArrayList<>();
                                            List<Integer> tagList = new ArrayList<>();

                                            // Builds parallel name and id lists and marks a tag
                                            // when any id in the game's string equals it. With
                                            // tags "3,7" and ids [1,3,5,7], selected becomes
                                            // [false,true,false,true]. Empty pieces, such as the
                                            // one in "3,,7", are skipped, but a non-numeric piece
                                            // makes parseInt throw. indexOf returns the current
                                            // index as long as the ids are unique.
                                            for (GameTag.Data data : gameTag.data) {
                                                list.add(data.name);
                                                tagList.add(data.id);
                                                for (String tag : tags) {
                                                    if (TextUtils.isEmpty(tag)) continue;
                                                    if (data.id == Integer.parseInt(tag))
                                                        selected[tagList.indexOf(data.id)] = true;
                                                }
                                            }

                                            // Spinner text starts as the raw id string, not as tag
                                            // names.
                                            mTag.spinnerText = gameDetail.data.tag;

                                            mTag.setSpinnerList(list);
                                            mTag.setSelected(selected);
                                            // Turns the selected names back into ids by their list
                                            // index. Each id is prefixed with a comma, and
                                            // replaceFirst drops the first comma: selecting the
                                            // names for ids 3 and 7 builds ",3,7" and sends "3,7".
                                            // An empty selection sends an empty string, and the
                                            // reply is ignored.
                                            mTag.addOnItemsSelectedListener(new MultiSpinnerListener() {
                                                @Override
                                                public void onItemsSelected(List<String> selectedNames, boolean[] selected) {
                                                    StringBuilder ids = new StringBuilder();
                                                    for (String name : selectedNames) {
                                                        if (list.contains(name)) {
                                                            int index = list.indexOf(name);
                                                            ids.append(",");
                                                            ids.append(tagList.get(index));
                                                        }
                                                    }
                                                    JsonObject jsonObject = new JsonObject();
                                                    jsonObject.addProperty("id", gameId);
                                                    jsonObject.addProperty("tag", ids.toString().replaceFirst(",", ""));
                                                    ApiService.create("https://api.service.example/", ApkService.class)
                                                            .updateGameDetail(jsonObject)
                                                            .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                                                                @Override
                                                                public void onChanged(@Nullable Reply reply) {
                                                                }
                                                            });

                                                }
                                            });
                                        }
                                    });

                            // Area spinner text starts as the raw area string. On each selection,
                            // the chosen display names, not the codes, are joined with commas and
                            // sent as "area", for example "日本,韩国". The reply is ignored.
                            mCountry.spinnerText = gameDetail.data.area;
                            mCountry.setSpinnerList(list);
                            mCountry.setSelected(selected);
                            mCountry.addOnItemsSelectedListener(new MultiSpinnerListener() {
                                @Override
                                public void onItemsSelected(List<String> selectedStrings, boolean[] selected) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("id", gameId);
                                    jsonObject.addProperty("area", TextUtils.join(",", selectedStrings));
                                    ApiService.create("https://api.service.example/", ApkService.class)
                                            .updateGameDetail(jsonObject)
                                            .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                                                @Override
                                                public void onChanged(@Nullable Reply reply) {
                                                }
                                            });
                                }
                            });


                            // Both date rows open a picker preset to today. The fragment tag,
                            // "create_time" here and "pub_time" below, is what onDateSet uses to
                            // choose which field to update.
                            mCreateTime.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Calendar now = Calendar.getInstance();
                                    DatePickerDialog dpd = DatePickerDialog.newInstance(AdminGameDetailActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                                    dpd.show(getSupportFragmentManager(), "create_time");
                                }
                            });

                            mPubTime.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Calendar now = Calendar.getInstance();
                                    DatePickerDialog dpd = DatePickerDialog.newInstance(AdminGameDetailActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                                    dpd.show(getSupportFragmentManager(), "pub_time");
                                }
                            });

                            // Setting the DONE ime action makes the keyboard offer a done key;
                            // pressing it sends only qq_link and id through updateGameAdmin.
                            qqGroup.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            qqGroup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    // DONE, and an action id equal to KEYCODE_ENTER, both save and
                                    // return true to consume the event. SEND toasts a prompt and,
                                    // like any other action, returns false so default handling
                                    // goes on.
                                    switch (actionId) {
                                        case EditorInfo.IME_ACTION_DONE:
                                        case KeyEvent.KEYCODE_ENTER:
                                            JsonObject jsonObject = new JsonObject();

                                            jsonObject.addProperty("qq_link", qqGroup.getText().toString());

                                            jsonObject.addProperty("id", gameId);

                                            ApiService.create("https://api.service.example/", ApkService.class)
                                                    .updateGameAdmin(jsonObject)
                                                    .observe(AdminGameDetailActivity.this, new Observer<GPlayApk>() {
                                                        @Override
                                                        public void onChanged(@Nullable GPlayApk gPlayApk) {
                                                            Debug.D("post response" + new Gson().toJson(gPlayApk));
                                                            // A reply without data returns silently; the message
                                                            // is toasted only when data is present.
                                                            if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data == null) {
                                                                return;
                                                            }

                                                            Toast.makeText(AdminGameDetailActivity.this, gPlayApk.msg, Toast.LENGTH_SHORT).show();

                                                        }
                                                    });

                                            break;
                                        case EditorInfo.IME_ACTION_SEND:
                                            Toast.makeText(AdminGameDetailActivity.this, "请输入文字" + 2, Toast.LENGTH_LONG).show();
                                            return false;
                                        default:
                                            return false;
                                    }

                                    return true;
                                }
                            });

                            // One single-entry map per category, mapping name to like count. It is
                            // declared outside both observers because the category adapter, the
                            // delete handler and the add_chip handler all read or change it. Its
                            // positions also index categoryList.data.list.
                            List<HashMap<String, Integer>> chipList = new ArrayList<>();
                            ApiService.create("https://api.service.example/", ApkService.class)
                                    .getCategoryList(gameDetail.data.id, "")
                                    .observe(AdminGameDetailActivity.this, new Observer<CategoryList>() {
                                        @Override
                                        public void onChanged(@Nullable CategoryList categoryList) {
                                            Debug.D("post response" + new Gson().toJson(categoryList));
                                            // Returns on a null reply; past this point data.list
                                            // is read directly.
                                            if (categoryList == null || Objects.requireNonNull(categoryList) == null) {
                                                return;
                                            }
                                            for (GameDetail.CategoryBean categoryBean : categoryList.data.list) {

                                                HashMap<String, Integer> hashMap = new HashMap<>();
                                                // Carriage returns, newlines and tabs are stripped
                                                // so the label stays on one line. Labels are later
                                                // split on spaces and only the last token is read as
                                                // the count, so names that contain spaces still
                                                // work.
                                                hashMap.put(categoryBean.name.replaceAll("(\\r|\\n|\\t)",""), categoryBean.like_count);
                                                chipList.add(hashMap);
                                            }

                                            mAppCategoryCustom.setAdapter(new TagAdapter<HashMap<String, Integer>>(chipList) {
                                                @Override
                                                public View getView(FlowLayout parent, int position, HashMap<String, Integer> entry) {
                                                    // Each map holds one entry, so the loop runs once.
                                                    // It sets the text "name count" and the handlers for
                                                    // this chip. position is the index shared by
                                                    // chipList and categoryList.data.list.
                                                    Chip chip = (Chip) mInflater.inflate(R.layout.tag_chip, mAppCategoryCustom, false);
                                                    final Set<Map.Entry<String, Integer>> entries = entry.entrySet();

                                                    for (Map.Entry<String, Integer> entries1 : entries) {
                                                        chip.setText(entries1.getKey() + " " + entries1.getValue());
                                                        // A tap on the chip opens a three-item menu: 0 likes
                                                        // the category, 1 deletes it after confirmation, and
                                                        // 2 opens the ban dialog for the uid of the
                                                        // category's entry.
                                                        chip.setOnClickListener(v -> {
                                                            //初始化弹出菜单
                                                            PopupMenuView popupMenuView = new PopupMenuView(AdminGameDetailActivity.this, R.menu.menu_pop,
                                                                    new MenuBuilder(AdminGameDetailActivity.this));
                                                            popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                                                                @Override
                                                                public boolean onOptionMenuClick(int menuIndex, OptionMenu menu) {
                                                                    switch (menuIndex) {
                                                                        case 0:
                                                                            JsonObject jsonObject = new JsonObject();

                                                                            jsonObject.addProperty("id", categoryList.data.list.get(position).id);
                                                                            // Like requests identify the device by its Android
                                                                            // id, sent as "device_num".
                                                                            jsonObject.addProperty("device_num", getAndroidId());


                                                                            ApiService.create("https://api.service.example/", ApkService.class)
                                                                                    .likeCategoryAdmin(jsonObject)
                                                                                    .observe(AdminGameDetailActivity.this, new Observer<GameDetail>() {
                                                                                        @Override
                                                                                        public void onChanged(@Nullable GameDetail gPlayApk) {

                                                                                            Toast.makeText(AdminGameDetailActivity.this, gPlayApk.msg, Toast.LENGTH_SHORT).show();
                                                                                            CharSequence text = chip.getText();
                                                                                            String[] split = text.toString().split(" ");

                                                                                            // Bumps the count shown on the chip once the reply
                                                                                            // arrives. "fun 4" splits into ["fun","4"]; removing
                                                                                            // "4" and trimming leaves "fun", which gives "fun
                                                                                            // 5".
                                                                                            chip.setText(text.toString().replace(split[split.length - 1], "").trim() + " " + (Integer.parseInt(split[split.length - 1]) + 1));

                                                                                        }
                                                                                    });
                                                                            break;
                                                                        case 1:
                                                                            Dialog dialog = new Dialog(AdminGameDetailActivity.this);
                                                                            dialog.create().message(R.string.banTagNotify)
                                                                                    .left(R.string.cancel)
                                                                                    .right(R.string.yes)
                                                                                    .show((view, finalFlag, buttonId, lItemI, rItemI, enText) -> {
                                                                                dialog.dismiss();
                                                                                if (buttonId == R.id.dialogLayout_rightTV) {
                                                                                    ApiService.create("https://api.service.example/", ApkService.class)
                                                                                            .deleteCategoryAdmin(categoryList.data.list.get(position).id)
                                                                                            .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                                                                                                @Override
                                                                                                public void onChanged(@Nullable Reply reply) {
                                                                                                    Toast.makeText(AdminGameDetailActivity.this, reply.getMsg(), Toast.LENGTH_SHORT).show();

                                                                                                    // Removes the same index from both lists so their
                                                                                                    // positions keep matching, then redraws the chips.
                                                                                                    // This runs without checking the reply code.
                                                                                                    categoryList.data.list.remove(position);
                                                                                                    chipList.remove(position);
                                                                                                    notifyDataChanged();
                                                                                                }
                                                                                            });
                                                                                }
                                                                                return true;
                                                                            });
                                                                            break;
                                                                        case 2:
                                                                            // 禁言
                                                                            showSinpleChioceDialog(null, gameDetail, categoryList.data.list.get(position).uid);
                                                                            break;
                                                                    }
                                                                    return true;
                                                                }
                                                            });
                                                            popupMenuView.show(chip);
                                                        });
                                                        // Returning false leaves long presses unconsumed.
                                                        chip.setOnLongClickListener(new View.OnLongClickListener() {
                                                            @Override
                                                            public boolean onLongClick(View v) {
                                                                return false;
                                                            }
                                                        });
                                                    }

                                                    return chip;
                                                }

                                                @Override
                                                public void onSelected(int position, View view, float[] locationOnScreen) {
                                                    super.onSelected(position, view, locationOnScreen);
                                                    Chip chip = (Chip) view;

                                                    try {
                                                        if (chip.isSelected() == false) {
                                                            chip.setSelected(true);
                                                            chip.setSelectable(false);
                                                            CharSequence text = chip.getText();
                                                            String[] split = text.toString().split(" ");

                                                            chip.setText(text.toString().replace(split[split.length - 1], "") + " " + (Integer.parseInt(split[split.length - 1]) + 1));

                                                            JsonObject jsonObject = new JsonObject();
                                                            jsonObject.addProperty("id", categoryList.data.list.get(position).id);
                                                            jsonObject.addProperty("device_num", getAndroidId());

                                                            ApiService.create("https://api.service.example/", ApkService.class)
                                                                    .likeCategoryAdmin(jsonObject)
                                                                    .observe(AdminGameDetailActivity.this, new Observer<GameDetail>() {
                                                                        @Override
                                                                        public void onChanged(@Nullable GameDetail gPlayApk) {

                                                                            Toast.makeText(AdminGameDetailActivity.this, gPlayApk.msg, Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                        Debug.E("add chip error");
                                                    }
                                                }

                                            });
                                        }
                                    });

                            // Adds a category named from mTagEdit to this game, passing the value
                            // 5. A reply code of -1 shows the server message and adds nothing
                            // locally. Otherwise the new name is appended to chipList with a count
                            // of 1.
                            add_chip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ApiService.create("https://api.service.example/", ApkService.class)
                                            .addCategoryAdmin(gameId, mTagEdit.getText().toString(), 5)
                                            .observe(AdminGameDetailActivity.this, new Observer<GameDetail>() {
                                                @Override
                                                public void onChanged(@Nullable GameDetail gameDetail) {

                                                    if (gameDetail == null) {
                                                        return;
                                                    }

                                                    if (gameDetail.code == -1) {
                                                        Toast.makeText(AdminGameDetailActivity.this, gameDetail.msg, Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }

                                                    Chip chip = (Chip) mInflater.inflate(R.layout.tag_chip, mAppCategoryCustom, false);

                                                    // The empty-text check runs only after the server
                                                    // reply, so it controls only whether a chip is added
                                                    // locally.
                                                    if (TextUtils.isEmpty(mTagEdit.getText().toString())) {
                                                        Toast.makeText(AdminGameDetailActivity.this, "请输入标签内容", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }

                                                    chip.setText(mTagEdit.getText().toString() + " " + 1);
                                                    HashMap<String, Integer> hashMap = new HashMap<>();
                                                    hashMap.put(mTagEdit.getText().toString(), 1);

                                                    chipList.add(hashMap);

                                                    // The adapter is replaced by one that only draws
                                                    // labels. Chips drawn by it have none of the menu or
                                                    // like-on-select handling set up in the category
                                                    // observer.
                                                    mAppCategoryCustom.setAdapter(new TagAdapter<HashMap<String, Integer>>(chipList) {
                                                        @Override
                                                        public View getView(FlowLayout parent, int position, HashMap<String, Integer> entry) {
                                                            Chip chip = (Chip) mInflater.inflate(R.layout.tag_chip, mAppCategoryCustom, false);
                                                            final Set<Map.Entry<String, Integer>> entries = entry.entrySet();

                                                            for (Map.Entry<String, Integer> entries1 : entries) {
                                                                chip.setText(entries1.getKey() + " " + entries1.getValue());
                                                            }
                                                            return chip;
                                                        }
                                                    });

                                                    // Redraws the flow layout so the appended entry
                                                    // appears as the last chip.
                                                    mAppCategoryCustom.getAdapter().notifyDataChanged();
                                                }
                                            });


                                }
                            });
                    }
                });
    }

    /**
     * 获得Android设备唯一标随
     */
    public String getAndroidId() {
        // This value is sent as device_num in like requests, while uploadFile uses
        // DeviceUtil.getAndroidId for its header.
        return Settings.System.getString(this.getContentResolver(), Settings.System.ANDROID_ID);
    }

    /**
     * Maps a country code to its display name. Five codes match the built-in area list, "us" is
     * extra, and any other code gives null.
     */
    public String getCountry(String code) {
        switch (code) {
            case "jp":
                return "日本";
            case "tw":
                return "中国台湾";
            case "rok":
                return "韩国";
            case "tha":
                return "泰国";
            case "ph":
                return "菲律宾";
            case "us":
                return "美国";
            default:
                return null;
        }
    }

    /**
     * Two independent branches. If the result code equals ADD_TAG, whatever the request code, the
     * returned tag is added to the game id carried in the result and the reply is only logged.
     * Otherwise, a request code of RC_ADD_MOMENT, whatever the result code, refetches the detail
     * and refreshes the screenshot grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ADD_TAG) {
            // This local gameId shadows the field, so the tag goes to the id in the result intent,
            // or 0 if that extra is missing.
            final int gameId = data.getIntExtra("game_id", 0);
            final String tag = data.getStringExtra("tag");

            ApiService.create("https://api.service.example/", ApkService.class)
                    .addCategoryAdmin(gameId, tag, 5)
                    .observe(AdminGameDetailActivity.this, new Observer<GameDetail>() {
                        @Override
                        public void onChanged(GameDetail gameDetail) {
                            Debug.D("" + gameDetail);
                        }
                    });
        } else if (requestCode == RC_ADD_MOMENT) {
            ApiService.create("https://api.service.example/", ApkService.class)
                    .getApkDetail(gameId)
                    .observe(AdminGameDetailActivity.this, new Observer<GameDetail>() {
                        @Override
                        public void onChanged(@Nullable GameDetail gameDetail) {
                            Debug.D("getApkDetail success");
                            if (gameDetail == null || Objects.requireNonNull(gameDetail).data == null) {
                                return;
                            }

                            // The cast requires an ArrayList. Unlike onCreate, there is no empty
                            // check here, so the grid is set even to an empty list.
                            ArrayList<String> imgArray = (ArrayList<String>) gameDetail.data.img;
                            ninePhotoLayout.setData(imgArray);

                        }
                    });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Formats a string resource with the given arguments, or returns null when no context is
     * passed.
     */
    protected final String getText(Context ctx, int resId, Object... args) {
        return (null != ctx) ? ctx.getString(resId, args) : null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1, and nothing is zero-padded: monthOfYear 0 with
        // dayOfMonth 5 gives "<year>-1-5". The same text is sent and shown, so after a change the
        // label reads with dashes instead of the dotted yyyy.MM.dd used on load.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // Tag "create_time" updates pub_at and mCreateTime; any other tag, including a null one,
        // updates updated_at and mPubTime. A label changes only when the reply code is 0.
        if (view.getTag() != null && view.getTag().equals("create_time")) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", gameId);
            jsonObject.addProperty("pub_at", date);
            ApiService.create("https://api.service.example/", ApkService.class)
                    .updateGameDetail(jsonObject)
                    .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                        @Override
                        public void onChanged(@Nullable Reply reply) {
                            if (reply.getCode() == 0) {
                                mCreateTime.setText(date);
                            }
                        }
                    });
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", gameId);
            jsonObject.addProperty("updated_at", date);
            ApiService.create("https://api.service.example/", ApkService.class)
                    .updateGameDetail(jsonObject)
                    .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                        @Override
                        public void onChanged(@Nullable Reply reply) {
                            if (reply.getCode() == 0) {
                                mPubTime.setText(date);
                            }
                        }
                    });
        }
    }

    /**
     * Ban dialog for a user id. Item 0 is shown checked, but days is written only when an item is
     * clicked, so confirming straight away sends 0, which becomes 7. Because days is a field, a
     * later dialog confirmed without a click reuses the previous choice.
     */
    public void showSinpleChioceDialog(View source, GameDetail gameDetail, int uid) {
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(AdminGameDetailActivity.this);
        customizeDialog.setTitle("请选择禁言套餐:");
        customizeDialog.setIcon(R.mipmap.bga_pp_ic_holder_dark);

        final String[] items = {"包周套餐", "包月套餐", "包年大套餐"};
        customizeDialog.setSingleChoiceItems(items, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Week, month and year map to 7, 30 and 365 days.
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
                }
        );
        customizeDialog.setPositiveButton("好就它了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The body holds uid, status -3 and the time in days, with 0 turned into
                        // 7. banDays keeps that same value so the toast reports exactly what was
                        // sent.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("uid", uid);
                        jsonObject.addProperty("status", -3);
                        jsonObject.addProperty("time", days == 0 ? 7 : days);
                        final int banDays = days != 0 ? days : 7;
                        ApiService.create("https://api.service.example/", ApkService.class)
                                .banUser(jsonObject)
                                .observe(AdminGameDetailActivity.this, new Observer<Reply>() {
                                    @Override
                                    public void onChanged(@Nullable Reply gPlayApk) {

                                        Debug.D("post response" + new Gson().toJson(gPlayApk));
                                        // A reply without data returns with no toast. Otherwise,
                                        // code 0 confirms the ban length and any other code shows
                                        // the server message.
                                        if (gPlayApk == null || Objects.requireNonNull(gPlayApk).getData() == null) {
                                            return;
                                        }

                                        if (gPlayApk.getCode() == 0) {
                                            Toast.makeText(AdminGameDetailActivity.this, "用户已被封禁" + banDays + "天", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(AdminGameDetailActivity.this, gPlayApk.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                });
        // Cancel only shows a toast. Because of setCancelable(false) below, back presses and
        // outside taps don't close the dialog, so one of the two buttons must be used.
        customizeDialog.setNegativeButton("善哉",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(AdminGameDetailActivity.this, "放下屠刀，立地成佛", Toast.LENGTH_SHORT).show();
                    }
                });
        customizeDialog.setCancelable(false);
        customizeDialog.show();
    }

    /**
     * Opens AvatarStudio with camera, gallery and cancel choices, square 1:1 cropping and a 200 by
     * 200 output. The callback gets the cropped file path, previews the image at once and uploads
     * it through uploadFile. The game's icon field changes on the server only after the upload
     * reply.
     */
    public void action() {
        new AvatarStudio.Builder(this).needCrop(true).setTextColor(Color.BLUE).dimEnabled(true).setAspect(
                1, 1).setOutput(200, 200).setText("打开相机", "从相册中选取", "取消").show(new AvatarStudio.CallBack() {
            @Override
            public void callback(String uri) {
                setAvataor(uri);
                File file = new File(uri);
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), body);

                String actionUrl = "https://api.service.example/downloader-game/upload-img.html";

                uploadFile(actionUrl, file);
            }
        });
    }

    /**
     * Decodes the file off the main thread so large images don't block the UI, then posts to the
     * main looper because views may only be touched there. avatar is updated only when it has been
     * set. A missing file is logged, and nothing is shown.
     */
    private void setAvataor(String uri) {
        new Thread(() -> {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(uri));
                new Handler(Looper.getMainLooper()).post(() -> {
                    mIconView.setImageBitmap(bitmap);
                    if (avatar != null) {
                        avatar.setImageBitmap(bitmap);
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Uploads the file asynchronously as the multipart field "file", with a device-num header. A
     * true result only means the call was queued; false comes only from an exception while
     * building it. Upload failures are ignored without feedback. On success the new icon path is
     * saved through updateGameAdmin.
     */
    public Boolean uploadFile(String url, File file) {
        try {
            MediaType MEDIA_TYPE_JPG = MediaType.parse("image/*");
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_JPG, file))//使用已有文件创建RequestBody
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("device-num", DeviceUtil.getAndroidId())
                    .post(body)
                    .build();

            OkHttpClient okHttpClient = new OkHttpClient();

            okhttp3.Call call = okHttpClient.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    //上传失败
                }

                //非UI线程
                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {

                    // Runs on an OkHttp worker thread and expects a JSON body with data.path; a
                    // body without them throws here, and nothing is saved.
                    String resp = response.body().string();
                    JsonObject asJsonObject = new JsonParser().parse(resp).getAsJsonObject();
                    String path = asJsonObject.get("data").getAsJsonObject().get("path").getAsString();
                    Debug.D("avator path is " + path);

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("icon", path);
                    jsonObject.addProperty("id", gameId);
                    Debug.D("avator path is " + jsonObject.toString());

                    // Hands the save to the main looper because LiveData observe must be called on
                    // the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ApiService.create("https://api.service.example/", ApkService.class)
                                    .updateGameAdmin(jsonObject)
                                    .observe(AdminGameDetailActivity.this, new Observer<GPlayApk>() {
                                        @Override
                                        public void onChanged(@Nullable GPlayApk gPlayApk) {
                                            Debug.D("post response" + new Gson().toJson(gPlayApk));
                                            if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data == null) {
                                                return;
                                            }

                                        }
                                    });

                        }
                    });
                }

            });

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 开始预览图片
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Entry point for the preview. EasyPermissions also calls it again through the annotation
        // once the storage permission requested with PRC_PHOTO_PREVIEW is granted. For that reason
        // the tapped layout is kept in a field instead of being passed in. With no layout recorded
        // yet, there is nothing to preview.
        if (mCurrentClickNpl == null) {
            return;
        }

        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Previewed images can be saved to an "apkssr" folder in external storage, which is
            // why the write permission is required first.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "apkssr");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    // 保存图片的目录
                    .saveImgDir(downloadDir);

            // One image opens a single preview of the tapped item; more than one opens the whole
            // list at the tapped index.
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
            // Shows the rationale text and asks for write storage with PRC_PHOTO_PREVIEW; after it
            // is granted, the annotated method runs again.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Recorded before the permission check, so a call deferred until after the grant still
        // knows which layout was tapped.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    @Override
    public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Expands the grid to show all images, then redraws its items so the change appears.
        ninePhotoLayout.setIsExpand(true);
        ninePhotoLayout.flushItems();
    }
}
