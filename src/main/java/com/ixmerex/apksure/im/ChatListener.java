package com.ixmerex.apksure.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKAction;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Canceler;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.file.ContentShareListener;
import com.lanritra.api.file.File;
import com.lanritra.api.file.FileOpener;
import com.lanritra.api.file.FileSelector;
import com.lanritra.api.file.OnSelectFinish;
import com.lanritra.api.file.Select;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.OnConversationChange;
import com.lanritra.api.message.Struct;
import com.lanritra.api.plugin.Caller;
import com.lanritra.api.ui.HomeModel;
import com.lanritra.api.user.OnShareLinkClick;
import com.lanritra.api.user.OnUserAvatarClick;
import com.lanritra.api.user.User;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.listener.CSDKListener;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.message.ConversationManager;
import com.lanritra.ui.ImageEncrypter;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.IncludedManageActivity;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine;
import com.ixmerex.apksure.utils.AvatarStudio;
import com.ixmerex.lib.Urlstd;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Connects the chat SDK to this app. It opens images and APKs and picks files to send. It routes
 * avatar and share-link clicks and totals unread counts. Activity and application are held weakly
 * so they can still be collected.
 */
public class ChatListener implements ImageEncrypter, CSDKListener, FileSelector, FileOpener, OnUserAvatarClick, OnEventChange, OnConversationChange, ContentShareListener,
        OnShareLinkClick {

    private WeakReference<Application> mApplication = null;
    private WeakReference<FragmentActivity> mActivity = null;
    /**
     * Holds only conversations with a positive unread count, keyed by session id.
     */
    private final Map<String, Long> mConversationUnReadSize = new HashMap<>();
    /**
     * Last total passed to onUnreadSizeChanged by onConversationChanged; getTotalUnRead returns
     * it.
     */
    private long mLastUnreadTotal = 0l;

    /**
     * Just set to store for activity when cared.
     */
    public void setActivity(FragmentActivity activity) {
        if (activity != null) {
            // Keeps the existing reference when it already points at this activity.
            mActivity = mActivity != null && mActivity.get() == activity ? mActivity : new WeakReference<>(activity);
            Application application = activity.getApplication();
            if (application != null) {
                mApplication = mApplication != null && mApplication.get() == application ? mApplication : new WeakReference<>(application);
                // The callback is static, so it is registered only once per process. It is seeded
                // with this activity because that activity's resume may already have passed.
                if (mActivityLifecycleCallback == null) {
                    mActivityLifecycleCallback = new ActivityLifecycleCallback();
                    mActivityLifecycleCallback.onActivityResumed(activity);
                    application.registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
                }
            }

            // Notify initial for no new unread.
            long initialTotal = 0l;
            // Api is obtained through a Caller handed to setDebug. If it comes back null, the
            // initial total stays 0.
            Caller<Api> caller = new Caller<>(Api.class);
            CSDK.getInstance().setDebug(caller);
            Api api = caller.getCall();
            ConversationManager manager = api != null ? api.getConversationManager() : null;
            List<Conversation> conversations = manager != null ? manager.getConversations() : null;
            if (conversations != null) {
                for (Conversation conversation : conversations) {
                    long unReadSize = conversation != null ? conversation.getUnreadSize() : 0l;
                    // Negative counts are ignored.
                    initialTotal += unReadSize > 0 ? unReadSize : 0;
                }
            }
            // Always reports from 0 here and leaves mLastUnreadTotal unchanged.
            onUnreadSizeChanged(0l, initialTotal);
        }
    }

    /**
     * Hook for subclasses. old and now are unread totals.
     */
    protected void onUnreadSizeChanged(long old, long now) {
    }

    /**
     * Pending APK pick. select sets it, and it clears itself on its first delivery.
     */
    private OnAppChooseInterrupt mAppChooseInterrupt;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnAppChooseInterrupt interrupt = mAppChooseInterrupt;
        // Only this request code is forwarded. Anything in SINGLE_SELECT that is not a
        // PackageMeta is passed as null, so the pending pick still completes.
        if (interrupt != null && requestCode == IncludedManageActivity.SINGLE_SELECT_REQUEST_CODE) {
            Bundle extras = data != null ? data.getExtras() : null;
            Object result = extras != null ? extras.get(IncludedManageActivity.SINGLE_SELECT) : null;
            interrupt.onAppChooseInterrupt(result != null && result instanceof PackageMeta ? (PackageMeta) result : null);
        }
    }

    /**
     * Prefers the tracked top activity if it is a FragmentActivity. Otherwise uses the activity
     * given to setActivity.
     */
    private FragmentActivity getFragmentActivity() {
        Activity activity = getTopActivity();
        FragmentActivity fragmentActivity = activity != null && activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
        fragmentActivity = fragmentActivity != null ? fragmentActivity : mActivity != null ? mActivity.get() : null;
        return fragmentActivity;
    }

    private static ActivityLifecycleCallback mActivityLifecycleCallback;

    private Activity getTopActivity() {
        return mActivityLifecycleCallback != null ? mActivityLifecycleCallback.getTopActivity() : null;
    }

    /**
     * Top activity first, then the application; null when neither is available.
     */
    private Context getContext() {
        Activity activity = getTopActivity();
        return activity != null ? activity : mApplication != null ? mApplication.get() : null;
    }

    @Override
    public void onEventChanged(int type, Object p) {
        // Only this event type forces a HomeModel fetch.
        if (type == -20032) {
            Caller<Api> caller = new Caller<>(Api.class);
            CSDK.getInstance().setDebug(caller);
            Api api = caller.getCall();
            if (api != null) {
                api.fetch(HomeModel.class, true);
            }
        }
    }

    @Override
    public void onCsdkActionChange(CSDKAction action, String category) {
    }

    @Override
    public boolean onUserAvatarClicked(User user) {
        String account = user != null ? user.getRoleId() : null;
        boolean clicked = false;
        Context context = getContext();
        Debug.D("Ope&&&&&&&&&&&&&&&&&&n roleId=" + account + "  " + user + " " + context);
        if (context != null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("uid", Integer.parseInt(account));
            clicked = startActivity(context, intent);
        }
        return clicked;
    }

    /**
     * Exceptions from starting the activity are logged, not rethrown.
     */
    private boolean startActivity(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Debug.E("Exception start user center activity." + e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Images open in an external preview and APKs in the system installer. Other types are
     * reported as opened without any action. Returns false only for an empty path, or for an image
     * when there is no top activity.
     */
    @Override
    public boolean open(Api api, File file) {
        String path = file != null ? file.getPath() : null;
        Debug.D("Ope&&&&&&&&&&&&&&&&&&n " + path + " " + file);
        if (path != null && path.length() > 0) {
            boolean opened = true;
            if (file.isImage()) {
                Activity activity = getTopActivity();
                if (activity == null) {
                    Debug.W("Can't open file while activity none." + file);
                    return false;
                }

                List<LocalMedia> images = new ArrayList<>(1);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(path);
                images.add(localMedia);

                PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
                PictureSelector.create(activity)
                        .setPictureStyle(pictureParameterStyle)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(0, images);
            } else if (file.isApk()) {
                Context context = getContext();
                Debug.D("Install apk file." + path + " " + file.getPackageName());

                java.io.File f = new java.io.File(path);
                Intent i = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because context may be the application rather than an
                // activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 兼容版本问题,在Android N版本以上使用 FileProvider
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Debug.D("版本大于 N ，开始使用 fileProvider 进行安装");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority must match a provider declared in the manifest and the file
                    // must lie in its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(context, "com.ixmerex.apkfure.fileprovider", f);
                    i.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    Debug.D("正常模式进行安装");
                    i.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
                }
                startActivity(context, i);
            }
            return opened;
        }
        return false;
    }

    @Override
    public String encrypt(String source) {
        String newUrl = null;

        if (!TextUtils.isEmpty(source)) {
            // Cuts at the first "?auth_key" so re-signing an already signed URL does not stack
            // keys.
            if (source.contains("?auth_key")) {
                source = source.substring(0, source.indexOf("?auth_key"));
            }

            try {
                URL url = new URL(source);
                String key = new Urlstd().auth(url.getPath());
                newUrl = source + key;

                newUrl = newUrl.replace("downurl", "h-cdn");
                newUrl = newUrl.replace("cdndown", "h-cdn");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return newUrl;
    }

    @Override
    public Canceler select(Context context, Api api, Select select, OnSelectFinish finish) {
        FragmentActivity activity;
        String mimeType = select != null ? select.getMimeType() : null;
        Authentication authed = api != null ? api.getAuthed() : null;
        String roleId = authed != null ? authed.getRoleId() : null;
        CSDKSession session = select != null ? select.getExtra2Session() : null;
        Debug.D("To select file. " + mimeType);
        if (mimeType != null && mimeType.length() > 0) {
            if (session != null) {
                if (roleId != null && roleId.length() > 0) {
                    if (mimeType.startsWith("image/")) {
                        activity = getFragmentActivity();
                        if (activity == null) {
                            Debug.W("Can't select image file while activity none." + select);
                            return null;
                        }
                        Debug.D("Select image file. " + activity);
                        CSDKSession selSession = session;
                        new AvatarStudio.Builder(activity).needCrop(false).setTextColor(Color.BLUE).dimEnabled(true).setAspect(1, 1)
                                .setText("打开相机", "从相册中选取", "取消")// 设置文字
                                .setOutput(200, 150).show((String path) -> {
                                    java.io.File file = path != null && path.length() > 0 ? new java.io.File(path) : null;
                                    if (file != null) {
                                        // Auto-send media as default when selected in app.
                                        Message message = new Message()
                                                .setContent(new Struct().setFile(new File(file)).setType("file").setSubType("image").setTitle(file.getName()));
                                        CSDK.getInstance().sendMessage(message, selSession, null);
                                    }
                                });
                    } else if (mimeType.equals("application/vnd.android.package-archive")) {
                        CSDKSession selSession = session;
                        // Replaces any earlier pending pick. The older one then refuses results
                        // because it is no longer current.
                        mAppChooseInterrupt = new OnAppChooseInterrupt() {

                            @Override
                            public boolean onAppChooseInterrupt(PackageMeta result) {
                                OnAppChooseInterrupt thisObject = mAppChooseInterrupt;
                                // Only the current pending pick acts, and only once, because it
                                // clears itself before sending. Returns true even when nothing is
                                // sent.
                                if (thisObject != null && thisObject == this) {
                                    mAppChooseInterrupt = null;
                                    String sourceDir = result != null ? result.getSourceDir() : null;
                                    String label = result != null ? result.getLabel() : null;
                                    String name = result != null ? result.getName() : null;
                                    if (sourceDir != null && sourceDir.length() > 0) {
                                        // Auto-send media as default when selected in app.
                                        Message message = new Message().setContent(new Struct().setFile(new File().setPackageName(result.getPackageName()).setPath(sourceDir).applyPathMimeType(".apk")).setType("file")
                                                .setSubType("apk").setTitle(label != null && label.length() > 0 ? label : name));
                                        CSDK.getInstance().sendMessage(message, selSession, null);
                                    }
                                    return true;
                                }
                                return false;
                            }
                        };
                        // The interrupt is already installed here, so it stays pending if no
                        // activity is available.
                        Activity topActivity = getTopActivity();
                        if (topActivity == null) {
                            Debug.W("Can't select apk file while activity none." + select);
                            return null;
                        }
                        IncludedManageActivity.start(topActivity, true);
                    }
                } else {
                    Debug.D("Can't select file while role id invalid." + mimeType);
                }
            } else {
                Debug.D("Can't select file while session invalid." + mimeType);
            }
        } else {
            Debug.D("Can't select file while mimeType invalid.");
        }
        return null;
    }

    /**
     * Total as of the last change seen by onConversationChanged; setActivity does not update it.
     */
    public final long getTotalUnRead() {
        return mLastUnreadTotal;
    }

    @Override
    public final void onConversationChanged(Conversation session, boolean opened) {
        String sessionId = session != null ? session.getSessionId() : null;
        if (sessionId != null) {
            // Zero or negative removes the session, so the sum covers only positive counts.
            long unread = session.getUnreadSize();
            if (unread > 0) {
                mConversationUnReadSize.put(sessionId, unread);
            } else {
                mConversationUnReadSize.remove(sessionId);
            }
            long count = 0l;
            Set<String> ids = mConversationUnReadSize.keySet();
            if (ids != null) {
                for (String id : ids) {
                    count += mConversationUnReadSize.get(id);
                }
            }
            // The hook fires only on a real change. The stored total is updated after the call, so
            // mLastUnreadTotal still holds the old value during it.
            if (count != mLastUnreadTotal) {
                Debug.D("imSdk", "未读消息数量变化 " + count);
                onUnreadSizeChanged(mLastUnreadTotal, count);
                mLastUnreadTotal = count;
            }
        }
    }

    @Override
    public boolean share(CSDKSession session, String shareId) {
        return false;
    }

    @Override
    public boolean onShareLinkClickClicked(Context context, String shareId) {
        // shareId travels as the "game_id" extra; the click is always reported as handled.
        Intent makeStorageIntent = new Intent(context, GameDetailActivity.class);
        makeStorageIntent.putExtra("game_id", Integer.parseInt(shareId));
        context.startActivity(makeStorageIntent);
        return true;
    }

    /**
     * Tracks the most recently resumed activity, held weakly.
     */
    static class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        private WeakReference<Activity> mTopActivity;

        Activity getTopActivity() {
            return mTopActivity != null ? mTopActivity.get() : null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity != null) {
                if (mTopActivity != null) {
                    mTopActivity.clear();
                }
                // The last resumed activity wins. Pausing does not clear it, so it may no longer
                // be in front.
                mTopActivity = new WeakReference<>(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            WeakReference<Activity> thisReference = mTopActivity;
            Activity thisActivity = thisReference != null ? thisReference.get() : null;
            // Cleared only when the tracked activity itself is destroyed; destroying any other
            // activity keeps the current top.
            if (thisActivity != null && activity != null && thisActivity == activity) {
                thisReference.clear();
                mTopActivity = null;
            }
        }
    }
}
