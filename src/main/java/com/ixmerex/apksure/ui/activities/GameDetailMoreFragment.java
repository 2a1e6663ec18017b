/*
 * Displays one game's icon, name and HTML description from a GameDetail.Data that travels in the
 * fragment arguments under "detail". onCreate restores that object. onCreateView then inflates the
 * layout, starts StatService, registers with the Aria download library, reads the admin flag from
 * the current user, calls initView to bind icon, name and toolbar, and calls loadData to fill the
 * description. Static helpers check a Context for Glide and read the display width.
 * doCheckDownloadStatus polls a server endpoint synchronously until a download task reports code
 * 0.
 */
package com.ixmerex.apksure.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Shows a game's icon, name, description and tags using the GameDetail.Data passed to the
 * constructor and kept in the arguments.
 */
public class GameDetailMoreFragment extends Fragment {

    ImageView icon;
    TextView name;
    TextView subName;
    TextView tv_app_desc;
    Toolbar mToolbar;
    /**
     * Set by the constructor and again in onCreate from the arguments; initView dereferences it,
     * so it must be non-null before onCreateView runs.
     */
    GameDetail.Data mGameDetail;
    Apk apkTmp;
    /**
     * True only when a user is signed in and that user reports isAdmin; otherwise it stays false.
     */
    boolean isSupper = false;

    public GameDetailMoreFragment() {
    }

    /**
     * initView reads icon and name from this object, so it must not be null. It is kept in the
     * arguments, so a fragment the fragment manager recreates gets it back in onCreate.
     */
    public GameDetailMoreFragment(GameDetail.Data mGameDetail) {
        this.mGameDetail = mGameDetail;
        Bundle args = new Bundle();
        args.putParcelable("detail", mGameDetail);
        setArguments(args);
    }

    private View rootView;
    private LayoutInflater mInflater;

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_game_more, container, false);

        StatService.start(requireContext());
        Aria.download(this).register();
        Application application = Application.getApplication();
        // getUserInfo is null when nobody is signed in, which leaves isSupper false.
        if (application.getUserInfo() != null) {
            isSupper = application.getUserInfo().isAdmin();
        }
        apkTmp = new Apk();


        // initView must run before loadData, because loadData writes into tv_app_desc, which
        // initView looks up.
        initView(rootView);

        loadData(mGameDetail);


        return rootView;
    }

    @SuppressLint("SetTextI18n")
    public void loadData(@Nullable GameDetail.Data game) {
        if (game != null && Objects.requireNonNull(game) != null) {
            tv_app_desc.setText(Html.fromHtml(game.desc));


            // Tag names have carriage returns, newlines and tabs removed, so "RPG\n" becomes
            // "RPG".
            if (game.tag_list != null) {
                List videoList = new ArrayList();
                for (int i = 0; i < game.tag_list.size(); i++) {
                    videoList.add(game.tag_list.get(i).name.replaceAll("(\\r|\\n|\\t)", ""));
                }
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the parcel stored by the constructor is in place when
        // initView reads icon and name. After recreation, the no-argument constructor is used and
        // the arguments are the only source.
        mGameDetail = requireArguments().getParcelable("detail");
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_header_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @SuppressLint("AddTags")
    public void initView(View rootView) {
        mInflater = LayoutInflater.from(requireContext());
        tv_app_desc = rootView.findViewById(R.id.tv_app_desc);
        name = rootView.findViewById(R.id.name);
        icon = rootView.findViewById(R.id.icon);
        mToolbar = rootView.findViewById(R.id.toolbar);
        // Glide is bound to this fragment's lifecycle, so the load stops when the fragment is
        // destroyed; the image is transformed by GlideUtil.getRoundRe with an argument of 4.
        Glide.with(this).load(mGameDetail.icon).apply(GlideUtil.getRoundRe(requireContext(), 4)).into(icon);
        name.setText(mGameDetail.name);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back navigation finishes the whole host activity with RESULT_OK, not just this
                // fragment.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });

        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout actionView = (LinearLayout) item.getActionView();
            }
        }

    }

    /**
     * Returns false for null or for an Activity that is destroyed or finishing; any other Context,
     * such as an Application, counts as valid.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when context is null; otherwise it formats the string resource id with args.
     */
    protected final String getText(final Context context, final int id, final Object... args) {
        return context != null ? context.getString(id, args) : null;
    }

    /**
     * Blocking network call. It repeats the request every 10 seconds until code is 0, and returns
     * null on an IOException, an error response or a non-numeric code.
     */
    public GooglePendApk doCheckDownloadStatus(int taskId) {
        while (true) {
            Debug.D("checkCheckDownloadStatus");
            try {
                // Retrofit's execute is synchronous, so this loop blocks the calling thread for
                // the whole polling time and must not run on the main thread.
                Response<GooglePendApk> response = ApiService.create("https://api.appstore.example/", ApkService.class)
                        .checkDownloadStatus(taskId)
                        .execute();
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                // A body code of "0" ends the loop, "2" sleeps ten seconds and asks again, and
                // "abc" throws NumberFormatException, which returns null.
                if (Integer.parseInt(response.body().code) == 0) {
                    return response.body();
                } else {
                    // poll again after a short wait until the download is ready
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Pixel width of the current display metrics, not of this fragment's view.
     */
    public static int getScreenWidth(Context context) {
        // 获取屏幕宽度
        return context.getResources().getDisplayMetrics().widthPixels;
    }


}
