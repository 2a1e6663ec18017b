/*
 * Shows a paged list of games fetched from a remote endpoint and lets the user reserve one.
 * Initial load, pull-to-refresh and load-more all call getApkData with a page number. Each
 * returned item is wrapped in a DownloadApp and handed to GameOrderAdapter, and a page-1 reply
 * installs a fresh adapter. Tapping an item opens the detail screen. Tapping its button runs
 * initData, which either subscribes right away or first opens a phone-binding dialog, whose reply
 * may open an account-merge menu. The dialog, the merge menu and the TimeCount countdown share
 * phoneNumber, verifyCode, btnGetcode and time.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.GameOrderAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserCommitInfo;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.Model;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.DownloadViewModel;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.misaza.analytics.android.sdk.DataAPI;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class GameOrderFragment extends SaiBaseFragment<Model> implements GameOrderAdapter.OnItemInteractionListener {
    /**
     * Reassigned every time showVerifyNumberDialog builds a dialog, and TimeCount writes to it, so
     * a running countdown drives the send button of the most recently built dialog.
     */
    Button btnGetcode;

    private DownloadViewModel mViewModel;
    private GameOrderAdapter mAdapter;
    private LoadingView mLoadingView;
    private QBadgeView badgeView;
    /**
     * Read from the "key" argument, passed to getApkData and stamped as the type of every
     * PackageMeta built from a reply.
     */
    private int currentIndex;
    private TaskServiceBinder mBinder;
    List<DownloadApp> downloadApps;
    private ImageView ivDownload;
    /**
     * Collects a clone of every item across pages and is cleared only when a page-1 reply arrives.
     */
    List<DownloadApp> downloadAppsTmp = new ArrayList<>();
    /**
     * Rebuilt for each reply, with keys 0..n-1 giving positions within that reply only, not within
     * the whole list.
     */
    HashMap<Integer, DownloadApp> integerDownloadAppHashMap;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    private int currentAdapterPosition = 0;
    /**
     * Starts true, is set true while a reply is being processed and false once its items reach the
     * adapter; the scroll listener checks it.
     */
    Boolean loading = true;
    int pastVisibleItems, visibleItemCount, totalItemCount;
    /**
     * Set to 1 on refresh and incremented on load-more; getApkData's parameter of the same name
     * shadows it.
     */
    int page=1;
    List<String> tabList =new ArrayList<>();
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires an arguments bundle; if the "key" entry is absent, getInt yields 0.
        currentIndex = getArguments().getInt("key");
        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // Registers this fragment with Aria's download manager.
        Aria.download(this).register();
        recyclerView = findViewById(R.id.rv_packages);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps up to 24 recycled views of view type 0, so fast scrolling can reuse rows instead
        // of inflating new ones.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        ivDownload = view.findViewById(R.id.iv_download);
        mLoadingView = findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        // Requests page 1 straight away; mViewModel is already set, so getModel is non-null from
        // here on.
        load();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //检查是否滚动到底部
                if (dy > 0) {
                    // Only downward scrolls (dy > 0) reach this check.
                    Debug.D("onScrolled");

                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        Debug.D("onScrolled !loading");

                        // End-of-list test, e.g. 10 children visible, first visible position 40
                        // and 50 items gives 50 >= 50, so the flag is set.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            Debug.D("onScrolled visibleItemCount + pastVisibleItems) >= totalItemCount " + page);
                            loading = true;
                        }
                    }
                }
            }
        });
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getApkData build a new adapter, replacing all earlier
                // items.
                page = 1;
                getApkData("",currentIndex,page);
                // Called right after the request is issued, so the header stops without waiting
                // for the network reply.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a null or data-less reply leaves it
                // advanced, so the next load-more asks for the page after it.
                page++;
                getApkData("",currentIndex,page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected Model getModel() {
        // Null until onViewCreated has run.
        return mViewModel;
    }

    /**
     * Posts the page number and a fixed status of 4. The LiveData is observed with the view
     * lifecycle owner, so replies arriving after the view is destroyed are not delivered. index
     * only tags the built items.
     */
    private void getApkData(String cate, int index, int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("status", 4);
        ApiService.create("https://api.gamehub.example/", ApkService.class).getApkLiveData(jsonObject).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(@Nullable GPlayApk ApkInfo) {
                Debug.D("post response" + new Gson().toJson(ApkInfo));
                // A null reply or null data leaves the adapter, the lists and loading untouched.
                if (ApkInfo != null && Objects.requireNonNull(ApkInfo).data != null) {
                    loading = true;
                    // A new list per reply, so setData receives only the items of this page.
                    downloadApps = new ArrayList<>();
                    // page here is the parameter. Later pages rely on mAdapter having been created
                    // by an earlier page-1 reply.
                    if (page == 1) {
                        downloadApps.clear();
                        downloadAppsTmp.clear();
                        mAdapter = new GameOrderAdapter(requireActivity(), getViewLifecycleOwner());
                        recyclerView.setAdapter(mAdapter);
                    }
                    integerDownloadAppHashMap = new HashMap<>();
                    int i = 0;
                    for (GPlayApk.GPlayApkBean gPlayApkBean : ApkInfo.data.list) {
                        PackageMeta packageMeta = PackageMetaFromWeb.forPackage(gPlayApkBean);
                        packageMeta.setType(index);
                        // Anonymous DownloadApp that just exposes the PackageMeta captured from
                        // this loop pass.
                        DownloadApp downloadApp = new DownloadApp() {
                            @Override
                            public PackageMeta packageMeta() {
                                return packageMeta;
                            }
                        };
                        integerDownloadAppHashMap.put(i++, downloadApp);
                        downloadApps.add(downloadApp);
                       try
                       {
                           // If cloning fails, the stack trace is printed and the item is left out
                           // of downloadAppsTmp, but it is still shown in the adapter.
                           downloadAppsTmp.add((DownloadApp) downloadApp.clone());
                       }catch (CloneNotSupportedException e)
                       {
                           e.printStackTrace();
                       }

                    }
                    mAdapter.setData(downloadApps);
                    // The listener is set again on every reply because page 1 replaces the adapter
                    // instance.
                    mAdapter.setInteractionListener(GameOrderFragment.this);
                    // Cleared only after the adapter has the new items, which re-enables the
                    // scroll listener's end check.
                    loading = false;

                }

            }
        });
    }

    /**
     * Shows a custom dialog whose OK image dismisses it, over a mask taken from the black30 colour
     * resource.
     */
    public void showRegistedDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.layout_registed_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                ImageView btn_ok = v.findViewById(R.id.btn_ok);

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        }).setMaskColor(getResources().getColor(R.color.black30));
    }

    /**
     * Records a PreOrder event with two analytics trackers, then posts game_id. The reply is
     * observed with the activity as owner, so it is delivered as long as the activity is started,
     * even after this fragment's view is gone.
     */
    public void addSubcribe(int game_id, MaterialButton button) {
        StatService.onEvent(requireContext(), "PreOrder", "预约游戏", 1);
        DataAPI.sharedInstance(requireContext()).track("PreOrder", "", "game_id", game_id);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("game_id", game_id);
        ApiService.create("https://api.gamehub.example/", ApkService.class).addSubscribe(jsonObject).observe(requireActivity(), new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                Debug.D("post response" + new Gson().toJson(userInfo));
                if (userInfo == null) return;
                // Code 0 marks success. The button then shows 已预约 and loses its listener, so it
                // cannot resend the request; other codes toast the server message.
                if (userInfo.code == 0) {
                    button.setText("已预约");
                    button.setOnClickListener(null);
                    showRegistedDialog();
                } else {
                    Toast.makeText(requireContext(), userInfo.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDownloadButtonClicked(DownloadApp download, MaterialButton textView) {
        // Reservation always goes through initData, which checks for a bound phone first.
        initData(true, download.packageMeta().id, textView);
    }

    @Override
    public void onDownloadItemClicked(DownloadApp download, View it) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        // The detail screen receives the game id under the "game_id" extra.
        intent.putExtra("game_id", download.packageMeta().id);
        Debug.D("game_id" + download.packageMeta().id);
        startActivity(intent);

    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp packageMeta) {
    }
    /**
     * Returns null when the fragment has no context; otherwise getString formats the resource with
     * the given arguments.
     */
    protected final String getText(int messageId, Object... arguments) {
        Context context = getContext();

        String result;

        if (context != null) {
            result = context.getString(messageId, arguments);
        } else {
            result = null;
        }

        return result;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same page name as onPageStart in onCreate, so the tracker can pair the two
        // calls.
        StatService.onPageEnd(requireContext(), "主页预约Fragment");

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "主页预约Fragment");
    }
    @Override
    public void clear() {
        // mAdapter is null until the first page-1 reply, hence the check.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void load() {
        // Always asks for page 1 and leaves the page field as it is, so a later load-more
        // continues from whatever page was last reached.
        getApkData("",currentIndex,1);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_download;
    }

    /**
     * Looks up the accounts tied to phoneNumber. It depends on phoneNumber and verifyCode having
     * been stored by the bind button's click, so it is only reached after that click.
     */
    private void showBottomMenu() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone",phoneNumber);
        ApiService.create("https://api.gamehub.example/", ApkService.class).getAccountByPhone(jsonObject).observe(getViewLifecycleOwner(), new Observer<UserCommitInfo>() {

            @Override
            public void onChanged(@Nullable UserCommitInfo userInfo) {
                Debug.D("post response" + new Gson().toJson(userInfo));
                // The server message is toasted for any reply carrying data, before its code is
                // checked.
                if (userInfo == null || Objects.requireNonNull(userInfo).data == null) return;
                Toast.makeText(requireContext(), userInfo.msg, Toast.LENGTH_SHORT).show();

                if (userInfo.code == 0 && userInfo.data != null&&userInfo.data.size()>0) {
                    // Usernames are placed in data order, so a menu index maps straight back to
                    // userInfo.data.
                    String[] menus = new String[userInfo.data.size()];
                    for (int i = 0; i < userInfo.data.size(); i++) {
                        menus[i] = userInfo.data.get(i).username;
                    }

                    // 选择要合并的账户后，用该账户的 uid 重新绑定手机号
                    BottomMenu.show(menus, new OnMenuItemClickListener() {
                        @Override
                        public boolean onClick(Object o, CharSequence text, int index) {
                            // Binds again with the stored phone and code plus the uid of the
                            // chosen account; the reply is only toasted.
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("phone", phoneNumber);
                            jsonObject.addProperty("code", verifyCode);
                            jsonObject.addProperty("uid", userInfo.data.get(index).uid);
                            ApiService.create("https://api.gamehub.example/", ApkService.class).bindPhone(jsonObject).observe(getViewLifecycleOwner(), new Observer<Reply>() {
                                @Override
                                public void onChanged(@Nullable Reply reply) {
                                    Debug.D("post response" + new Gson().toJson(reply));
                                    if (reply == null || Objects.requireNonNull(reply).getData() == null) return;
                                    Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            return false;
                        }
                    }).setTitle("手机号已绑定其他账户，\n请选择其中一个账户进行合并");

                }

            }
        });

    }

    /**
     * Fetches the current user's details with a placeholder body. An empty phone opens the binding
     * dialog with game_id and the button carried along; otherwise it subscribes directly.
     */
    private void initData(Boolean ischeck, int game_id, MaterialButton textView) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("a", "a");
        ApiService.create("https://api.gamehub.example/", ApkService.class).getUserInfoDetail(jsonObject).observe(getViewLifecycleOwner(), new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {

                Debug.D("post response" + new Gson().toJson(userInfo));

                // A null reply or null data ends here, leaving the button unchanged.
                if (userInfo == null || Objects.requireNonNull(userInfo).data == null) return;
                if (TextUtils.isEmpty(userInfo.data.phone)) {
                    showVerifyNumberDialog( " 请绑定手机号",game_id,textView);
                } else {

                    addSubcribe(game_id, textView);
                }

            }
        });


    }
    /**
     * Written by the bind button's click and read later by showBottomMenu's requests.
     */
    String phoneNumber;
    String verifyCode;
    /**
     * Builds a full-screen phone-binding dialog. A successful bind, or code -6, dismisses it and
     * then reserves the game.
     */
    private void showVerifyNumberDialog(String showWhat, int game_id, MaterialButton textView) {
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        View v = inflater.inflate(R.layout.dialog_phone_number, null, false);
        final Dialog dialog = new Dialog(getActivity(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        // The dialog can be closed only by the cancel image or by a bind reply with code 0 or -6.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = v.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = v.findViewById(R.id.et_verify_dialog);
        TextView tv = v.findViewById(R.id.dialog_title_hint);
        ImageView imageView = v.findViewById(R.id.btn_cancel_high_opion);
        Button button_bind_phone = v.findViewById(R.id.button_bind_phone);
        // Pointing the shared field at this dialog's button lets TimeCount update it.
        this.btnGetcode = v.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(showWhat)) {
            tv.setText(showWhat);
        }

        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is created lazily; once cancelCountDownTimer nulls it, the next click
                // builds a fresh one.
                if (time == null) {
                    time = new TimeCount(60000, 1000);
                }
                // Started before the phone is checked, so the button locks at once; an empty phone
                // cancels it immediately.
                time.start();
                if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time!=null){
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
                ApiService.create("https://api.gamehub.example/", ApkService.class).sendSms(jsonObject).observe(getViewLifecycleOwner(), new Observer<Reply>() {
                    @Override
                    public void onChanged(@Nullable Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));
                        // The reply needs non-null data. A non-zero code stops the countdown so
                        // the user can ask for a new code.
                        if (reply == null || Objects.requireNonNull(reply).getData() == null) return;
                        Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                        if (reply.getCode() != 0) {
                            if (time!=null){
                                time.cancelCountDownTimer();
                            }
                        }

                    }
                });
            }
        });

        button_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in fields so showBottomMenu can reuse them for the merge request.
                phoneNumber = et_phone_number_dialog.getText().toString();
                verifyCode = et_verify_dialog.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time!=null){
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    if (time!=null){
                        time.cancelCountDownTimer();
                    }
                    return;
                }

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
                jsonObject.addProperty("code", et_verify_dialog.getText().toString());
                ApiService.create("https://api.gamehub.example/", ApkService.class).bindPhone(jsonObject).observe(getViewLifecycleOwner(), new Observer<Reply>() {
                    @Override
                    public void onChanged(@Nullable Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));
                        if (reply == null || Objects.requireNonNull(reply).getData() == null) return;
                        Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                        // Code 0 closes the dialog and reserves the game. Code -6 starts the
                        // asynchronous account lookup, then closes and reserves without waiting
                        // for a menu choice. Any other code stops the countdown.
                        if (reply.getCode() == 0) {
                            dialog.dismiss();
                            addSubcribe( game_id, textView);
                        } else if (reply.getCode() == -6) {
                            showBottomMenu();
                            dialog.dismiss();
                            addSubcribe( game_id, textView);
                        }
                        else {
                            if (time!=null){
                                time.cancelCountDownTimer();
                            }
                        }

                    }
                });
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
        // The window size is set after show() so it fills the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Null when no countdown exists or after cancelCountDownTimer.
     */
    private TimeCount time;

    /**
     * Countdown started with 60000 ms total and 1000 ms ticks. Each tick greys out and disables
     * btnGetcode and shows whole seconds left, e.g. 59400 / 1000 gives "(59) 秒后可重新发送".
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }
        /**
         * Acts on the outer field time rather than on this instance. onFinish is called by hand
         * because CountDownTimer.cancel does not call it. Nulling time lets the next click start a
         * new timer.
         */
        public void cancelCountDownTimer() {
            if (time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }

}
