/*
 * Shows the square feed from getUserSquare in a two-column staggered grid with pull-to-refresh and
 * load-more, using the same paging flow as the user's tag list. It also holds a phone-binding
 * dialog. The send button requests an SMS code and locks itself for sixty seconds through
 * TimeCount, and the bind button submits the phone number and code. When binding returns -6,
 * showBottomMenu lists the accounts tied to that phone. Picking one binds again with its uid, and
 * on success the app opens UserCreateCollectionActivity through the launcher registered in
 * onAttach, whose RESULT_OK callback resets the page and reloads the feed. The fields btnGetcode,
 * phoneNumber, verifyCode and time are shared by the dialog, the timer and the menu, so the dialog
 * has to be built before the timer can update the button.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import com.ixmerex.apksure.model.Model;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserCommitInfo;
import com.ixmerex.apksure.api.UserSquare;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.view.usercommentview.SquareStaggeredRecycleViewAdapter;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hlab.fabrevealmenu.model.FABMenuItem;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.leinardi.android.speeddial.SpeedDialView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class MineTopicFragment extends SaiBaseFragment<Model> {
   
    private static String TAG = MineTopicFragment.class.getSimpleName();
 
   private RecyclerView mPullLoadMoreRecyclerView;
    private SquareStaggeredRecycleViewAdapter mRecyclerViewAdapter;
     
    List<DownloadApp> downloadApps;
 
    private LoadingView mLoadingView;
    private TaskServiceBinder mBinder;
    Boolean loading = true;
     /**
      * Launched from showBottomMenu after a successful account merge, and its result is handled by
      * the callback registered in onAttach.
      */
     ActivityResultLauncher<Intent> launchActivity;
 
    private QBadgeView badgeView;
    private SpeedDialView speedDialView;
    private ArrayList<FABMenuItem> items;
    private int currentIndex  = 4;
    /**
     * Page cursor: refresh and a successful launcher result set it to 1, and each load-more adds
     * 1.
     */
    int page = 1;
 
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because launchers must exist before the fragment is started.
        launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override public void onActivityResult(ActivityResult result) {
                    Intent intent = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // A missing EXTRA_MOMENT reads as 0. That value triggers the broadcast and
                        // a reload from page 1, and any other value shows an error toast.
                        int moment = intent.getIntExtra("EXTRA_MOMENT", 0);
                        if(moment == 0) {
                             Intent newIntent = new Intent("fragmentupdater");
                             newIntent.putExtra("key", "data");
                             requireActivity().sendBroadcast(newIntent);
                            // 重新加载数据
                            page = 1;
                            getApkData(currentIndex, page);
                        } else {
                            Toast.makeText(requireContext(), "创建失败，请检查专辑详情是否没填写。",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        });
    }
 
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments must be set before the view is created. Without "key", currentIndex becomes 0.
        currentIndex = bundle.getInt("key");
        speedDialView = view.findViewById(R.id.speedDial);
        mPullLoadMoreRecyclerView = view.findViewById(R.id.player_container);

        mLoadingView = (LoadingView) findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        // Requests page 1 directly, before the refresh listeners are attached.
        load();
         // 下拉刷新 上滑加载
        RefreshLayout refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                getApkData(currentIndex, page);
                // The indicator closes when the request is issued, without waiting for the
                // response.
                refreshLayout.finishRefresh();
                }
            });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override public void onLoadMore(RefreshLayout refreshlayout) {

                        // Each swipe-up moves the cursor forward before the request, so a first
                        // load-more asks for page 2.
                        page++;

                        getApkData(currentIndex, page);

                        refreshlayout.finishLoadMore();


                } });

    }
 
 private void getApkData(int apkType, int page) {
        JsonObject object = new JsonObject();
        object.addProperty("page", page);

        ApkService apkService = ApiService.create("https://api.appsite.example/", ApkService.class);

        // Observed against the view lifecycle, so responses stop being delivered after the view is
        // destroyed.
        apkService.getUserSquare(object).observe(getViewLifecycleOwner(), new Observer<UserSquare>() {
                @Override public void onChanged(UserSquare main_square) {
                Debug.D("post response" + new Gson().toJson(main_square));

                if (main_square != null && Objects.requireNonNull(main_square).data != null) {
                    loading = true;
                    // Page 1, or any page while no adapter exists, replaces the adapter and layout
                    // manager, and other pages pass their data to the adapter already set.
                    if (page == 1 || mRecyclerViewAdapter == null) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager =
                                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                                    // Skips the superclass's detach handling, so the grid's state
                                    // is not cleared when the list leaves the window.
                                    @Override public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                                        // do nothing
                                    }
                                };

                        mPullLoadMoreRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                        mRecyclerViewAdapter = new SquareStaggeredRecycleViewAdapter(getActivity());
                        // Holds up to 200 off-screen item views for direct reuse.
                        mPullLoadMoreRecyclerView.setItemViewCacheSize(200);
                        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
                    }
                    mRecyclerViewAdapter.setData(main_square.data);
                    loading = false;
                }

            }
        });

    }

    /**
     * Returns null rather than throwing when the fragment has no context.
     */
    protected final String getText(int id, Object... args) {
        Context c = getContext();
        if (c != null) {
            return getContext().getString(id, args);
        }
        return null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Matches the onPageStart call in onCreate, which uses the same page name.
        StatService.onPageEnd(requireContext(), "广场Fragment");
 
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "广场Fragment");

    }

    @Override
    public void load() {
        getApkData(currentIndex, 1);
    }

    @Override
    public void clear() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_square;
    }

    // 手机验证
    Button btnGetcode;
    // 记录电话号码
    String phoneNumber;
    /**
     * Kept alongside phoneNumber so the merge request in showBottomMenu can resend the code the
     * user entered.
     */
    String verifyCode;
    // 计时器
    private TimeCount time;
    /**
     * Builds a full-screen dialog and points the btnGetcode field at its send button, so the
     * TimeCount callbacks update this dialog's button.
     */
    private void showVerifyNumberDialog(String title) {

        // 这里使用自定义的弹框
        final View dialogView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.dialog_phone_number, null, false);
        final Dialog dialog = new Dialog(getActivity(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Neither the back key nor an outside tap closes the dialog. Only the cancel icon or the
        // -6 merge path dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = (EditText) dialogView.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = (EditText) dialogView.findViewById(R.id.et_verify_dialog);
        // 标题
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title_hint);
        // 取消按钮
        ImageView btn_cancel = (ImageView) dialogView.findViewById(R.id.btn_cancel_high_opion);
        // 绑定按钮
        Button buttonBind = (Button) dialogView.findViewById(R.id.button_bind_phone);
        // 发送按钮
        btnGetcode = (Button) dialogView.findViewById(R.id.button_send_dialog);

        // An empty title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            dialog_title.setText(title);
        }
        // 发送验证码
        btnGetcode.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                if (time == null) {
                    // A 60000 ms total with 1000 ms ticks locks the send button for about sixty
                    // seconds.
                    time = new TimeCount(60000, 1000);
                }
                // The countdown starts before the input is checked, and the empty-phone branch
                // cancels it at once, which resets the button.
                time.start();;
                if(TextUtils.isEmpty(et_phone_number_dialog.getText().toString())){
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if(time != null){

                        time.cancelCountDownTimer();
                    }

                    return;
                }

                JsonObject object = new JsonObject();
                object.addProperty("phone", et_phone_number_dialog.getText().toString());

                ApkService apkService = ApiService.create("https://api.appsite.example/", ApkService.class);

                // Sends {"phone": number}. The toast shows the server message whenever a reply
                // with data arrives.
                apkService.sendSms(object).observe(getViewLifecycleOwner(), new Observer<Reply>() {
                        @Override public void onChanged(Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));

                        if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                            Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            // A non-zero code stops the countdown, so the user can ask for a code
                            // again right away.
                            if(reply.getCode() != 0 && time != null){
                                time.cancelCountDownTimer();

                            }
                        }

                    }
                });

        
                }
            });
        // 绑定手机号
        buttonBind.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Stored in fields so that showBottomMenu can reuse the same phone number and
                    // code.
                    phoneNumber = et_phone_number_dialog.getText().toString();
                    verifyCode = et_verify_dialog.getText().toString();
                if(TextUtils.isEmpty(phoneNumber)){
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if(time != null){

                        time.cancelCountDownTimer();
                    }
                    return;
                }

                if(TextUtils.isEmpty(verifyCode)){
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    if(time != null){

                        time.cancelCountDownTimer();
                    }
                    return;
                }

                JsonObject object = new JsonObject();
                object.addProperty("phone", et_phone_number_dialog.getText().toString());
                object.addProperty("code", et_verify_dialog.getText().toString());

                ApkService apkService = ApiService.create("https://api.appsite.example/", ApkService.class);

                // Sends {"phone", "code"}. Any code other than -6 stops the countdown, including
                // success.
                apkService.bindPhone(object).observe(getViewLifecycleOwner(), new Observer<Reply>() {
                        @Override public void onChanged(Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));

                        if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                            Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            if( reply.getCode() == -6){
                                //需要合并账号
                                // 拉出账号选择
                                showBottomMenu();
                                // On the merge path the dialog closes but the countdown keeps
                                // running, because it is not cancelled here.
                                dialog.dismiss();

                            }else{
                                if(time != null){

                                    time.cancelCountDownTimer();
                                }
                            }
                        }

                    }
                });
                }
            });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        dialog.show();
        Window window = dialog.getWindow();
        // Sized after show so the window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * CountDownTimer that drives the send button through the outer btnGetcode field, which has to
     * be set before the timer is started.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            // Remaining milliseconds are divided down to whole seconds. For example, 45500 ms left
            // shows "(45)".
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        /**
         * Restores the text, clickability and color of the button. cancelCountDownTimer also calls
         * this directly.
         */
        @Override public void onFinish() {
            btnGetcode.setText( "重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        /**
         * Works on the outer time field, not necessarily this instance. It cancels the timer and
         * calls onFinish by hand to restore the button, because cancel alone does not run it. It
         * then clears the field, so the next send click builds a new timer.
         */
        public void cancelCountDownTimer(){
            if(time != null){
                time.cancel();
                time.onFinish();
                time = null;
            }

        }
    }

    /**
     * Depends on the phoneNumber and verifyCode stored by the last bind click.
     */
    private void showBottomMenu() {
        // 账户名选择
        JsonObject object = new JsonObject();
        object.addProperty("phone", phoneNumber);
        ApkService apkService = ApiService.create("https://api.appsite.example/", ApkService.class);

        apkService.getAccountByPhone(object).observe(getViewLifecycleOwner(), new Observer<UserCommitInfo>() {
                @Override public void onChanged(UserCommitInfo user) {
                Debug.D("post response" + new Gson().toJson(user));

                if (user != null && Objects.requireNonNull(user).data != null) {

                    Toast.makeText(requireContext(), user.msg, Toast.LENGTH_SHORT).show();

                    // Names are copied in list order, so a menu position maps straight back to the
                    // same entry in user.data.
                    if(user.code == 0 && user.data != null && user.data.size()> 0) {
                        String[] array = new String[user.data.size()];
                        for (int i = 0; i < user.data.size(); i++) {
                            array[i] = user.data.get(i).username;
                        }
                        BottomMenu.show(array,
                                new OnMenuItemClickListener() {
                                    @Override public boolean onClick(Object dialog, CharSequence text,
                                                                     int which) {

                                        JsonObject selectObject = new JsonObject();
                                        selectObject.addProperty("phone", phoneNumber);
                                        selectObject.addProperty("code", verifyCode);
                                        // For example, picking the second name (which = 1) sends
                                        // user.data.get(1).uid.
                                        selectObject.addProperty("uid", user.data.get(which).uid);

                                        ApkService combineService =
                                                ApiService.create("https://api.appsite.example/", ApkService.class);

                                        // Calls bind again with the same phone number and code,
                                        // plus the chosen uid.
                                        combineService.bindPhone(selectObject).observe(getViewLifecycleOwner(),
                                                new Observer<Reply>() {

                                                    @Override public void onChanged(Reply reply) {
                                                        Debug.D("post response" + new Gson().toJson(reply));

                                                        if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                                                            Toast.makeText(requireActivity(), reply.getMsg(),Toast.LENGTH_SHORT).show();
                                                            // Only a code of 0 opens
                                                            // UserCreateCollectionActivity. Its RESULT_OK result
                                                            // then reloads the feed through the onAttach
                                                            // callback.
                                                            if(reply.getCode() == 0){

                                                                Intent intent = new Intent(requireActivity(), UserCreateCollectionActivity.class);
                                                                launchActivity.launch(intent);
                                                            }
                                                        }
                                                    }
                                                });
                                        return false;
                                    }
                                }).setTitle("手机号已绑定其他账户，\n" + "请选择其中一个账户进行合并");
                    }
                }

            }
        });
    }

}
