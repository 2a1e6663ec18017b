package com.ixmerex.apksure.ui.activities;

import android.widget.Toast;

import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserCommitInfo;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.Objects;

/**
 * Menu-item handler that binds the fragment's phone number and verify code to the uid at the
 * chosen index of info.data. On a reply carrying data it toasts the reply's message. On code 0 it
 * sets a fixed status text on the download button and copies area, iOS id, origin id, from type
 * and developer from mGameDetail into cloudApkFile. It then starts TaskService with that file.
 */
class GameDetailFragment$48
implements OnMenuItemClickListener {
    final GameDetailFragment fragment;
    final UserCommitInfo info;

    GameDetailFragment$48(GameDetailFragment gameDetailFragment, UserCommitInfo userCommitInfo) {
        this.fragment = gameDetailFragment;
        this.info = userCommitInfo;
    }

    @Override
    public boolean onClick(Object object, CharSequence charSequence, int index) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", this.fragment.phoneNumber);
        params.addProperty("code", this.fragment.verifyCode);
        // index must lie within info.data, or get throws IndexOutOfBoundsException.
        params.addProperty("uid", this.info.data.get(index).uid);
        // Observed with the view lifecycle owner, so the observer is removed once the fragment's
        // view is destroyed.
        ApiService.create("https://api.gamestore.example/", ApkService.class).bindPhone(params).observe(this.fragment.getViewLifecycleOwner(), reply -> {
            Debug.D("post response" + (new Gson()).toJson(reply));

            if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                Toast.makeText(this.fragment.requireActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                if (reply.getCode() == 0) {
                    this.fragment.downloadBtn.setFinishText("收录中");
                    this.fragment.downloadBtn.setCurrentText("收录中");
                    // These copies must come before TaskService.start, which receives this same
                    // cloudApkFile.
                    this.fragment.cloudApkFile.setArea(this.fragment.mGameDetail.pub_area);
                    this.fragment.cloudApkFile.setIosId(this.fragment.mGameDetail.ios_id);
                    this.fragment.cloudApkFile.setmOriginId(this.fragment.mGameDetail.origin_id);
                    this.fragment.cloudApkFile.setmFromType(this.fragment.mGameDetail.info_from_type);
                    this.fragment.cloudApkFile.setDeveloper(this.fragment.mGameDetail.developer);
                    TaskService.start(this.fragment.requireContext(), this.fragment.cloudApkFile);
                }
            }
        });
        // Returns false at once, before the bind reply arrives.
        return false;
    }
}
