/*
 * Static helpers for downloads: text for time left, speed, size and progress, file creation and
 * recursive deletion, and the dialogs of the automatic install flow. installAuto starts that flow.
 * It checks ApkSurePreferences and the saved task list, may show the settings prompt from
 * MiuiAlert, and then shows the install dialog. That dialog's button hands off to
 * InstallClickListener, which calls showInstallSuccessDialog after a successful install. The
 * preferences hold the shared state: the list of packages already prompted and the saved download
 * tasks. showBindAccountMenu stands apart and chains two network calls through an account picker.
 */
package com.ixmerex.apksure.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.arialyy.aria.core.task.DownloadGroupTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.MiuiUtils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 下载相关的工具方法
 */
@SuppressWarnings("WeakerAccess")
public final class Utils {

    /**
     * Holds only static methods and is never instantiated.
     */
    private Utils() {}

    /**
     * 获取对应文件Uri的MimeType所对应的扩展名
     * @param uri 文件的uri
     * @return 对应uri的扩展名，无法识别时返回 "*&#47;*"
     */
    public static String getMimeType(@NonNull Context context, @NonNull Uri uri) {
        final ContentResolver contentResolver = context.getContentResolver();
        String contentType = contentResolver.getType(uri);

        // The content resolver's MIME type is mapped to an extension. When MimeTypeMap has no
        // mapping, the method returns the wildcard instead of null.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
        if (extension == null) {
            extension = "*/*";
        }

        return extension;
    }

    /**
     * Deletes depth first. Children go before their directory, because a directory is only removed
     * once it is empty. A path that does not exist is left alone.
     */
    public static void deleteFileAndContents(File stubFil) {
        if (stubFil.exists()) {
            if (stubFil.isDirectory()) {
                File[] files = stubFil.listFiles();
                // listFiles returns null when the directory cannot be read. The directory delete
                // is still attempted after that.
                if (files != null) {
                    for (File child : files) {
                        deleteFileAndContents(child);
                    }
                }
            }
            // The boolean result of delete is ignored, so a failed delete gives no sign to the
            // caller.
            stubFil.delete();
        }
    }

    /**
     * A negative ETA gives an empty string. Otherwise the value is split into hours, minutes and
     * seconds, and the coarsest non-zero unit picks the format. For example, 3,725,000 ms becomes
     * 3725 s, which is 1 h, 2 min and 5 s, so the hours format is used.
     */
    public static String getETAString(@NonNull Context context, long etaInMilliSeconds) {
        if (etaInMilliSeconds < 0) {
            return "";
        }
        // The int cast keeps whole seconds only. Durations longer than Integer.MAX_VALUE seconds
        // would overflow here.
        int seconds = (int) (etaInMilliSeconds / 1000);
        long hours = (long) (seconds / 3600);
        seconds -= hours * 3600;
        long minutes = seconds / 60;
        seconds -= (int) (minutes * 60);
        if (hours > 0) {
            return context.getString(R.string.download_eta_hrs, hours, minutes, seconds);
        } else if (minutes > 0) {
            return context.getString(R.string.download_eta_min, minutes, seconds);
        } else {
            return context.getString(R.string.download_eta_sec, seconds);
        }
    }

    /**
     * Bytes per second go to whole MB, whole KB or raw bytes, whichever is the first to reach at
     * least 1. For example, 3000 B/s gives about 2.93 KB, and the "####" pattern prints it as "3".
     */
    public static String getDownloadSpeedString(Context context, long downloadSpeedInBytes) {
        if (downloadSpeedInBytes < 0) {
            return "";
        }
        double kb = downloadSpeedInBytes / 1024d;
        double mb = kb / 1024d;
        DecimalFormat decimalFormat = new DecimalFormat("####");
        if (mb >= 1) {
            return context.getString(R.string.download_speed_mb, decimalFormat.format(mb));
        } else if (kb >= 1) {
            return context.getString(R.string.download_speed_kb, decimalFormat.format(kb));
        } else {
            return context.getString(R.string.download_speed_bytes, downloadSpeedInBytes);
        }
    }

