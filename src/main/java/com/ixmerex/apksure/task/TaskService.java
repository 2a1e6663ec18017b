/*
 * Runs background tasks inside an Android service. Work arrives as a Parcelable under the data
 * extra of a start intent, or from saved tasks loaded on create. onHandleCommand turns it into a
 * Task, startTask registers the task in the static list and submits it to a thread pool, and each
 * task reports back through mOnTransportUpdate. Those updates refresh notifications and reach
 * listeners registered through the binder; when a task finishes, the next waiting one is started,
 * or the service stops once the list is empty. The binder also lets clients query, pause, resume,
 * cancel or delete tasks.
 */
package com.ixmerex.apksure.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;

import com.ixmerex.apksure.api.GameIconUpload;
import com.ixmerex.apksure.apk.GameUploadTask;
import com.ixmerex.apksure.apk.backup.ApkUploadTaskSaver;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.download.GameIconUploadTask;
import com.ixmerex.apksure.flag.Matcher;
import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.google.GoogleApkUpload;
import com.ixmerex.apksure.google.GoogleApkUploadTask;
import com.ixmerex.apksure.google.GoogleDownloadTask;
import com.ixmerex.apksure.google.GoogleServiceDownload;
import com.ixmerex.apksure.install.InstallApkFile;
import com.ixmerex.apksure.install.LocalApkInstallTask;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.notification.NotificationService;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.TokenInterrupt;
import com.ixmerex.apksure.utils.saf.Debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TaskService extends NotificationService {
    /**
     * Static, so the list outlives a single service instance and is shared with the static remove;
     * it is locked on the list object itself.
     */
    private static final List<Task> mTasks = new ArrayList<Task>();
    /**
     * Pool of 30 threads; each started task is submitted as its own job, and loadSavedTasks also
     * runs here.
     */
    private final ScheduledExecutorService mExecutor = Executors.newScheduledThreadPool(MAX_SIZE);

    private static final int MAX_SIZE = 30;
    /**
     * Keys are held weakly, so a listener not referenced elsewhere drops out without being
     * removed; the value is the filter flag given when it registered.
     */
    private final Map<OnTaskUpdate, Object> mListeners = new WeakHashMap<OnTaskUpdate, Object>();

    public static final String ADD = "add";
    public static final String REMOVE = "remove";
    public static final String CHECK = "check";
    /**
     * Passed to every executed task, so all task updates go through onTaskUpdate.
     */
    private final OnTaskUpdate mOnTransportUpdate = (what, arg1, string, task, data) ->
            onTaskUpdate(what, arg1, string, task, data);
    /**
     * Client handed to every task; each request passes through TokenInterrupt, and every request
     * class resolves to the same fixed base URL.
     */
    private final Retrofit mRetrofit = new Retrofit() {
        @Override
        protected Response onRetrofitIntercept(Interceptor.Chain chain) throws IOException {
            return new TokenInterrupt().interrupt(chain);
        }
        @Override
        protected <T> String onResolveRetrofitUrl(Class<T> requestCls, Executor executor) {
            return "https://api.service.example/";
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Debug.D("Task service onCreate." + this);
        // Saved tasks are restored on the executor rather than the thread that runs onCreate.
        mExecutor.execute(() -> loadSavedTasks("While task activity onCreate."));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder methods delegate directly to the service's private listener, get and enable
        // methods.
        return new TaskServiceBinder() {
            @Override
            public boolean listener(String action, Object flag, OnTaskUpdate listener) {
                return TaskService.this.listener(action, flag, listener);
            }

            @Override
            public <T extends ITask> List<T> get(Class<T> cls, Matcher matcher) {
                return TaskService.this.get(cls, matcher);
            }

            @Override
            public boolean enable(int command, Matcher matcher, String message) {
                return TaskService.this.enable(command, matcher, message);
            }
        };
    }

    private boolean loadSavedTasks(String message) {
        Debug.D("Loading saved task " + (message != null ? message : "."));
        Context context = getApplicationContext();
        ApkSurePreferences prefers = new ApkSurePreferences(context);
        // Saved tasks are started with disableDoing true, so no notification is added when they
        // are queued; the method returns false in every case.
        new ApkUploadTaskSaver().load(context, prefers, (item) -> {
            if (item != null && item instanceof PackageMeta) {
                onHandleCommand(item, true, "While load saved upload task " + (message == null ? "." : message));
            }
        }, message);
        new ApkDownloadTaskSaver().load(context, prefers, (item) -> {
            if (item != null && item instanceof CloudApkFile) {
                CloudApkFile file = (CloudApkFile) item;
                Debug.D("load apk " + file.getName());
                // The file is flagged as already having a task before it is queued again.
                file.setExistTask(true);
                onHandleCommand(item, true, "While load saved download task " + (message == null ? "." : message));
            }
        }, message);
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Debug.D("on start command");
        // A null intent, or one without extras, is ignored; START_NOT_STICKY means the system does
        // not recreate the service just to deliver a null intent.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            onHandleCommand(bundle.get(DATA), false, "While task service onStart.");
        }
        return START_NOT_STICKY;
    }

    private static final String DATA = "data";

    private boolean onHandleCommand(Object source, boolean disableDoing, String message) {
        if (source != null) {
            // The type checks run in this order, so an object matching several types gets the
            // first task. Null or unrecognised sources are ignored, and the result is always
            // false.
            if (source instanceof PackageMeta) {
                startTask(new GameUploadTask((PackageMeta) source, null), disableDoing, message);
            } else if (source instanceof InstallApkFile) {
                startTask(new LocalApkInstallTask((InstallApkFile) source, null), disableDoing, message);
            } else if (source instanceof CloudApkFile) {
                CloudApkFile file = (CloudApkFile) source;
                Debug.D("testDownload4 " + file.getmMainApkUrl());
                startTask(new GameDownloadTask(file, null), disableDoing, message);
            } else if (source instanceof GoogleApkUpload) {
                startTask(new GoogleApkUploadTask((GoogleApkUpload) source), disableDoing, message);
            } else if (source instanceof GoogleServiceDownload) {
                startTask(new GoogleDownloadTask((GoogleServiceDownload) source), disableDoing, message);
            } else if (source instanceof GameIconUpload) {
                startTask(new GameIconUploadTask((GameIconUpload) source), disableDoing, message);
            }
        }
        return false;
    }

    private boolean startTask(Task task, boolean disableDoing, String message) {
        final List<Task> tasks = mTasks;
        if (tasks != null && task != null) {
            Task exist;
            synchronized (tasks) {
                // indexOf relies on the tasks' equals, so a new task equal to a listed one counts
                // as a duplicate.
                int index = tasks.indexOf(task);
                exist = index >= 0 ? tasks.get(index) : null;
                if (exist != null) {
                    // -2001 is the finished code. A finished task that agrees to restart is
                    // reused; otherwise the existing entry is cancelled and replaced.
                    if (exist.getStatus() == -2001 && exist instanceof OnResolveRestart
                            && ((OnResolveRestart) exist).onResolveRestart()) {
                        task = exist;
                    } else {
                        Debug.W("Transport task already exist." + task.getStatus() + " " + task);
                        tasks.remove(exist);
                        exist.cancel(true, message);
                        tasks.add(task);
                    }
                } else {
                    tasks.add(task);
                }
                // A notification is added only when disableDoing is false, as it is for intents
                // handled by onStartCommand.
                if (!disableDoing) {
                    addTaskNotification(task, "While task start.");
                }
                task.setDisableDoing(disableDoing, message);
                Debug.D("Start transport task " + (exist == null) + " " + task + " " + (message == null ? "." : message));
                // Every started or reused task is marked waiting and announced to listeners, then
                // submitted to the pool at once.
                task.setStatus(-2008);
                notifyUpdateToListeners(-2008, 0, "Waiting to execute.", task, null);
                executeIfPossible(task);
                return true;
            }
        }
        Debug.W("Can't transport task which is NULL.");
        return false;
    }

    /**
     * Synchronized on the service; it returns false only when the task is null.
     */
    private synchronized boolean executeIfPossible(Task task) {
        boolean work = false;
        final Executor executor = mExecutor;
        if (task != null && executor != null) {
            executor.execute(() -> task.execute(getApplicationContext(), mRetrofit, mOnTransportUpdate));
            work = true;
        }
        return work;
    }

    private boolean enable(int command, Matcher matcher, String message) {
        boolean not = false;
        List<Task> tasks = mTasks;
        // An empty list returns false without taking the lock.
        int count = tasks != null ? tasks.size() : -1;
        if (count > 0) {
            synchronized (tasks) {
                // A copy is iterated because deleting calls remove, which changes mTasks during
                // the loop; the lock is reentrant, so remove can take it again.
                List<Task> copy = new ArrayList<Task>(count);
                copy.addAll(tasks);
                for (Task task : copy) {
                    if (task != null && (matcher == null || matcher.match(task))) {
                        // Command -2009 removes and then cancels, -2005 only cancels, -2004 pauses
                        // and -2007 resumes; any other command does nothing. A null matcher
                        // selects every task, and the result is true if any call returned true.
                        if (command == -2009) {
                            remove(task, "Before delete task " + (message != null ? message : "."));
                            Debug.D("To cancel task " + task + "  Before delete it " + (message != null ? message : "."));
                            not |= task.cancel(true, message);
                        } else if (command == -2005) {
                            Debug.D("To cancel task " + task + " " + (message != null ? message : "."));
                            not |= task.cancel(true, message);
                        } else if (command == -2004 || command == -2007) {
                            Debug.D("To pause_start task " + task + " " + (message != null ? message : "."));
                            not |= task.pause(command == -2004, message);
                        }
                    }
                }
            }
        }
        return not;
    }

    public static boolean remove(ITask task, String message) {
        boolean removed = false;
        if (task != null) {
            List<Task> list = mTasks;
            if (list != null) {
                synchronized (list) {
                    if (mTasks.remove(task)) {
                        Debug.D("Removed task " + task + " " + (message == null ? "." : message));
                        removed = true;
                    }
                }
            }
        }
        return removed;
    }

    private <T extends ITask> List<T> get(Class<T> cls, Matcher matcher) {
        List<T> result = null;
        List<Task> tasks = mTasks;
        if (tasks != null) {
            result = new ArrayList<T>();
            synchronized (tasks) {
                for (ITask task : tasks) {
                    // The class must match exactly, so subclasses of cls are skipped, while a null
                    // cls or matcher accepts everything. An empty result is returned as null
                    // rather than an empty list.
                    if (task != null && (matcher == null || matcher.match(task)) && (cls == null || cls.equals(task.getClass()))) {
                        result.add((T) task);
                    }
                }
            }
            if (result.size() <= 0) {
                result = null;
            }
        }
        return result;
    }

    private boolean listener(String action, Object flag, OnTaskUpdate listener) {
        Map<OnTaskUpdate, Object> listeners = listener != null ? mListeners : null;
        if (listeners != null) {
            synchronized (listeners) {
                // A null action is treated as remove. The flag stored with a listener limits it to
                // updates for the task equal to that flag, while a null flag receives updates for
                // every task.
                if (action == null || action.equals(REMOVE)) {
                    return listeners.remove(listener) != null;
                } else if (action.equals(ADD)) {
                    listeners.put(listener, flag);
                    return true;
                } else if (action.equals(CHECK)) {
                    return listeners.containsKey(listener);
                }
            }
        }
        return false;
    }

    private void onTaskUpdate(int status, int flag, String message, ITask task, Object data) {
        notifyUpdateToListeners(status, flag, message, task, data);
        // A finished task leaves the list only when a message is present and the task agrees;
        // otherwise it stays listed, and dieIfTaskEmpty will not stop the service.
        if (status == -2001) {
            if (message != null && task instanceof OnResolveRemove && ((OnResolveRemove) task).onResolveRemove()) {
                remove(task, "After task status finish.");
            }
            Debug.D("One task finished " + status + " " + flag + " " + message + " " + task);
            // The first listed task still waiting runs next; when none is waiting, the service
            // stops only if the list is empty.
            Task waiting = fetchNextWaiting();
            if (waiting != null) {
                executeIfPossible(waiting);
            } else {
                dieIfTaskEmpty("After task finish.");
            }
        }
    }

    private Task fetchNextWaiting() {
        List<Task> list = mTasks;
        if (list != null) {
            synchronized (list) {
                for (Task task : list) {
                    // Tasks are checked in list order, so the earliest one still in waiting status
                    // wins.
                    if (task != null && task.getStatus() == -2008) {
                        return task;
                    }
                }
            }
        }
        return null;
    }

    private boolean isTaskRunning(ITask task) {
        List<Task> list = task != null ? mTasks : null;
        return list != null && list.contains(task);
    }

    private boolean notifyUpdateToListeners(int status, int flag, String string, ITask task, Object data) {
        return notifyUpdateToListeners(status, flag, string, task, data, true);
    }

    private boolean notifyUpdateToListeners(final int status, final int flag, final String string, final ITask task, final Object data, boolean send) {
        if (send && (status == -2002 || status == -2003) && data != null && data instanceof Progress) {
            // Avoiding processing Progress change too frequently.
            Handler handler = getHandler();
            if (handler != null) {
                // hasMessages matches the data by identity. For example, with three updates
                // carrying the same Progress object at 0, 100 and 200 ms, the first queues one
                // message for 500 ms, and the other two find it pending and return false, so
                // listeners get a single update.
                if (handler.hasMessages(-2003, data)) {
                    return false;
                }
                Message message = Message.obtain(handler, () -> {
                    if (isTaskRunning(task)) {
                        // The delayed rerun passes send as false to skip the throttle, and it is
                        // dropped if the task has left the list in the meantime.
                        notifyUpdateToListeners(status, flag, string, task, data, false);
                    }
                });
                if (message != null) {
                    message.obj = data;
                    message.what = -2003;
                    return handler.sendMessageDelayed(message, 500l);
                }
            }
        }
        // The notification is refreshed only for tasks still in the list.
        if (isExist(task)) {
            updateTaskNotification(task, "While task status change.");
        }
        Map<OnTaskUpdate, Object> listeners = task != null ? mListeners : null;
        if (listeners != null) {
            synchronized (listeners) {
                Set<OnTaskUpdate> set = listeners.keySet();
                if (set != null) {
                    for (OnTaskUpdate listener : set) {
                        if (listener != null) {
                            Object f = listeners.get(listener);
                            if (f == null || f.equals(task)) {
                                // Each matching listener's call is handed to postOnMainThread
                                // together with the task, rather than made directly.
                                postOnMainThread(() -> listener.onTaskUpdated(status, flag, string, task, data), task);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private boolean isExist(Object object) {
        final List<Task> tasks = mTasks;
        if (object == null || tasks == null) {
            return false;
        }
        synchronized (tasks) {
            return tasks.contains(object);
        }
    }

    public static ComponentName uploadApp(Context context, PackageMeta meta) {
        return start(context, meta);
    }

    public static ComponentName start(Context context, Parcelable parcelable) {
        return start(context, parcelable, false);
    }

    /**
     * isEnd is stored under the notify key, and start puts the Parcelable under data, which
     * onStartCommand reads back.
     */
    public static ComponentName start(Context context, Parcelable parcelable, boolean isEnd) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(NOTIFY, isEnd);
        return start(context, parcelable, bundle);
    }

    public static ComponentName start(Context context, Parcelable parcelable, Bundle bundle) {
        Debug.D("start paused task");
        // Returns null when no context is given; otherwise it returns the result of startService.
        if (context != null) {
            Intent intent = new Intent(context, TaskService.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (parcelable != null) {
                intent.putExtra(DATA, parcelable);
            }
            return context.startService(intent);
        }
        return null;
    }

    private boolean dieIfTaskEmpty(String message) {
        boolean stop = false;
        List<Task> list = mTasks;
        // The service stops only when no task remains listed, whatever the status of the remaining
        // tasks.
        if (list == null || list.isEmpty()) {
            Debug.D("Stopping task service " + (message == null ? "." : message));
            stopSelf();
            stop = true;
        }
        return stop;
    }

    @Override
    public void onDestroy() {
        cancelAllNotification("While task service onDestroy.");
        // shutdown stops new submissions but lets running tasks finish; the static task list is
        // not cleared.
        mExecutor.shutdown();
        super.onDestroy();
        Debug.D("Task service onDestroy." + this);
    }

    public static final String NOTIFY = "notify";
    private static TaskService mTaskService = null;
}
