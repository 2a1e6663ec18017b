/*
 * Shows one user collection: on load it posts the collection id from the arguments, and when the
 * reply arrives it fills the title, description, author name and avatar, the like/unlike widget
 * and the app list. initViews binds the views and registers the launcher for the edit screen.
 * loadData then triggers the fetch, and the edit-result handler fetches the same id again.
 * Non-owners are reported to the host through OnHideSetting. onSettingClick opens the edit
 * activity with the current collection, so it needs both a completed fetch and initViews to have
 * run.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.CollectionDetailAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.UserCollectionDetail;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.view.EvaluateView;
import com.ixmerex.apksure.ui.view.expandlayout.ExpandLayout;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CollectionDetailFragment extends LazyLoadFragment {


    @Override
    public void initViews(View view) {
        initView(view);

    }

    @Override
    public void loadData(Bundle bundle) {
        // The id is kept in a field so that a successful edit can reload the same collection.
        // Bundle.getInt returns 0 when the "id" key is absent, so in that case id 0 is requested.
        id = getArguments().getInt("id");
        getApkData(id);
    }

    RecyclerView mRvApp;
    /**
     * Holds the last reply that had data. onSettingClick reads it, so it stays null until the
     * first successful fetch.
     */
    UserCollectionDetail mUserCollection;
    public List<GPlayApk.GPlayApkBean> mApps;
    ImageView roundedImageView;
    private CollectionDetailAdapter adapter;
    TextView mCollectionName;
    TextView mCollectionDescription;
    private TextView tvUserName;
    private SparkButton spark_button;
    private LinearLayout ll_tag_btn;
    private LinearLayout ll_user;
    private ExpandLayout expand;
    private ImageView ivExpand;
    private EvaluateView cv_comment;
    int id;

    private void initView(View view) {
        mRvApp = view.findViewById(R.id.local_app_rv_app);
        mCollectionName = view.findViewById(R.id.collection_name);
        mCollectionDescription = view.findViewById(R.id.collection_description);
        roundedImageView = view.findViewById(R.id.riv_user_avatar);
        tvUserName = view.findViewById(R.id.tv_user_name);
        spark_button = view.findViewById(R.id.spark_button);
        expand = view.findViewById(R.id.expand);
        ll_tag_btn = view.findViewById(R.id.ll_tag_btn);
        ll_user = view.findViewById(R.id.ll_user);
        ivExpand = view.findViewById(R.id.iv_expand);
        cv_comment = view.findViewById(R.id.cv_comment);
        expand.initExpand(true, 800);
        expand.setAnimationDuration(300L);
        expand.setOnToggleExpandListener(new ExpandLayout.OnToggleExpandListener() {
            @Override
            public void onToggleExpand(boolean toggleExpand) {
                if (toggleExpand) {
                    ivExpand.setBackgroundResource(R.mipmap.icon_btn_expand);
                } else {
                    ivExpand.setBackgroundResource(R.mipmap.icon_btn_collapse);
                }
            }
        });
        ll_tag_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand.toggleExpand();
            }
        });
        // Handles the return from the edit activity started in onSettingClick. Only RESULT_OK is
        // acted on. An EXTRA_MOMENT of 0, which is also the default when the extra is absent,
        // counts as success: a "fragmentupdater" broadcast with key="data" is sent and the
        // collection is fetched again. Any other value shows a failure toast and leaves the view
        // as it is.
        launchActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (intent.getIntExtra("EXTRA_MOMENT", 0) == 0) {
                        Intent it = new Intent("fragmentupdater");
                        it.putExtra("key","data");
                        requireActivity().sendBroadcast(it);
                        getApkData(id);
                    } else {
                        Toast.makeText(requireContext(),"修改失败，请检查专辑详情是否没填写。",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    private ActivityResultLauncher<Intent> launchActivity;
    /**
     * Posts {"id": id} and observes the reply on the view lifecycle, so the observer goes away
     * with the view. Each call makes a new service and LiveData, and each reply rebuilds the
     * adapter and re-sets every listener below.
     */
    private void getApkData(int id) {

        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        ApiService.create("https://api.apps.example/", ApkService.class).getUserCollectionDetail(object).observe(getViewLifecycleOwner(), new Observer<UserCollectionDetail>() {

            @Override
            public void onChanged(UserCollectionDetail userCollection) {
                Debug.D("post response" + new Gson().toJson(userCollection));
                // A null reply, or one without data, leaves the screen untouched and shows no
                // error.
                if (userCollection != null && Objects.requireNonNull(userCollection).data != null) {
                    mUserCollection = userCollection;
                    mApps = userCollection.data.game_list;
                    adapter = new CollectionDetailAdapter(userCollection.data.game_list);
                    mCollectionName.setText(userCollection.data.title);
                    mCollectionDescription.setText(userCollection.data.content);
                    tvUserName.setText(userCollection.data.username);
                    // The avatar is drawn with rounded corners of 60 and shows default_avatar
                    // until the image is loaded.
                    RequestBuilder things = Glide
                            .with(roundedImageView)
                            .load(userCollection.data.avatar)
                            .apply(GlideUtil.getRoundedCorners(60))
                            .placeholder(R.drawable.default_avatar);
                    things.into(roundedImageView);
                    // Only is_owner == 1 keeps the settings entry. Any other value calls onHide,
                    // so setOnHideSetting must have been called before the reply arrives.
                    if (userCollection.data.is_owner != 1) {
                        onHideSetting.onHide();
                    }
                    // Tapping the author row opens that user's center, passing the collection's
                    // uid.
                    ll_user.setOnClickListener((view -> {
                        Intent intent = new Intent(requireContext(), UserCenterActivity.class);
                        intent.putExtra("uid", userCollection.data.uid);
                        requireContext().startActivity(intent);
                    }));
                    // The button's checked state mirrors is_like == 1.
                    spark_button.setChecked(userCollection.data.is_like == 1);
                    spark_button.setEventListener(new SparkEventListener() {
                        @Override
                        public void onEvent(ImageView button, boolean buttonState) {
                        }

                        @Override
                        public void onEventAnimationEnd(ImageView button, boolean buttonState) {


                        }

                        @Override
                        public void onEventAnimationStart(ImageView button, boolean buttonState) {

                        }
                    });
                    // Seeds the evaluate view with the like and unlike flags, where any nonzero
                    // value counts as set, and with both counts.
                    cv_comment.initChecked(userCollection.data.is_like != 0, userCollection.data.is_unlike != 0, userCollection.data.like_count, userCollection.data.unlike_count);
                    // praise == true sends a like and false sends an unlike. These replies are
                    // observed on the view lifecycle.
                    cv_comment.setOnEvaluateClickListener((praise, tread) -> {
                        if (praise) {
                            ApiService.create("https://api.apps.example/", ApkService.class)
                                    .likeCollection(userCollection.data.id, DeviceUtil.getAndroidId()).observe(getViewLifecycleOwner(), reply -> {
                                if (reply.getCode() == 0) {
                                    // The reply data is an untyped Gson map, whose numbers come
                                    // back as doubles, so count is parsed through Double and
                                    // rounded: 12 arrives as 12.0 and is shown as "12". Only code
                                    // 0 updates the label and shows the server message. Other
                                    // codes are ignored without feedback.
                                    cv_comment.cbPraise.setText(String.format("%d", (int) Math.round(Double.valueOf(((LinkedTreeMap) reply.getData()).get("count").toString()))));
                                    Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            ApiService.create("https://api.apps.example/", ApkService.class)
                                    .unLikeCollection(userCollection.data.id, DeviceUtil.getAndroidId()).observe(getViewLifecycleOwner(), reply -> {
                                if (reply.getCode() == 0) {
                                    // Uses the same parsing as the like branch, but writes the
                                    // count into the unlike label cbTread.
                                    cv_comment.cbTread.setText(String.format("%d", (int) Math.round(Double.valueOf(((LinkedTreeMap) reply.getData()).get("count").toString()))));
                                    Toast.makeText(requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });


                    // The adapter built from this reply is attached on each successful fetch and
                    // replaces any earlier list.
                    mRvApp.setAdapter(adapter);
                    mRvApp.setLayoutManager(new LinearLayoutManager((getActivity())));
                }
            }
        });
    }

    /**
     * Ends the analytics page opened in onCreate, under the same label.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "专辑详情Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(), "专辑详情Fragment");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The host registers this to hear when the viewer does not own the collection. The reply
     * handler reads it.
     */
    public void setOnHideSetting(OnHideSetting onHideSetting) {
        this.onHideSetting = onHideSetting;
    }

    private OnHideSetting onHideSetting;

    public interface OnHideSetting {
        void onHide();
    }

    public void onSettingClick() {
        // The app list is copied into an ArrayList so that putExtra can take it as a Serializable.
        // This needs mUserCollection from a completed fetch and launchActivity from initView. The
        // result comes back in the callback registered there.
        ArrayList<GPlayApk.GPlayApkBean> beans = new ArrayList<GPlayApk.GPlayApkBean>(mUserCollection.data.game_list);
        Intent intent = new Intent(requireContext(), UserCreateCollectionActivity.class);
        intent.putExtra("id", mUserCollection.data.id);
        intent.putExtra("apps", beans);
        intent.putExtra("title", mUserCollection.data.title);
        intent.putExtra("content", mUserCollection.data.content);
        launchActivity.launch(intent);
    }
}