    /**
     * Same thresholds as the speed text. Here the first division is long integer division, so the
     * fraction of a KB is dropped before conversion. For example, 3000 bytes gives kb = 2.0 and
     * prints "2".
     */
    public static String getDownloadSizeString(Context context, long downloadSizeBytes) {
        if (downloadSizeBytes < 0) {
            return "";
        }
        double kb = downloadSizeBytes / 1024L;
        double mb = kb / 1024d;
        DecimalFormat decimalFormat = new DecimalFormat("####");
        if (mb >= 1) {
            return context.getString(R.string.download_size_mb, decimalFormat.format(mb));
        } else if (kb >= 1) {
            return context.getString(R.string.download_size_kb, decimalFormat.format(kb));
        } else {
            return context.getString(R.string.download_size_bytes, downloadSizeBytes);
        }
    }

    /**
     * Returns the File object whether or not creation worked. Missing parent directories are made
     * first so that createNewFile has a folder to write into.
     */
    public static File createFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    /**
     * Returns true only when developer settings are on and MiuiUtils.isFixedMiui() is true. In
     * every other case it shows a full-width guide dialog and returns false, so callers stop their
     * flow. With mustClose the dialog cannot be dismissed by back or tap-outside, and its cancel
     * text is hidden.
     */
    public static boolean MiuiAlert(Context context,boolean mustClose){
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_miui_noti, null, false);
        final androidx.appcompat.app.AlertDialog dialogMiui = new androidx.appcompat.app.AlertDialog.Builder(context).setView(v).create();
        TextView tvMiuiNotice = v.findViewById(R.id.tv_miui_notice);
        TextView tvMiuiNoticeLine2 = v.findViewById(R.id.tv_miui_notice_line2);
        TextView dialog_developer = v.findViewById(R.id.dialog_developer);
        TextView navigation_text1 = v.findViewById(R.id.navigation_text1);
        ImageView navigation_img1 = v.findViewById(R.id.navigation_img1);
        ImageView navigation_img2 = v.findViewById(R.id.navigation_img2);

