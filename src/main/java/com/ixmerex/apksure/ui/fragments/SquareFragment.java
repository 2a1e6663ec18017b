/*
 * Shows a paged two-column feed of square posts fetched from the app's API, with pull-to-refresh
 * and load-more changing the page number. A reveal menu on a floating button opens screens for
 * posting a topic, managing uploads or creating a collection. Every request builds a fresh
 * ApkService and is observed as LiveData, so results arrive later on the main thread. All launched
 * screens report back to one result launcher registered in onAttach, which reloads page one on
 * success. Creating a collection first checks the user's phone: with none, a dialog sends an SMS
 * code under a 60-second countdown and binds the phone, and on a -6 reply a bottom menu lets the
 * user pick an account already tied to that number before binding again.
 */
package com.ixmerex.apksure.ui.fragments;

import com.ixmerex.apksure.model.Model;
import android.app.Activity;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserCommitInfo;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.api.UserSquare;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.IncludedManageActivity;
import com.ixmerex.apksure.ui.activities.SquareCreateTopicActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.view.usercommentview.SquareStaggeredRecycleViewAdapter;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.misaza.analytics.android.sdk.DataAPI;
import com.hlab.fabrevealmenu.helper.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.model.FABMenuItem;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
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

public class SquareFragment extends SaiBaseFragment<Model> implements OnFABMenuSelectedListener {
    private static String TAG = SquareFragment.class.getSimpleName();
    /**
     * Shared by every screen this fragment opens (topic, upload, collection), so all of their
     * results pass through the single callback set up in onAttach.
     */
    ActivityResultLauncher<Intent> launchActivity;
    private SpeedDialView speedDialView;
    private ArrayList<FABMenuItem> items;
    private QBadgeView badgeView;
    private RecyclerView mPullLoadMoreRecyclerView;
    private SquareStaggeredRecycleViewAdapter mRecyclerViewAdapter;
    private TaskServiceBinder mBinder;
    List<DownloadApp> downloadApps;
    /**
     * Set to true when a page's data arrives and back to false once the adapter has it; only this
     * class touches it.
     */
    Boolean loading = true;
    private LoadingView mLoadingView;
    /**
     * Feed index; the default of 4 is replaced by the "key" argument in onViewCreated before the
     * first request is made.
     */
    private int currentIndex = 4;
    /**
     * Page currently shown: reset to 1 by refresh and by a successful result, raised by one on
     * each load-more.
     */
    int page =1;
    /**
     * Phone and code are kept from the last bind attempt so showBottomMenu can send them again
     * with the chosen account's uid.
     */
    String phoneNumber;
    String verifyCode;
    /**
     * Points at the send-code button of the most recently shown verify dialog; TimeCount writes to
     * it on each tick, so it must be set before any timer starts.
     */
    Button btnGetcode;
    /**
     * One countdown shared by the menu handler, the dialog and TimeCount itself; null means no
     * timer, and the send-code click then creates one.
     */
    private TimeCount time;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration has to happen while the fragment is being created, before it is started,
        // which is why it sits in onAttach rather than in a click handler.
        launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                // Cancelled or failed results are ignored without a message; only RESULT_OK is
                // checked further.
                if(result.getResultCode() == Activity.RESULT_OK){
                    // A missing EXTRA_MOMENT reads as 0 and so counts as success; any other value
                    // shows the "creation failed, check the collection details" toast.
                    if(data.getIntExtra("EXTRA_MOMENT",0)==0) {
                        // The "fragmentupdater" broadcast tells other listeners to refresh, and
                        // the feed then restarts from page one so the new item can appear at the
                        // top.
                        Intent broad_intent = new Intent("fragmentupdater");
                        broad_intent.putExtra(
                                "key",
                                "data");
                        requireActivity().sendBroadcast(broad_intent);
                        page = 1;
                        getApkData(currentIndex,page);
                    }else {
                        Toast.makeText(requireContext(), "创建失败，请检查专辑详情是否没填写。", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Runs before load(), so the first request already uses the value passed in the arguments.
        currentIndex = args.getInt(
                "key");
        speedDialView = view.findViewById(R.id.speedDial);
        initFabMenu(view);
        mPullLoadMoreRecyclerView = view.findViewById(R.id.player_container);
        // The loading view is hidden at once; nothing else in this class shows it again.
        mLoadingView = findViewById(R.id.loadView);
        mLoadingView.setLoadingText("加载中");
        mLoadingView.clearAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        // Requests page 1; it has to come after the views are found because the response callback
        // uses mPullLoadMoreRecyclerView and the view lifecycle owner.
        load();
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page = 1;
                getApkData(currentIndex,page);
                // The spinner is closed right away, not when the response arrives, so the header
                // hides before the new data is shown.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page goes up before the request; after two load-mores from a fresh start,
                // page is 3 and the body sent is {"page":3}.
                page++;
                getApkData(currentIndex,page);
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Only page goes into the request body, as {"page": n}; the response is observed with the
     * view's lifecycle, so a late reply after the view is destroyed is dropped.
     */
    private void getApkData(int index,int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", page);
        ApkService apkInfoService = ApiService.create("https://api.appstore.example/", ApkService.class);
        LiveData<UserSquare> userInfoLiveData =  apkInfoService.getUserSquare(jsonObject);
        userInfoLiveData.observe(getViewLifecycleOwner(), new Observer<UserSquare>() {
            @Override
            public void onChanged(UserSquare userInfo) {
                Debug.D("post response" + new Gson().toJson(userInfo));
                // A null reply or one with null data leaves the list and the adapter as they were,
                // with no message to the user.
                if (userInfo != null && Objects.requireNonNull(userInfo).data != null) {
                    loading = true;
                    // Here page is the method's parameter, not the field, so the grid and adapter
                    // are rebuilt on page 1 or when none exists yet; later pages reuse the adapter
                    // and just pass it the new rows.
                    if(page ==1 || mRecyclerViewAdapter == null) {
                        // Two columns laid out vertically, with items of differing heights packed
                        // under each other.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                            @Override
                            public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                                // Skips the default detach handling
                            }
                        };
                        mPullLoadMoreRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                        mRecyclerViewAdapter = new SquareStaggeredRecycleViewAdapter(getActivity());
                        // Keeps up to 200 off-screen item views without rebinding them when they
                        // scroll back into view.
                        mPullLoadMoreRecyclerView.setItemViewCacheSize(200);
                        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
                    }
                    mRecyclerViewAdapter.setData(userInfo.data);
                    loading = false;

                }
            }
        });
    }

    /**
     * Anchors the reveal menu to the floating button and routes item taps to onMenuItemSelected of
     * this fragment.
     */
    private FABRevealMenu initFabMenu(View view) {
        FloatingActionButton fab = view.findViewById(R.id.fab);
        FABRevealMenu menu = view.findViewById(R.id.fabMenu);
        menu.bindAnchorView(fab);
        menu.setOnFABMenuSelectedListener(this);
        return menu;
    }

    @Override
    public void onMenuItemSelected(View view, int id) {


        // Each branch logs the tap to both analytics services before acting; the id is sent as a
        // string.
        if (id == R.id.menu_post_topic) {
            StatService.onEvent(requireContext(), "SquarePostTopic", "广场发帖", 1);
            DataAPI.sharedInstance(requireContext()).track("SquareCommentDetailTopic", "","square_post_topic",""+id);
            Intent intent = new Intent(requireContext(), SquareCreateTopicActivity.class);
            launchActivity.launch(intent);
        }else if (id == R.id.menu_post_upload) {
            DataAPI.sharedInstance(requireContext()).track("SquareCommentDetailUpload", "","square_upload",""+id);
            StatService.onEvent(requireContext(), "SquareUpload", "广场上传收录", 1);
            Intent intent = new Intent(requireActivity(), IncludedManageActivity.class);
            launchActivity.launch(intent);
        }
        else if (id == R.id.menu_post_collections) {
            DataAPI.sharedInstance(requireContext()).track("SquareCommentDetailCollection", "","square_post_collection",""+id);
            StatService.onEvent(requireContext(), "SquarePostCollection", "发送专辑", 1);
            // Topic posting and upload open directly, but a collection first needs the current
            // user's info to see whether a phone is bound.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("a", "a");
            ApkService apkInfoService = ApiService.create("https://api.appstore.example/", ApkService.class);
            LiveData<UserInfo> userInfoLiveData =  apkInfoService.getUserInfo(jsonObject);
            // Observed with the activity as owner, so this observer stays until the activity is
            // destroyed, not just the view.
            userInfoLiveData.observe(requireActivity(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    Debug.D("post response" + new Gson().toJson(userInfo));
                    if (userInfo != null && Objects.requireNonNull(userInfo).data != null) {
                        // An empty or null phone leads to the verify dialog; any bound phone goes
                        // straight to the create-collection screen.
                        if(TextUtils.isEmpty(userInfo.data.phone)){
                            // Any earlier countdown is stopped before a fresh 60-second one with
                            // one-second ticks is made; it is only started by the send-code
                            // button.
                            if (time != null) {
                                time.cancel();
                            }
                            time = new TimeCount(60000, 1000);
                            showVerifyNumberDialog(" 需要认证手机号后才能创建专辑");
                        }else {
                            Intent intent = new Intent(requireActivity(), UserCreateCollectionActivity.class);
                            launchActivity.launch(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Formats a string resource with the given arguments; returns null when the fragment is not
     * attached to a context.
     */
    protected final String getText(int id, Object... args) {
        Context context = getContext();
        if (context != null) {
            return context.getString(id, args);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the page span that onCreate opened under the same page name.
        StatService.onPageEnd(requireContext(), "广场Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the page span for analytics; onDestroy ends it under the identical name, so the
        // two strings must stay equal.
        StatService.onPageStart(requireContext(),"广场Fragment");
    }

    @Override
    public void load() {
        // Always asks for page 1 without touching the page field.
        getApkData(currentIndex,1);
    }

    @Override
    public void clear() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_square;
    }

    /**
     * An inner class, so it reads and writes the fragment's btnGetcode and time fields directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        public void onFinish() {
            // Runs when the 60 seconds run out, or by hand from cancelCountDownTimer, and restores
            // the button to green and clickable with the "get code again" text.
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            // Shows whole seconds left; with 59400 ms remaining the button reads "(59)" before the
            // rest of the label.
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
            //防止计时过程中重复点击
        }

        /**
         * Acts on the fragment's time field, not necessarily this instance; cancel() alone does
         * not run onFinish, so it is called here to reset the button, and nulling time makes the
         * next send-code click build a new timer.
         */
        public void cancelCountDownTimer(){
            if (time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }
    /**
     * A full-screen dialog that neither back nor an outside touch closes; it goes away through the
     * cancel icon or after a -6 bind reply.
     */
    private void showVerifyNumberDialog(String hint) {
        View dialog_view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_phone_number, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialog_view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final EditText et_phone_number_dialog = dialog_view.findViewById(R.id.et_phone_number_dialog);
        final EditText et_verify_dialog = dialog_view.findViewById(R.id.et_verify_dialog);
        TextView titleView = dialog_view.findViewById(R.id.dialog_title_hint);
        ImageView cancel = dialog_view.findViewById(R.id.btn_cancel_high_opion);
        Button bind = dialog_view.findViewById(R.id.button_bind_phone);
        // The field is overwritten on every call, so a running countdown always drives the button
        // of the dialog shown last.
        btnGetcode = dialog_view.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(hint)) {
            titleView.setText(hint);
        }
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time == null) {
                    time = new TimeCount(60000, 1000);
                }
                // The countdown starts before the phone is checked; an empty phone stops it again
                // through cancelCountDownTimer, which resets the button.
                time.start();

                    if(TextUtils.isEmpty(et_phone_number_dialog.getText().toString())){
                        Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        if (time != null) {
                            time.cancelCountDownTimer();
                        }
                        return;
                    }

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("phone",  et_phone_number_dialog.getText().toString());
                    ApkService apkInfoService = ApiService.create("https://api.appstore.example/", ApkService.class);
                    LiveData<Reply> userInfoLiveData =  apkInfoService.sendSms(jsonObject);
                    userInfoLiveData.observe(getViewLifecycleOwner(), new Observer<Reply>() {
                        @Override
                        public void onChanged(Reply reply) {
                            Debug.D("post response" + new Gson().toJson(reply));
                            // A reply with null data shows nothing and leaves the countdown
                            // running.
                            if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                                Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                // A non-zero code means the SMS did not go out, so the countdown
                                // stops and the button becomes usable at once; code 0 lets the
                                // full minute run.
                                if(reply.getCode()!=0&&time != null){
                                    time.cancelCountDownTimer();
                                }
                            }
                        }
                    });



            }
        });

        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    // Both values are stored in fields before validation because showBottomMenu
                    // sends them again later.
                    phoneNumber = et_phone_number_dialog.getText().toString();
                    verifyCode = et_verify_dialog.getText().toString();
                    if(TextUtils.isEmpty(phoneNumber)){
                        Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        if (time != null) {
                            time.cancelCountDownTimer();
                        }
                        return;
                    }
                    if(TextUtils.isEmpty(verifyCode)){
                        Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                        if (time != null) {
                            time.cancelCountDownTimer();
                        }
                        return;
                    }
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
                    jsonObject.addProperty("code", et_verify_dialog.getText().toString());
                    ApkService apkInfoService = ApiService.create("https://api.appstore.example/", ApkService.class);
                    LiveData<Reply> userInfoLiveData =  apkInfoService.bindPhone(jsonObject);
                    // Observed with the view's lifecycle, so a reply after the view is gone does
                    // nothing.
                    userInfoLiveData.observe(getViewLifecycleOwner(), reply -> {
                        Debug.D("post response" + new Gson().toJson(reply));
                        if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                            Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                            // Code -6 closes this dialog and moves on to choosing among the
                            // accounts already tied to the phone; any other code, 0 included, only
                            // resets the countdown and keeps the dialog open.
                            if(reply.getCode()==-6){
                                showBottomMenu();
                                dialog.dismiss();
                            }else if (time != null) {
                                time.cancelCountDownTimer();
                            }
                        }
                    });



            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // Set after show() so the window fills the screen in both directions.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Looks up every account linked to the stored phone and, when there are any, offers them in a
     * bottom menu for a second bind call that names the chosen account.
     */
    private void showBottomMenu() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone",  phoneNumber);
        ApkService apkInfoService = ApiService.create("https://api.appstore.example/", ApkService.class);
        LiveData<UserCommitInfo> userInfoLiveData =  apkInfoService.getAccountByPhone(jsonObject);
        userInfoLiveData.observe(getViewLifecycleOwner(), info -> {
            Debug.D("post response" + new Gson().toJson(info));
            // The server message is shown for any non-null reply with data, even when the code is
            // not 0.
            if (info != null && Objects.requireNonNull(info).data != null) {
                Toast.makeText(requireContext(), info.msg, Toast.LENGTH_SHORT).show();
                if(info.code == 0 && info.data!=null&&info.data.size()>0) {
                    // Usernames are copied in list order, so the tapped menu index also indexes
                    // info.data; with three accounts, index 1 picks the second account's uid.
                    String[] menuTexts = new String[info.data.size()];
                    for (int i = 0; i<info.data.size();i++) {
                        menuTexts[i] = info.data.get(i).username;
                    }
                    BottomMenu.show(menuTexts, new OnMenuItemClickListener() {
                        @Override
                        public boolean onClick(Object dialog, CharSequence text, int index) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("phone", phoneNumber);
                            jsonObject.addProperty("code", verifyCode);
                            // The chosen account's uid joins the phone and code kept from the
                            // dialog's bind attempt.
                            jsonObject.addProperty("uid", info.data.get(index).uid);
                            ApkService apkInfoService = ApiService.create("https://api.appstore.example/", ApkService.class);
                            LiveData<Reply> userInfoLiveData = apkInfoService.bindPhone(jsonObject);
                            userInfoLiveData.observe(getViewLifecycleOwner(), reply -> {
                                Debug.D("post response" + new Gson().toJson(reply));
                                if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                                    Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                    // Only code 0 goes on to the create-collection screen, whose
                                    // result then comes back through the launcher from onAttach.
                                    if(reply.getCode()==0){
                                        Intent intent = new Intent(requireActivity(), UserCreateCollectionActivity.class);
                                        launchActivity.launch(intent);
                                    }
                                }
                            });
                            return false;
                        }
                    }).setTitle("手机号已绑定其他账户，\n请选择其中一个账户进行合并");
                }
            }
        });

    }
}