        // With developer settings on, only the second step is shown. The text and image of the
        // first step are hidden, and the button opens the developer options screen.
        if(Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0){
            if(!MiuiUtils.isFixedMiui()){
                tvMiuiNoticeLine2.setVisibility(View.INVISIBLE);
                tvMiuiNotice.setText(" 还需关闭MIUI优化");
                TextView dialog_cancel = v.findViewById(R.id.dialog_cancel);
                navigation_text1.setVisibility(View.GONE);
                navigation_img1.setVisibility(View.GONE);
                dialog_cancel.setOnClickListener(v1 -> dialogMiui.dismiss());
                if(mustClose){
                    dialogMiui.setCancelable(false);
                    dialog_cancel.setVisibility(View.INVISIBLE);
                }
                Glide.with(context).asGif().load(R.drawable.close_miui).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(navigation_img2);
                dialog_developer.setText("去关闭");
                dialog_developer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);// 访问开发者选项
                        // resolveActivity is checked first because startActivity would throw when
                        // no screen handles the intent. The dialog is dismissed either way.
                        if (context.getPackageManager().resolveActivity(intent, 0) != null) {// 做一个判断，防止crash
                            context.startActivity(intent);
                        }
                        dialogMiui.dismiss();
                    }
                });

                dialogMiui.show();
                // The width is set after show(), so the window exists and the dialog spans the
                // full screen width.
                dialogMiui.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT);
                return false;
            }
            return true;
        }


        // With developer settings off, both guide steps are shown. This button opens the device
        // info screen instead of the developer options.
        tvMiuiNotice.setText(" 小米手机需要关闭MIUI优化！");
        TextView dialog_cancel = v.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(v1 -> dialogMiui.dismiss());
        if(mustClose){
            dialogMiui.setCancelable(false);
            dialog_cancel.setVisibility(View.INVISIBLE);
        }
        dialog_developer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);// 访问关于手机
                if (context.getPackageManager().resolveActivity(intent, 0) != null) {// 做一个判断，防止crash
                    context.startActivity(intent);
                }
                dialogMiui.dismiss();
            }
        });

        // Both GIFs load at their original size through Glide, one for each step of the guide.
        Glide.with(context).asGif().load(R.drawable.open_dev).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(navigation_img1);
        Glide.with(context).asGif().load(R.drawable.close_miui).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(navigation_img2);
        dialogMiui.show();
        dialogMiui.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT);
        return false;
    }
    /**
     * The package name is the download group's alias. The method returns early if that name is
     * already in the prompted list, if no saved task matches it, or if the task is already flagged
     * as auto-installed.
     */
    public static void installAuto(Context context, @NonNull DownloadGroupTask task) {
        Debug.D("auto install app");
        String packageName = task.getEntity().getAlias();
        ApkSurePreferences preferences = new ApkSurePreferences(context);
        List<String> triggerAutoInstalled = preferences.getTriggerAutoInstalled();
        if(triggerAutoInstalled != null){
            for (String name: triggerAutoInstalled) {
                if(name.equals(packageName)){
                    return;
                }
            }
        }
        ApkDownloadTaskSaver saver = new ApkDownloadTaskSaver();//获取本地已下载任务列表
        // Reads the locally saved download tasks, and the loop takes the first one whose package
        // name matches the alias.
        List<CloudApkFile> apkDownloadingTask = saver.load(context, preferences);

        CloudApkFile cloudApkFile = null;
        for (int i = 0; i < apkDownloadingTask.size(); i++) {
            CloudApkFile apkFile = apkDownloadingTask.get(i);
            if (apkFile.getPackageName().equals(packageName)) { // 找到要安装的包的名称
                cloudApkFile = apkFile;
                break;
            }
        }

        if (cloudApkFile != null) {
            // The flag value 1 marks a task whose auto-install has already started, which stops a
            // repeated completion from prompting again.
            if (cloudApkFile.getIsAutoInstalled() == 1) {
                Debug.D("auto install app " + cloudApkFile.getIsAutoInstalled());
                return;
            }

            // The task is deleted and then saved again, so the stored record is replaced with the
            // flagged copy. Because this happens before the settings check, a later call returns
            // at the flag check even when this call stopped at MiuiAlert.
            saver.delete(preferences, cloudApkFile.getPackageName(), "install auto");

            cloudApkFile.setIsAutoInstalled(1);

            saver.save(preferences, cloudApkFile, "install auto");

            // The settings prompt is only shown when MiuiUtils.isNotifi accepts the task's split
            // URLs. A false result from MiuiAlert ends the flow without adding the package to the
            // prompted list.
            if (MiuiUtils.isNotifi(cloudApkFile.splitsUrl)) { // 需要时先提示关闭MIUI优化
                if(!MiuiAlert(context,false)){
                    return;
                }
            }
            Debug.D("auto install splits install");

            if (triggerAutoInstalled == null) {
                triggerAutoInstalled = new ArrayList<>();
            }
            // The package is recorded before the dialog opens, so the early check at the start of
            // the method skips it next time.
            triggerAutoInstalled.add(packageName);
            preferences.putTriggerAutoInstalled(triggerAutoInstalled);

            showInstallDialog(context, cloudApkFile);
        }
    }
    /**
     * Returns null instead of throwing when no context is given. The format arguments are passed
     * to getString.
     */
    protected static String getText(Context context,int id, Object... formatArgs){
        return (context != null)?context.getString(id, formatArgs):null;
    }

    /**
     * 安装对话框
     * @param context .
     * @param cloudApkFile .
     */
    private static void showInstallDialog(Context context, CloudApkFile cloudApkFile) {
        // A full-screen, title-less dialog that cannot be canceled by back or by touching outside.
        // Only its buttons close it.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_auto_install, null, false);
        Dialog dialog = new Dialog(context, R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView btnCancelHighOpion = v.findViewById(R.id.btn_cancel_high_opion);
        Button btnCancel = v.findViewById(R.id.button_auto_install_cancel);
        Button btnInstall = v.findViewById(R.id.button_auto_install);
        // The install button hands the dialog and the task to InstallClickListener, which
        // dismisses the dialog before installing.
        btnInstall.setOnClickListener(new InstallClickListener(dialog, context, cloudApkFile));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancelHighOpion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("SetTextI18n")
    static void showInstallSuccessDialog(Context context, CloudApkFile cloudApkFile) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_installed_alert, null, false);
        Dialog dialog = new Dialog(context, R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView btnCancelHighOpion = v.findViewById(R.id.btn_cancel_high_opion);
        Button btnCancel = v.findViewById(R.id.button_auto_install_cancel);
        Button btnOpen = v.findViewById(R.id.button_auto_install); // button_auto_install
        btnOpen.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                @SuppressLint("InflateParams")
                Intent intent = new Apk().getInstalledPackageLaunchIntent(context,cloudApkFile.getPackageName());
                if(intent != null)
                    context.startActivity(intent);
                else
                    Toast.makeText(context,R.string.notSupportOpen,Toast.LENGTH_SHORT).show();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancelHighOpion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Looks up the accounts tied to a phone number. When the reply code is 0 and the list is not
     * empty, it shows the usernames in a bottom menu. Choosing one sends phone, code and that
     * account's uid to the bind call.
     */
    public static void showBindAccountMenu(Context context, LifecycleOwner owner ,String phoneNumber,String code){
        JsonObject gsonObject = new JsonObject();
        gsonObject.addProperty("phone",phoneNumber);
        ApiService.create("https://api.download-service.example/",ApkService.class).getAccountByPhone(gsonObject).observe(owner, info -> {
            Debug.D("post response"+new Gson().toJson(info));
            // The server message is shown whenever data is present, before the code is checked, so
            // a non-zero code still shows its text.
            if(info != null && Objects.requireNonNull(info).data !=null){
                Toast.makeText(context,info.msg,Toast.LENGTH_SHORT).show();
                if(info.code == 0){
                    if(info.data != null&&info.data.size()>0){
                        // The accounts array keeps the order of info.data, so the menu index
                        // selects the matching uid below.
                        String[] accounts = new String[info.data.size()];
                        for (int i = 0; i < info.data.size() ; i++) {
                            accounts[i] = info.data.get(i).username;
                        }
                        BottomMenu.show(accounts, new OnMenuItemClickListener() {
                            @Override
                            public boolean onClick(Object dialog, CharSequence text, int index) {
                                JsonObject gsonObject = new JsonObject();
                                gsonObject.addProperty("phone",phoneNumber);
                                gsonObject.addProperty("code",code);
                                gsonObject.addProperty("uid",info.data.get(index).uid);
                                // A second request is observed on the same lifecycle owner. Its
                                // message is shown only when the reply carries data.
                                ApiService.create("https://api.download-service.example/",ApkService.class).bindPhone(gsonObject).observe(owner, reply -> {
                                    Debug.D("post response" + new Gson().toJson(reply));
                                    if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                                        Toast.makeText(context,reply.getMsg(),Toast.LENGTH_SHORT).show();
                                        reply.getCode();
                                    }
                                });

                                return false;
                            }
                        }).setTitle("手机号已绑定其他账户，\n请选择其中一个账户进行合并");

                    }
                }
            }
        });
    }
    /**
     * Returns -1 for a total below 1, 0 when nothing is done yet, and 100 once current reaches or
     * passes total. Otherwise the percentage is truncated, not rounded: for example, 2 of 3 gives
     * 66.666, which becomes 66.
     */
    public static int getProgress(long current, long total) {
        if (total < 1) {
            return -1;
        }

        if (current < 1) {
            return 0;
        }

        if (current >= total) {
            return 100;
        }

        return (int) (((double) current / (double) total) * 100);
    }

}
